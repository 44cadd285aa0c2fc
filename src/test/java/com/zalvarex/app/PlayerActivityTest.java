/*
 * Base of the player tests: each test gets a MainActivity built and taken through setup to the
 * resumed, visible state, plus helpers that run the main looper. Every media source reports a
 * 125000 ms track with no preparation delay, so the durations and positions in the tests are known
 * numbers.
 */
package com.zalvarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Starts MainActivity as the launcher does, with every asset decoding to a 2:05 track. */
public abstract class PlayerActivityTest {
    /**
     * 125000 ms, shown as 2:05.
     */
    static final int TRACK_MS = 125000;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startActivity() {
        // Set before the activity is built, since the first track is already prepared during
        // setup.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopAdTimer() {
        // The ad timer runs on its own thread, so it is cancelled so it cannot tick into later
        // tests.
        activity.adTimer.cancel();
    }

    /**
     * Advances the paused main looper's clock by the given time and runs everything that falls
     * due. 0 runs only the tasks already due.
     */
    void idleFor(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /**
     * Clicks a view of the activity, then runs the main-looper tasks that are due.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
