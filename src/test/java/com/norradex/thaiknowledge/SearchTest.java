/*
 * Tests the search screens, SearchActivity and Search, which are both ListActivity subclasses with
 * a keyword box and a search button. search() types a keyword and clicks the button. rowText draws
 * a row through the list adapter. A tapped result must set the selected item and start the detail
 * screen.
 */
package com.norradex.thaiknowledge;

import static com.norradex.thaiknowledge.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Sets the keyword text and clicks search; the results replace the list adapter.
     */
    static void search(ListActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.tKeyword)).setText(keyword);
        screen.findViewById(R.id.bSearch).performClick();
    }

    static String rowText(ListActivity screen, int position) {
        return ((TextView) screen.getListAdapter().getView(position, null, screen.getListView())
                .findViewById(R.id.tv_list_item)).getText().toString();
    }

    @Test
    public void searchFindsStrippedKeywordAndOpensResult() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The quotes, brackets and asterisk around the word do not stop the match: two results
        // come back.
        search(screen, "\"(ดาวเคราะห์*)\"");
        assertEquals(2, screen.getListAdapter().getCount());
        assertEquals("ดาวเคราะห์ดวงใดใหญ่ที่สุดในระบบสุริยะ?", rowText(screen, 0));
        // Row 1 of this result list is item 81.
        screen.getListView().performItemClick(null, 1, 0);
        assertEquals(81, SelectedParam.getSelected_item());
        assertEquals(".ItemDetailActivity", started(screen));
    }

    @Test
    public void shortOrUnmatchedKeywordToastsAndKeepsTheList() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The keyword is refused with a minimum-length toast before any adapter is set, so the
        // adapter stays null.
        search(screen, "ก?");
        assertEquals("โปรดระบุคำค้นหาอย่างน้อย 2 ตัวอักษร", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getListAdapter());
        // A successful search followed by a miss toasts with the missed keyword and keeps the
        // earlier single result on screen.
        search(screen, "โอลิมปิก");
        search(screen, "ไม่มีคำนี้");
        assertEquals("ไม่่พบข้อมูลที่ท่านค้นหา (ไม่มีคำนี้)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.getListAdapter().getCount());
    }

    @Test
    public void searchScreenOfOtherVersionFindsAndOpensResult() {
        Search screen = Robolectric.buildActivity(Search.class).setup().get();
        // The Search screen draws its rows through SearchResultAdapter, so each row ends with a
        // question mark.
        search(screen, "สำนวน");
        assertEquals(2, screen.getListAdapter().getCount());
        assertEquals("สำนวน \"ไก่งามเพราะขน คนงามเพราะแต่ง\" หมายความว่าอย่างไร?", rowText(screen, 0));
        // The tap goes through ResultItemClickListener, which selects the result's kb_id, 201
        // here.
        screen.getListView().performItemClick(null, 1, 0);
        assertEquals(201, SelectedParam.getSelected_item());
        assertEquals(".ItemDetailActivity", started(screen));

        // Row 1 of the list menu opens HelpActivity, and the options menu's settings item opens
        // Preferences.
        screen.findViewById(R.id.ivlistmenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(".HelpActivity", started(screen));
        shadowOf(screen).clickMenuItem(R.id.menu_settings);
        assertEquals(".Preferences", started(screen));
    }
}
