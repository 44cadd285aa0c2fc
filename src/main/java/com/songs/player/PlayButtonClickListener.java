package com.songs.player;

import android.view.View;

import com.zalvarex.app.MainActivity;

import come.ahmed.app.R;

/**
 * The play button: starts the loaded track and the progress updates, or pauses it when it plays.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PlayButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playButton.setImageResource(R.drawable.ic_play);
        } else {
            activity.mediaPlayer.start();
            activity.playButton.setImageResource(R.drawable.ic_pause);
            activity.handler.post(activity.progressUpdater);
        }
    }
}
