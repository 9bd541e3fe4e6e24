/*
 * Drives ItemDetailActivity under Robolectric. Each test picks a category and an item through
 * detail(), which builds the screen, and then clicks its buttons. It checks the views, the next
 * started activity, toasts, the favourites store, shared preferences and the static Facebook feed.
 * Category 4 with item 42 is the usual fixture; category 0 walks the favourites and category 3 is
 * the random draw, as the tests show. The drawn, started and idle helpers come from ListTest and
 * HomeTest.
 */
package com.norradex.thaiknowledge;

import static com.norradex.thaiknowledge.HomeTest.idle;
import static com.norradex.thaiknowledge.HomeTest.started;
import static com.norradex.thaiknowledge.ListTest.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Sets the selection first, then runs the full create, start and resume cycle with setup(), so
     * the returned screen already shows that item. setSelected_category is called on an instance,
     * while setSelected_item is static.
     */
    static ItemDetailActivity detail(int category, int item) {
        new SelectedParam().setSelected_category(category);
        SelectedParam.setSelected_item(item);
        return Robolectric.buildActivity(ItemDetailActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text as a plain String so it can be compared with assertEquals.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderQuestionAnswerAndBullet() {
        ItemDetailActivity screen = detail(4, 42);
        assertEquals("ประเทศของเรา", text(screen, R.id.tvHeader2));
        assertEquals("ภูเขาที่สูงที่สุดในประเทศไทยคือภูเขาใด?", text(screen, R.id.tvQuestion));
        assertTrue(text(screen, R.id.tvAnswer).startsWith("ดอยอินทนนท์"));
        // Category 4 gets its own bullet, b_cat4, and item 42 has no picture, so iv_flag is gone.
        assertEquals(R.drawable.b_cat4, drawn(screen.findViewById(R.id.ivbullet)));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_flag).getVisibility());
    }

    @Test
    public void saveAddsToFavouritesAndHidesButtonNextTime() {
        ItemDetailActivity screen = detail(4, 42);
        // After saving, the button is disabled at once. A new screen for the same item hides it,
        // because 42 is now a favourite.
        screen.findViewById(R.id.ivSave).performClick();
        assertFalse(screen.findViewById(R.id.ivSave).isEnabled());
        DataSourceKnowledge data = new DataSourceKnowledge(screen);
        data.open();
        assertEquals(42, data.getAllMyQuestions().get(0).getMy_id());
        assertEquals(View.GONE, detail(4, 42).findViewById(R.id.ivSave).getVisibility());
    }

    @Test
    public void nextAndPreviousWalkTheCategoryWithToastAtEitherEnd() {
        ItemDetailActivity screen = detail(4, 42);
        // Category 4 lists 42 before 41, so next moves from 42 to 41. It starts a new detail
        // screen and finishes the current one instead of stacking screens.
        screen.findViewById(R.id.iv_button_next).performClick();
        assertEquals(41, SelectedParam.getSelected_item());
        assertEquals(".ItemDetailActivity", started(screen));
        assertTrue(screen.isFinishing());

        screen = detail(4, 41);
        // 41 is the last of category 4's two items, so next only toasts and disables itself, while
        // previous still returns to 42.
        screen.findViewById(R.id.iv_button_next).performClick();
        assertEquals("ท่านได้อ่านถึงรายการสุดท้ายของหมวดนี้แล้ว", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.iv_button_next).isEnabled());
        screen.findViewById(R.id.iv_button_previous).performClick();
        assertEquals(42, SelectedParam.getSelected_item());

        screen = detail(4, 42);
        // 42 is first in the category, so previous only toasts and the screen stays open.
        screen.findViewById(R.id.iv_button_previous).performClick();
        assertEquals("ท่านได้อ่านย้อนกลับถึงรายการแรกแล้ว", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fromFavouritesNextAndPreviousWalkTheSavedList() {
        DataSourceKnowledge data = new DataSourceKnowledge(RuntimeEnvironment.getApplication());
        data.open();
        // Saved in the order 4317, 131, 62. From the favourites (category 0), next from 131
        // reaches 4317 and previous reaches 62. So the walk runs from the newest save to the
        // oldest, and 62 is first.
        data.saveMyItem(4317);
        data.saveMyItem(131);
        data.saveMyItem(62);
        ItemDetailActivity screen = detail(0, 131);
        screen.findViewById(R.id.iv_button_next).performClick();
        assertEquals(4317, SelectedParam.getSelected_item());
        detail(0, 131).findViewById(R.id.iv_button_previous).performClick();
        assertEquals(62, SelectedParam.getSelected_item());
        detail(0, 62).findViewById(R.id.iv_button_previous).performClick();
        assertEquals("ท่านได้อ่านย้อนกลับถึงรายการแรกแล้ว", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flagItemShowsItsPicture() {
        // Category 24 item 3926 has a picture named after its id, flag_3926, so iv_flag is shown.
        ItemDetailActivity screen = detail(24, 3926);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_flag).getVisibility());
        assertEquals(R.drawable.flag_3926, drawn(screen.findViewById(R.id.iv_flag)));
    }

    @Test
    public void randomCategoryNamesTheItemsCategoryAndDrawsAgain() {
        // The item number 0 passed in is replaced by a drawn one: questionId ends above 0, and the
        // question is prefixed with its real category name in brackets.
        ItemDetailActivity screen = detail(3, 0);
        assertEquals("สุ่มความรู้รอบตัว", text(screen, R.id.tvHeader2));
        String question = text(screen, R.id.tvQuestion);
        boolean named = false;
        for (int c = 4; c < 28; c++)
            named |= question.startsWith("(" + ItemDetailActivity.categoryNames[c] + ") ");
        assertTrue(question, named);
        assertTrue(screen.questionId > 0);
        // In random mode next is hidden and the random button is shown; tapping it starts a fresh
        // detail screen.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_button_next).getVisibility());
        View random = screen.findViewById(R.id.bRandom);
        assertEquals(View.VISIBLE, random.getVisibility());
        random.performClick();
        assertEquals(".ItemDetailActivity", started(screen));
    }

    @Test
    public void offlineShowsWarningAndOnlineLoadsWebPicture() throws Exception {
        // Writes a small PNG to the cache and points item 71's first picture URL at it as a file
        // URI, so loading the picture reads a local file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        DataSourceKnowledge data = new DataSourceKnowledge(RuntimeEnvironment.getApplication());
        // Opening and closing once makes sure knowledgebase.db exists with its tables before the
        // raw UPDATE writes to it.
        data.open();
        data.close();
        RuntimeEnvironment.getApplication().openOrCreateDatabase("knowledgebase.db", 0, null)
                .execSQL("UPDATE tb_knowledge SET kb_img_url1=? WHERE kb_id=71", new Object[] { png.toURI().toString() });

        ItemDetailActivity online = detail(7, 71);
        ImageView web = (ImageView) online.findViewById(R.id.url_image1);
        // The picture arrives asynchronously. The loop polls up to 250 times at 20 ms, about five
        // seconds, and idles the main looper each time so the result reaches the view.
        for (int i = 0; i < 250 && !(web.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(web.getDrawable() instanceof BitmapDrawable);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows warning_net in the picture slot instead of
        // loading the URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        ItemDetailActivity offline = detail(7, 71);
        assertEquals(R.drawable.warning_net, drawn(offline.findViewById(R.id.iv_img_url1)));
    }

    @Test
    public void shareButtonTogglesThePanel() {
        ItemDetailActivity screen = detail(4, 42);
        View panel = screen.findViewById(R.id.linearLayoutShare);
        // The first click shows the hidden panel and the second hides it again, to INVISIBLE
        // rather than GONE.
        screen.findViewById(R.id.ivShare).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.findViewById(R.id.ivShare).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void sharingToAMissingAppToastsAndToAnInstalledOneStartsIt() {
        ItemDetailActivity screen = detail(4, 42);
        // No Gmail app resolves in the test environment, so the screen toasts instead of starting
        // anything.
        screen.findViewById(R.id.iv_gmail).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ไม่พบแอพฯ Gmail"));

        // Registers an activity under this package for text/plain ACTION_SEND. The share must
        // target that exact component, and its text must carry the answer.
        ResolveInfo line = new ResolveInfo();
        line.activityInfo = new ActivityInfo();
        line.activityInfo.name = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
        line.activityInfo.applicationInfo = new ApplicationInfo();
        line.activityInfo.applicationInfo.packageName = "jp.naver.line.android";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, line);
        screen.findViewById(R.id.iv_line).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("jp.naver.line.android", line.activityInfo.name), started.getComponent());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("ตอบ: ดอยอินทนนท์"));
    }

    @Test
    public void facebookButtonSignsInAndPosts() {
        ItemDetailActivity screen = detail(4, 42);
        // With no stored session the click signs in, saves an access token under
        // facebook-credentials and posts. The last entry of the static feed list holds the post,
        // which begins with the app name and the question.
        screen.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.getSharedPreferences("facebook-credentials", 0).getString("access_token", null));
        assertTrue(Facebook.feed.get(Facebook.feed.size() - 1).startsWith("ความรู้รอบตัว: ภูเขาที่สูงที่สุด"));
    }

    @Test
    public void menusOpenSettings() {
        ItemDetailActivity screen = detail(4, 42);
        // Dialog row 0 maps to the first item of R.menu.maincategory, as MenuClickListener shows,
        // and that item opens Preferences.
        screen.findViewById(R.id.ivlistmenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(".Preferences", started(screen));
        // The options menu's help item must open HelpActivity.
        shadowOf(screen).clickMenuItem(R.id.menu_help);
        assertEquals(".HelpActivity", started(screen));
        // Building HelpActivity checks that its layout inflates.
        Robolectric.buildActivity(HelpActivity.class).setup();
    }

    @Test
    public void interstitialShowsAfterSeveralDetailViews() {
        // The counter starts two short of ADS_EVERY. AdLoadListener shows the ad only when
        // adsCounter % ADS_EVERY is 0 and adShown is 0. The first screen must leave adShown at 0
        // and the second must set it to 1, one count per view. With ADS_EVERY at 5, the stored 3
        // reaches 5 on the second view.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("AdsCounter", AdLoadListener.ADS_EVERY - 2).commit();
        assertEquals(0, detail(4, 42).adShown);
        assertEquals(1, detail(4, 42).adShown);
    }
}
