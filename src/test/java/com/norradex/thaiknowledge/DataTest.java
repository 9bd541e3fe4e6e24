/*
 * Checks the question store against the bundled data under Robolectric. The first test opens
 * DataSourceKnowledge and checks that every category from 4 to 27 holds at least two questions. It
 * then saves a favourite, sets the info count, empties tb_knowledge and runs
 * DBSQLiteHelper.onUpgrade. After that the questions must be back, the favourite kept and the info
 * count read as 0. The second test draws twenty random items and checks each one's category.
 */
package com.norradex.thaiknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void dataLoadsOnFirstOpenAndUpgradeKeepsFavourites() {
        Context app = RuntimeEnvironment.getApplication();
        DataSourceKnowledge data = new DataSourceKnowledge(app);
        data.open();
        for (int category = 4; category < 28; category++)
            assertTrue(data.getAllQuestions(category).size() >= 2);
        assertEquals(2, data.getAllQuestions(4).size());
        // No question matches this phrase, and the result is an empty list rather than null.
        assertEquals(0, data.getSearchItem("สัตว์ประจำชาติ").size());
        data.saveMyItem(42);
        data.setInfoCount();

        // A second helper on the same application context reaches the same database file that data
        // uses.
        DBSQLiteHelper helper = new DBSQLiteHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        // With every question deleted, upgrading from 30 to 31 must load them again. The saved
        // favourite 42 must survive, and the info count must read 0.
        db.execSQL("DELETE FROM tb_knowledge");
        helper.onUpgrade(db, 30, 31);
        assertEquals(2, data.getAllQuestions(4).size());
        assertEquals(42, data.getAllMyQuestions().get(0).getMy_id());
        assertEquals(0, data.getInfoCount());
    }

    @Test
    public void randomItemComesFromCategoriesFourToTwentySeven() {
        DataSourceKnowledge data = new DataSourceKnowledge(RuntimeEnvironment.getApplication());
        data.open();
        // Twenty draws make it likely, but not certain, that a category outside 4 to 27 would show
        // up.
        for (int i = 0; i < 20; i++) {
            long category = data.getItem(data.getRandomItem()).getKb_cat_id();
            assertTrue(category >= 4 && category <= 27);
        }
    }
}
