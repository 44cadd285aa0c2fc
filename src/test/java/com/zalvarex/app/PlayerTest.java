/*
 * Exercises playback through the activity's views and listeners: play and pause, next and previous
 * with wrap-around, repeat and shuffle, track end, seeking, row taps and release on destroy. Time
 * is moved with the paused main looper, which also advances the shadow media player. With the
 * 125000 ms track of the base class, positions and labels become exact numbers.
 */
package com.zalvarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.songs.player.TimeFormatter;

import come.ahmed.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The player as the layout and its listeners drive it, and its release on close. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlayerActivityTest {
    /**
     * Resource id the play button's current drawable was created from, which tells the play icon
     * from the pause icon.
     */
    private int playIcon() {
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    /**
     * A button counts as selected when it holds a tag stored under its own id, which is how the
     * highlight is read.
     */
    private boolean selected(int id) {
        ImageButton button = activity.findViewById(id);
        return button.getTag(id) != null;
    }

    @Test
    public void playButtonStartsWithProgressUpdatesThenPauses() {
        click(R.id.btn_play);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());

        // At 30 s, the progress updates show 0:30 and put 30000 / 125000 of 10000 = 2400 on the
        // bar, within 10.
        idleFor(30000);
        assertEquals("0:30", activity.currentDurationText.getText().toString());
        assertEquals(2400, activity.progressBar.getProgress(), 10);

        click(R.id.btn_play);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
    }

    @Test
    public void nextAndPreviousPlayTheNeighbourWrappingAtBothEnds() {
        // Next from index 0 plays the second asset at once and switches to the pause icon.
        click(R.id.btn_next);
        assertEquals(1, activity.songIndex);
        assertEquals("m (2).mp3", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());

        // From index 1, two steps back reach 0 and then wrap to the last of the 85 songs.
        click(R.id.btn_prev);
        click(R.id.btn_prev);
        assertEquals("m (85).mp3", activity.currentSong);
        // Next from the last song wraps to index 0.
        click(R.id.btn_next);
        assertEquals(0, activity.songIndex);
        assertEquals("m (1).mp3", activity.currentSong);
    }

    @Test
    public void repeatAndShuffleExcludeEachOtherWithTheirHighlights() {
        // Turning one mode on turns the other off, together with its highlight. Pressing an active
        // mode again turns it off.
        click(R.id.btn_repeat);
        assertTrue(activity.repeatOn && selected(R.id.btn_repeat));
        assertFalse(activity.shuffleOn || selected(R.id.btn_shuffle));

        click(R.id.btn_shuffle);
        assertTrue(activity.shuffleOn && selected(R.id.btn_shuffle));
        assertFalse(activity.repeatOn || selected(R.id.btn_repeat));

        click(R.id.btn_shuffle);
        assertFalse(activity.shuffleOn || selected(R.id.btn_shuffle));
        assertFalse(activity.repeatOn || selected(R.id.btn_repeat));
    }

    @Test
    public void trackEndPlaysTheNextTheSameOrARandomSong() {
        // Plays the last song directly. After its full length, the completion listener wraps to
        // index 0.
        activity.songIndex = 84;
        activity.playSong(activity.songs[84]);
        idleFor(TRACK_MS);
        assertEquals("m (1).mp3", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());

        // With repeat on, the same index is played again.
        click(R.id.btn_repeat);
        idleFor(TRACK_MS);
        assertEquals(0, activity.songIndex);
        assertTrue(activity.mediaPlayer.isPlaying());

        // Shuffle also clears repeat. The random index is not known in advance, so only its match
        // with the current song is checked.
        click(R.id.btn_shuffle);
        idleFor(TRACK_MS);
        assertEquals(activity.songs[activity.songIndex], activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void releasingTheSeekBarMovesPlaybackThere() {
        SeekBar.OnSeekBarChangeListener listener =
                shadowOf(activity.progressBar).getOnSeekBarChangeListener();
        // Same calls as a drag: the updates stop on touch, and release seeks to 5000 * 125000 /
        // 10000 = 62500 ms, half the track.
        listener.onStartTrackingTouch(activity.progressBar);
        activity.progressBar.setProgress(5000);
        listener.onStopTrackingTouch(activity.progressBar);
        // Runs the progress update posted on release, which writes the label.
        idleFor(0);

        assertEquals(TRACK_MS / 2, activity.mediaPlayer.getCurrentPosition());
        // 62500 ms is 62 s, shown as 1:02.
        assertEquals("1:02", activity.currentDurationText.getText().toString());
    }

    @Test
    public void timesShowMinutesAndSecondsAndHoursWhenThereAreAny() {
        TimeFormatter formatter = new TimeFormatter();
        // 999 ms truncates to 0 s. 605 s is 10:05. 3605 s is 1 h, 0 min and 5 s, so the hour form
        // is used.
        assertEquals("0:00", formatter.formatTime(999));
        assertEquals("10:05", formatter.formatTime(605000));
        assertEquals("1:00:05", formatter.formatTime(3605000));
    }

    @Test
    public void tappingARowPlaysItsSong() {
        RecyclerView list = activity.findViewById(R.id.news_rv);
        // A null convertView makes the adapter inflate a fresh row for position 3.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("مصّطفى مصّطفى ﷺ", ((TextView) row.findViewById(R.id.song_title)).getText().toString());
        assertEquals(R.drawable.aloud,
                shadowOf(((ImageView) row.findViewById(R.id.song_image)).getDrawable()).getCreatedFromResId());

        // The row's song number 3 becomes the index and picks the fourth asset.
        row.performClick();
        assertEquals(3, activity.songIndex);
        assertEquals("m (4).mp3", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void closingStopsTheUpdatesAndReleasesThePlayer() {
        click(R.id.btn_play);
        controller.pause().stop().destroy();
        // After destroy, no progress update is still queued, and the player is in the END state,
        // which a MediaPlayer reaches only once it is released.
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void aTrackThatCannotBeOpenedShowsAMessage() {
        assertNull(ShadowToast.getLatestToast());
        // A file that cannot be opened shows a message but leaves a player in place.
        activity.playSong("missing.mp3");
        assertEquals("Cannot load audio file", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.mediaPlayer);
    }
}
