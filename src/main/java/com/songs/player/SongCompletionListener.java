package com.songs.player;

import android.media.MediaPlayer;

import com.zalvarex.app.MainActivity;

import java.util.Random;

/**
 * Plays on at a track's end: the same song with repeat on, a random one with shuffle on, else the
 * next one, wrapping after the last.
 */
public class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivity activity;
    private final Random random = new Random();

    public SongCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (activity.shuffleOn) {
            activity.songIndex = random.nextInt(activity.songs.length);
        } else if (!activity.repeatOn) {
            activity.songIndex = (activity.songIndex + 1) % activity.songs.length;
        }
        activity.currentSong = activity.songs[activity.songIndex];
        activity.playSong(activity.currentSong);
    }
}
