package com.songs.player;

import android.widget.SeekBar;

import com.zalvarex.app.MainActivity;

/**
 * The seek bar, in ten-thousandths of the track: the progress updates stop while it is dragged,
 * and on release playback moves to the chosen point.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public SeekBarChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = (int) ((long) seekBar.getProgress() * activity.mediaPlayer.getDuration() / 10000);
        activity.mediaPlayer.seekTo(position);
        activity.handler.post(activity.progressUpdater);
    }
}
