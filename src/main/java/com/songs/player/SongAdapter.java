package com.songs.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.app.MainActivity;

import come.ahmed.app.R;

import java.util.List;

/**
 * Shows each Song's title and image in the song list; tapping a row plays that song.
 */
public class SongAdapter extends RecyclerView.e {
    private final MainActivity activity;
    private final List<Song> songs;

    /** Events of the list for its owner; the list needs none beyond the row taps it handles. */
    public interface Listener {
    }

    public SongAdapter(MainActivity activity, List<Song> songs, Listener listener) {
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_song, parent, false);
        final Song song = songs.get(position);
        ((TextView) row.findViewById(R.id.song_title)).setText(song.title);
        ((ImageView) row.findViewById(R.id.song_image)).setImageResource(song.image);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.songIndex = song.number;
                activity.currentSong = activity.songs[song.number];
                activity.playSong(activity.currentSong);
            }
        });
        return row;
    }
}
