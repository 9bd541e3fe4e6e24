/*
 * Tests the category list and the favourites list, and provides the drawn, list, row and rowText
 * helpers that the other test classes use. Each test selects a category through SelectedParam and
 * builds ItemListActivity or MyItemListActivity. It reads rows by calling the adapter's getView
 * directly, with no layout pass, and checks text, bullet and picture resource ids, taps and long
 * presses.
 */
package com.norradex.thaiknowledge;

import static com.norradex.thaiknowledge.HomeTest.idle;
import static com.norradex.thaiknowledge.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /**
     * Gives the resource id the view's drawable was created from, as recorded by Robolectric's
     * shadow. A view that is not an ImageView fails the cast.
     */
    static int drawn(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.item_list);
    }

    /**
     * Builds a fresh row without a convertView, so the result does not depend on which rows the
     * ListView has laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String rowText(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_list_item)).getText().toString();
    }

    /**
     * The category must be set before the activity is built, because setup() runs its whole
     * start-up at once.
     */
    private ItemListActivity category(int category) {
        new SelectedParam().setSelected_category(category);
        return Robolectric.buildActivity(ItemListActivity.class).setup().get();
    }

    @Test
    public void categoryListsItsShownQuestionsNewestFirstAndOpensDetail() {
        ItemListActivity screen = category(4);
        assertEquals("ประเทศของเรา", ((TextView) screen.findViewById(R.id.tvHeader2)).getText().toString());
        ListView list = list(screen);
        // Category 4 shows two questions, 42 then 41, so tapping row 1 selects item 41.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("ภูเขาที่สูงที่สุดในประเทศไทยคือภูเขาใด?", rowText(list, 0));
        assertEquals("ประเทศไทยมีกี่จังหวัด (รวมกรุงเทพมหานคร)?", rowText(list, 1));
        assertEquals(R.drawable.b_cat4, drawn(row(list, 0).findViewById(R.id.iv_bullet)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_flag).getVisibility());
        list.performItemClick(null, 1, 0);
        assertEquals(41, SelectedParam.getSelected_item());
        assertEquals(".ItemDetailActivity", started(screen));
    }

    @Test
    public void picturesShowForFlagsSignsAndDogs() {
        // Each case pairs a category with the picture that its first row must show in iv_flag.
        int[][] cases = { { 24, R.drawable.flag_3927 }, { 25, R.drawable.tf120 }, { 27, R.drawable.dog_4318 } };
        for (int[] c : cases) {
            View row = row(list(category(c[0])), 0);
            assertEquals(c[1], drawn(row.findViewById(R.id.iv_flag)));
        }
    }

    @Test
    public void fontSizeAndBulletChosenInSettingsShowInRows() {
        // Values chosen on the settings screen are stored as strings and read back by the list:
        // here a text size of 28 and bullet number 1.
        Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
        ((ListPreference) settings.findPreference("FontSize")).setValue("28");
        ((ListPreference) settings.findPreference("TypeBullet")).setValue("1");
        View row = row(list(category(5)), 0);
        TextView text = (TextView) row.findViewById(R.id.tv_list_item);
        // getTextSize returns pixels, so dividing by scaledDensity gives back the 28 sp that was
        // set.
        assertEquals(28f, text.getTextSize() / RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Bullet 1 is b_star_g, the second entry in the bullet order that SearchResultAdapter also
        // uses.
        assertEquals(R.drawable.b_star_g, drawn(row.findViewById(R.id.iv_bullet)));
    }

    @Test
    public void favouritesListSavedItemsNewestFirstAndLongPressDeletes() {
        // With no favourites saved, the screen shows the empty-list toast.
        MyItemListActivity empty = Robolectric.buildActivity(MyItemListActivity.class).setup().get();
        assertEquals("ท่านยังไม่ได้เลือกความรู้รอบตัว เรื่องที่ชอบ", ShadowToast.getTextOfLatestToast());
        DataSourceKnowledge data = new DataSourceKnowledge(empty);
        data.open();
        // Saved 41 and then 3926. Row 0 is 3926, the newest save, with its flag picture.
        data.saveMyItem(41);
        data.saveMyItem(3926);

        MyItemListActivity screen = Robolectric.buildActivity(MyItemListActivity.class).setup().get();
        ListView list = list(screen);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("ธงชาติไทยมีกี่สี?", rowText(list, 0));
        assertEquals(R.drawable.flag_3926, drawn(row(list, 0).findViewById(R.id.iv_flag)));
        list.performItemClick(null, 1, 0);
        assertEquals(41, SelectedParam.getSelected_item());
        assertEquals(".ItemDetailActivity", started(screen));

        // Long-pressing row 0 and confirming deletes 3926 and restarts the favourites screen,
        // which leaves only 41 stored.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(".MyItemListActivity", started(screen));
        assertEquals(1, data.getAllMyQuestions().size());
        assertEquals(41, data.getAllMyQuestions().get(0).getMy_id());
    }
}
