/*
 * Checks the state right after a launcher start: the list holds 85 songs and the first asset is
 * prepared but not playing. The elapsed and total labels read 0:00 and 2:05, and no message has
 * been shown.
 */
package com.zalvarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import come.ahmed.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start as the launcher opens the app; also the start command of the README. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends PlayerActivityTest {
    @Test
    public void opensOnTheFirstTrackPreparedWithTheSongListAndMovingHeader() {
        RecyclerView list = activity.findViewById(R.id.news_rv);
        assertEquals(85, list.getAdapter().getCount());
        assertEquals("m (1).mp3", activity.currentSong);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(0, activity.progressBar.getProgress());
        assertEquals("0:00", activity.currentDurationText.getText().toString());
        // The total comes from the 125000 ms track of the base class.
        assertEquals("2:05", activity.totalDurationText.getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // Robolectric runs the header's endless animation once through on start.
        TextView first = activity.findViewById(R.id.first);
        // Positive and equal to the view's width: the header ends its one pass shifted right by
        // its whole width.
        assertTrue(first.getTranslationX() > 0);
        assertEquals(first.getWidth(), first.getTranslationX(), 0.01f);
    }
}
