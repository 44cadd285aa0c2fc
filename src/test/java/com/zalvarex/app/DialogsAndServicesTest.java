/*
 * Drives the activity's dialogs, store and privacy links, back and options handling, ad timer and
 * push set-up through Robolectric, using the start and click helpers of PlayerActivityTest. Links
 * are checked by taking the next started activity from the shadow application. Turning on activity
 * checking and registering a single browser makes every other link fail to resolve, so the tests
 * can see each fallback. Ad ticks come from a real timer, so those tests wait in real time and
 * then run the main looper.
 */
package com.zalvarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import come.ahmed.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The dialogs, store links, back, options, ads and push set-up. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndServicesTest extends PlayerActivityTest {
    /**
     * The link tried first. onlyTheStorePageOpens leaves it with no handler, so the web page below
     * is opened instead.
     */
    private static final String MARKET = "market://details?id=come.ahmed.app";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=come.ahmed.app";

    /**
     * Shadow of the application, which records the activities started from the activity, in order.
     */
    private ShadowApplication application() {
        return shadowOf(activity.getApplication());
    }

    /**
     * Removes the oldest recorded start and checks that it is a view intent, so each call uses up
     * one link. If nothing was started, the intent is null and the call fails.
     */
    private String nextOpenedLink() {
        Intent intent = application().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Lets nothing but a browser for the store page handle links. */
    private void onlyTheStorePageOpens() {
        // With checking on, starting an intent that no activity resolves throws, as it does on a
        // device. The browser registered next resolves only the store page intent, so the market
        // link and every other link fail.
        application().checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
    }

    /**
     * Clicks a view inside the dialog rather than in the activity, then runs the main-looper tasks
     * that are due now.
     */
    private void clickInDialog(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idleFor(0);
    }

    @Test
    public void rateDialogOpensTheStoreOrItsPageAndCloses() {
        click(R.id.rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before checking is turned on, every intent counts as handled, so the market link is the
        // one recorded.
        clickInDialog(dialog, R.id.okBu);
        assertEquals(MARKET, nextOpenedLink());

        onlyTheStorePageOpens();
        // The dialog is still showing, so the same button is clicked again, now falling back to
        // the store page.
        clickInDialog(dialog, R.id.okBu);
        assertEquals(STORE_PAGE, nextOpenedLink());

        clickInDialog(dialog, R.id.txtclose);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreMusicOpensTheStoreOrItsPage() {
        click(R.id.moremusic);
        assertEquals(MARKET, nextOpenedLink());
        // This button shows no dialog and opens its link directly.
        assertNull(ShadowDialog.getLatestDialog());

        onlyTheStorePageOpens();
        click(R.id.moremusic);
        assertEquals(STORE_PAGE, nextOpenedLink());
    }

    @Test
    public void moreDialogSharesOpensPrivacyAndCloses() {
        click(R.id.more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickInDialog(dialog, R.id.shareme);
        // Sharing goes through a chooser, whose wrapped send intent carries the app link as text.
        Intent chooser = application().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                share.getStringExtra(Intent.EXTRA_TEXT));

        clickInDialog(dialog, R.id.privacyluk);
        assertEquals("https://example.com/privacy", nextOpenedLink());
        // With checking on and no handler for the privacy link, the click starts nothing and must
        // leave the dialog open.
        application().checkActivities(true);
        clickInDialog(dialog, R.id.privacyluk);
        assertNull(application().getNextStartedActivity());
        assertTrue(dialog.isShowing());

        clickInDialog(dialog, R.id.back);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so only the dialog's own buttons can close it.
        assertFalse(shadowOf(dialog).isCancelable());
        clickInDialog(dialog, R.id.cancle);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickInDialog(ShadowDialog.getLatestDialog(), R.id.exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsHomeFinishesAndOtherItemsShowTheirTitle() {
        // Any item but home only shows its title in a toast. Home finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate).setTitle("Rate"));
        assertEquals("Rate", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * True if an info entry with exactly this message was logged under the tag.
     */
    private boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == Log.INFO && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Waits, in real time, for the ad timer's next one-second tick to run on the main thread. */
    private void nextAdTick() {
        // Returns once the counter changes or after five seconds. Sleeping lets the timer thread
        // run, and idleFor(0) runs the tick it posted. On timeout it returns silently, which the
        // last check of the ad test relies on.
        int ticks = activity.adTickCounter;
        long end = System.currentTimeMillis() + 5000;
        while (activity.adTickCounter == ticks && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            idleFor(0);
        }
    }

    @Test
    public void bannerIsRequestedAndInterstitialShowsOnTimerAndClicksOnly() {
        // The banner is requested and an interstitial is loaded during setup.
        assertTrue(logged("Ads", "banner request"));
        assertTrue(activity.interstitialAd.a());

        // Runs the start-up tasks first, so they do not mix with the first tick.
        idleFor(0);
        // As the assertions show, one tick from 59 shows nothing and the next shows the
        // interstitial. Showing it uses it up and moves adIntervalIndex to 1, and closing its
        // dialog loads another.
        activity.adTickCounter = 59;
        nextAdTick();
        assertNull(ShadowDialog.getLatestDialog());
        nextAdTick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity.interstitialAd.a());
        assertEquals(1, activity.adIntervalIndex);
        ad.dismiss();
        idleFor(0);
        assertTrue(activity.interstitialAd.a());

        // While the activity is paused, a tick from 70 still moves the interval index to 2 but
        // shows no new dialog.
        controller.pause();
        activity.adTickCounter = 70;
        nextAdTick();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(2, activity.adIntervalIndex);
        controller.resume();

        // Thirteen repeat clicks show no ad and the fourteenth does, so clicks count towards an
        // interstitial as well as the timer.
        for (int i = 0; i < 13; i++) {
            click(R.id.btn_repeat);
        }
        assertSame(ad, ShadowDialog.getLatestDialog());
        click(R.id.btn_repeat);
        assertNotSame(ad, ShadowDialog.getLatestDialog());

        // After destroy the timer no longer ticks: nextAdTick waits out its five seconds and the
        // counter stays unchanged.
        controller.pause().stop().destroy();
        int ticks = activity.adTickCounter;
        nextAdTick();
        assertEquals(ticks, activity.adTickCounter);
    }

    @Test
    public void pushServiceGetsTheIdsFromTheManifest() {
        // The ids read from the manifest reach the push initialisation, which logs them.
        assertTrue(logged("Push", "init appId=00000000-0000-0000-0000-000000000000 senderId=REMOTE"));
    }
}
