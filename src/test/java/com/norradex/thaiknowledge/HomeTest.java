/*
 * Tests the splash and home screens under Robolectric, and provides the idle and started helpers
 * that the other test classes import. The splash tests sleep past the two-second delay and then
 * flush the main looper. The home tests click grid tiles, list-menu rows and back, then read the
 * next started intent or the latest dialog. The back tests first wait for the ironSource ready
 * toast, so that leaving goes through a loaded interstitial.
 */
package com.norradex.thaiknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs the tasks queued on the main looper, such as timed posts or results handed back from
     * background work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next started activity's short class name, or its action when it has no
     * component, or null when none was started. Each call consumes that intent, so two calls in a
     * row report different starts.
     */
    static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    @Test
    public void splashIgnoresBackAndOpensHomeAfterTwoSeconds() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is ignored on the splash, so it stays open until its timer fires.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // The logo may be any of the twelve intro drawables, so the test checks membership rather
        // than a single id.
        int logo = shadowOf(((ImageView) splash.findViewById(R.id.ivIntroLogo)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.intro_logo1, R.drawable.intro_logo2, R.drawable.intro_logo3,
                R.drawable.intro_logo4, R.drawable.intro_logo5, R.drawable.intro_logo6, R.drawable.intro_logo7,
                R.drawable.intro_logo8, R.drawable.intro_logo9, R.drawable.intro_logo10, R.drawable.intro_logo11,
                R.drawable.intro_logo12).contains(logo));
        // Sleeping past two seconds and then idling lets the splash's timed start of the home
        // screen run, after which the splash finishes.
        Thread.sleep(2500);
        idle();
        assertEquals(".MainCategory", started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftAndResumedStillOpensHome() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> splash =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming must not cancel the pending switch to the home screen.
        splash.pause().resume();
        Thread.sleep(2500);
        idle();
        assertEquals(".MainCategory", started(splash.get()));
    }

    @Test
    public void firstRunNoticeClosesOnlyByOkAndIsNotShownAgain() {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        // The grid has 28 tiles, one per category number from 0 to 27; tile index and selected
        // category match, as tilesOpenTheirScreens checks.
        assertEquals(28, ((GridView) home.findViewById(R.id.gridview)).getAdapter().getCount());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Back leaves the first-run notice open; only its OK button closes it.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.bt_update_version_ok).performClick();
        assertFalse(notice.isShowing());
        // Clearing the recorded dialogs means a null latest dialog proves that a second home
        // screen shows no notice.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainCategory.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the home list menu, clicks the given row and idles, so that row's action has run when
     * this returns.
     */
    private MainCategory homeWithMenuRow(int row) {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        home.findViewById(R.id.ivlistmenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
        return home;
    }

    @Test
    public void listMenuRowsOpenTheirScreens() {
        assertEquals(".Preferences", started(homeWithMenuRow(0)));
        assertEquals(".HelpActivity", started(homeWithMenuRow(1)));
        // Row 2 opens a dialog without the first-run OK button, so it is not the update notice.
        homeWithMenuRow(2);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_update_version_ok));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Row 3 opens the store page for this app's package.
        Intent market = shadowOf(homeWithMenuRow(3)).getNextStartedActivity();
        assertEquals("market://details?id=com.norradex.thaiknowledge", market.getDataString());
    }

    @Test
    public void shareButtonOpensSendChooser() {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ความรู้รอบตัว"));
    }

    /** Waits for the home screen's ad set-up, which ends with a toast once an interstitial is ready. */
    private MainCategory homeWithInterstitial() throws Exception {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        String ready = home.getString(R.string.ironsource_msg_text);
        // Polls up to 250 times at 20 ms, about five seconds, until the latest toast is the
        // ironSource ready text.
        for (int i = 0; i < 250 && !ready.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(IronSource.isInterstitialReady());
        return home;
    }

    @Test
    public void backAsksFirstWhenAskexitIsOnThenLeavesThroughInterstitial() throws Exception {
        MainCategory home = homeWithInterstitial();
        // askexit is on by default, so back only asks. Confirming shows the interstitial, which
        // uses it up, and finishes the screen.
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(home.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(IronSource.isInterstitialReady());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backLeavesWithoutAskingWhenAskexitIsOff() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("askexit", false).commit();
        MainCategory home = homeWithInterstitial();
        home.onBackPressed();
        // With askexit off, no confirmation dialog appears and back finishes the screen at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        String[] screens = { ".MyItemListActivity", ".TestKnowledgeActivity", ".SearchActivity", ".ItemDetailActivity",
                ".ItemListActivity" };
        // Each tile click must start its listed screen and leave the tile index as the selected
        // category. Tiles 0 to 3 open special screens, and tile 4 opens an ordinary category list.
        for (int tile = 0; tile < screens.length; tile++) {
            grid.performItemClick(null, tile, 0);
            assertEquals(screens[tile], started(home));
            assertEquals(tile, new SelectedParam().getSelected_category());
        }
        // Building TestKnowledgeActivity checks that it sets up without error.
        Robolectric.buildActivity(TestKnowledgeActivity.class).setup();
    }
}
