/*
 * Wraps an SQLite database reached through DBSQLiteHelper and turns rows of tb_knowledge, tb_my
 * and tb_info into Knowledge and My objects or plain ids. A caller builds the object, calls open
 * to fill the shared db field, runs any query or write method, and calls close when done; every
 * method goes through that one field, so none of them work before open. List queries return
 * knowledge rows with the highest id first, and the next/previous methods step through ids in that
 * same order, returning 0 at either end. Rows of categories 24, 25 and 27 also carry a drawable
 * resource id chosen by getImageID from the row's kb_id.
 */
package com.norradex.thaiknowledge;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no cache: each call issues a fresh query and builds new objects, so results reflect the
 * database at the moment of the call.
 */
public class DataSourceKnowledge {

    /**
     * Null until open runs; every query and write method dereferences it, so open must come first,
     * and close ends its use.
     */
    private SQLiteDatabase db;
    /**
     * Created once in the constructor; both open and close go through it, so the helper owns the
     * connection this class uses.
     */
    private DBSQLiteHelper dbHelper;

    /**
     * Projection for list rows; cursorToQuestions and cursorToQuestionsImage read column 0 as the
     * id and column 1 as the question text, so this order must not change.
     */
    private String[] allQuestions = { "kb_id", "kb_question" };

    /**
     * Projection for one full row; getItem reads columns 0 through 5 by position, so reordering or
     * inserting a name here shifts every value it sets.
     */
    private String[] allItem = { "kb_id", "kb_question", "kb_answer", "kb_img_url1", "kb_img_url2", "kb_cat_id" };

    /**
     * Only builds the helper; no database is opened here, so the instance cannot run queries until
     * open is called.
     */
    public DataSourceKnowledge(Context context) {
        dbHelper = new DBSQLiteHelper(context);
    }

    /**
     * Opens, or reuses, the writable database through the helper and stores it in db; one writable
     * handle serves both the reads and the write methods saveMyItem, deleteMyItem and
     * setInfoCount.
     */
    public void open() throws SQLException {
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than through db; the db field keeps its old reference, so
     * open must be called again before any further query.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the visible questions of one category, highest kb_id first, each holding only id and
     * question text; for categories 24, 25 and 27 each item also gets a drawable id from
     * getImageID.
     */
    public List<Knowledge> getAllQuestions(long kb_cat_id) {
        List<Knowledge> questions = new ArrayList<Knowledge>();

        // The category id is joined into the where clause as a number and kb_show must be Y;
        // sorting by kb_id DESC sets the order that getNextItem and getPreviousItem step through.
        Cursor cursor = db.query("tb_knowledge", allQuestions, "kb_cat_id=" + kb_cat_id + " AND kb_show=\"Y\"", null, null, null, " kb_id DESC");

        // moveToFirst on an empty cursor leaves isAfterLast true, so an empty or unknown category
        // skips the loop and returns an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The category test runs on every row but depends only on the argument, so a whole
            // list takes one branch; for example kb_cat_id 25 sends every row through
            // cursorToQuestionsImage.
            if (kb_cat_id == 24L || kb_cat_id == 25L || kb_cat_id == 27L) {
                Knowledge question = cursorToQuestionsImage(cursor);
                questions.add(question);
                // Each branch advances the cursor itself; a branch without moveToNext would keep
                // reading the same row and never leave the loop.
                cursor.moveToNext();
            } else {
                Knowledge question = cursorToQuestions(cursor);
                questions.add(question);
                cursor.moveToNext();
            }
        }

        // The returned list holds only the ids and strings already read, so it stays usable after
        // the cursor is closed.
        cursor.close();
        return questions;
    }

    /**
     * Returns visible questions whose text contains searchItem anywhere, highest kb_id first,
     * without image ids even for categories 24, 25 and 27.
     */
    public List<Knowledge> getSearchItem(String searchItem) {
        List<Knowledge> questions = new ArrayList<Knowledge>();

        // The pattern is bound as an argument, so quotes in the search text need no escaping, but
        // % and _ typed by the user still act as LIKE wildcards; an empty searchItem becomes %%
        // and matches every visible question. SQLite's LIKE ignores case only for ASCII letters,
        // so text in other scripts must match exactly.
        Cursor cursor = db.query("tb_knowledge", allQuestions, "kb_question like ? AND kb_show=\"Y\"", new String[]{"%" + searchItem + "%"}, null, null, " kb_id DESC");

        // Same walk as getAllQuestions: with no matching rows the loop never runs and an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Knowledge question = cursorToQuestions(cursor);
            questions.add(question);
            cursor.moveToNext();
        }

        cursor.close();
        return questions;
    }

    /**
     * Loads all six columns of one row into a new Knowledge; unlike the list queries it does not
     * test kb_show, so an item hidden from lists can still be opened by its id.
     */
    public Knowledge getItem(long kb_id) {
        Knowledge question = new Knowledge();

        // Only kb_id filters the row, joined in as a number, so no selection arguments are passed.
        Cursor cursor = db.query("tb_knowledge", allItem, "kb_id=" + kb_id, null, null, null, null);

        // Only the first row of the result is read.
        cursor.moveToFirst();
        // Positions 0 to 5 follow the allItem array: id and category read as long, the question,
        // answer and both image urls as strings.
        question.setKb_id(cursor.getLong(0));
        question.setKb_question(cursor.getString(1));
        question.setKb_answer(cursor.getString(2));
        question.setKb_img_url1(cursor.getString(3));
        question.setKb_img_url2(cursor.getString(4));
        question.setKb_cat_id(cursor.getLong(5));
        cursor.close();

        return question;
    }

    /**
     * Picks one visible knowledge id at random among categories 4 through 27 inclusive, the 24
     * values listed in the query; rows of any other category, such as 1 to 3, are never chosen.
     */
    public int getRandomItem() {
        int kb_id = 0;

        // ORDER BY RANDOM() LIMIT 1 lets SQLite shuffle the matching rows and keep one, so
        // successive calls can return different ids and repeats are possible.
        Cursor cursor = db.rawQuery("SELECT kb_id FROM tb_knowledge WHERE (kb_cat_id=4 OR kb_cat_id=5 OR kb_cat_id=6 OR kb_cat_id=7 OR kb_cat_id=8 OR kb_cat_id=9 OR kb_cat_id=10 OR kb_cat_id=11 OR kb_cat_id=12 OR kb_cat_id=13 OR kb_cat_id=14 OR kb_cat_id=15 OR kb_cat_id=16 OR kb_cat_id=17 OR kb_cat_id=18 OR kb_cat_id=19 OR kb_cat_id=20 OR kb_cat_id=21 OR kb_cat_id=22 OR kb_cat_id=23 OR kb_cat_id=24 OR kb_cat_id=25 OR kb_cat_id=26 OR kb_cat_id=27) AND kb_show=\"Y\" ORDER BY RANDOM() LIMIT 1", null);

        cursor.moveToFirst();
        // The long id is narrowed to int, matching the int return type shared with getNextItem and
        // getPreviousItem.
        kb_id = (int) cursor.getLong(0);
        cursor.close();

        return kb_id;
    }

    /**
     * Counts tb_info rows with a positive in_id; paired with setInfoCount, a result of 0 tells the
     * caller that no such row exists yet.
     */
    public int getInfoCount() {
        int in_count = 0;

        Cursor cursor = db.rawQuery("select * from tb_info where in_id>0", null);

        cursor.moveToFirst();
        // getCount gives the number of result rows; the moveToFirst before it does not change that
        // number.
        in_count = cursor.getCount();
        cursor.close();

        return in_count;
    }

    /**
     * Inserts one tb_info row with in_version 1 and leaves in_id to the database; each call adds a
     * row rather than updating one, so two calls leave two rows.
     */
    public void setInfoCount() {
        db.execSQL("INSERT INTO tb_info (in_version) VALUES (1);");
    }

    /**
     * Returns the id that follows kb_id in list order; lists run from high to low, so the next
     * item is the closest lower id, and 0 means there is none. kb_cat_id 0 selects the saved list
     * in tb_my, any other value a category in tb_knowledge.
     */
    public int getNextItem(long kb_id, long kb_cat_id) {
        int next_id = 0;

        // The subquery finds the current item's my_id, and the closest smaller my_id gives the
        // next entry, matching the my_id DESC order of getAllMyQuestions.
        if (kb_cat_id == 0) {
            // Items saved in tb_my
            Cursor cursor = db.rawQuery("select my_kb_id from tb_my where my_id<(select my_id from tb_my where my_kb_id=?) order by my_id desc limit 1;", new String[]{kb_id + ""});

            // If the item is last in the saved list, or not saved at all, the subquery yields NULL
            // or nothing smaller exists, the cursor is empty and next_id stays 0.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                next_id = (int) cursor.getLong(0);
            }
            cursor.close();
        } else {
            // Items of the given category
            Cursor cursor = db.rawQuery("select kb_id from tb_knowledge where kb_id<? and kb_cat_id=? and kb_show='Y' order by kb_id desc limit 1;", new String[]{kb_id + "", kb_cat_id + ""});

            // Example: visible ids 120, 115 and 110 in the category with kb_id 115 select 110;
            // with kb_id 110 nothing is smaller, the cursor is empty and 0 is returned. Hidden
            // rows and other categories are skipped by the where clause.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                next_id = (int) cursor.getLong(0);
            }
            cursor.close();
        }

        // Callers can test for 0 to tell that the end of the list has been reached.
        return next_id;
    }

    /**
     * Mirror of getNextItem: it finds the closest higher id, or higher my_id for the saved list,
     * so it walks toward the top of the high-to-low list and returns 0 when kb_id is already
     * first.
     */
    public int getPreviousItem(long kb_id, long kb_cat_id) {
        int previous_id = 0;

        // For the saved list the comparison and sort flip to my_id greater than the current entry
        // and ascending, so LIMIT 1 keeps the entry just above it in the my_id DESC list.
        if (kb_cat_id == 0) {
            // Items saved in tb_my
            Cursor cursor = db.rawQuery("select my_kb_id from tb_my where my_id>(select my_id from tb_my where my_kb_id=?) order by my_id asc limit 1;", new String[]{kb_id + ""});

            // An empty cursor, from the first saved entry or an unsaved kb_id, leaves previous_id
            // at 0.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                previous_id = (int) cursor.getLong(0);
            }
            cursor.close();
        } else {
            // Items of the given category
            Cursor cursor = db.rawQuery("select kb_id from tb_knowledge where kb_id>? and kb_cat_id=? and kb_show='Y' order by kb_id asc limit 1;", new String[]{kb_id + "", kb_cat_id + ""});

            // Example: ids 120, 115 and 110 with kb_id 115 give 120; with kb_id 120 nothing is
            // larger, the cursor is empty and 0 is returned.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                previous_id = (int) cursor.getLong(0);
            }
            cursor.close();
        }

        return previous_id;
    }

    /**
     * Builds a Knowledge holding only id and question text from the cursor's current row without
     * moving it; the caller advances the cursor.
     */
    private Knowledge cursorToQuestions(Cursor cursor) {
        Knowledge question = new Knowledge();

        question.setKb_id(cursor.getLong(0));
        question.setKb_question(cursor.getString(1));

        return question;
    }

    /**
     * Same as cursorToQuestions plus a drawable id looked up by the row's kb_id, narrowed to int
     * for getImageID; ids with no mapping get the blank drawable.
     */
    private Knowledge cursorToQuestionsImage(Cursor cursor) {
        Knowledge question = new Knowledge();

        question.setKb_id(cursor.getLong(0));
        question.setKb_question(cursor.getString(1));
        question.setKb_image_id(getImageID((int) cursor.getLong(0)));

        return question;
    }

    /**
     * Adds one tb_my row for kb_id without checking for an existing one, so calling it twice
     * stores the item twice; isHasMyRecord lets a caller test first. Saved entries are ordered by
     * my_id in getAllMyQuestions and in the next/previous methods.
     */
    public void saveMyItem(long kb_id) {
        db.execSQL("INSERT INTO tb_my (my_kb_id) VALUES (" + kb_id + ");");
    }

    /**
     * Removes every tb_my row for kb_id, duplicates included; afterwards getNextItem and
     * getPreviousItem with kb_cat_id 0 return 0 for that id.
     */
    public void deleteMyItem(long kb_id) {
        db.execSQL("DELETE FROM tb_my WHERE my_kb_id=" + kb_id + ";");
    }

    /**
     * True when at least one tb_my row holds kb_id; DISTINCT folds duplicates, so the cursor has 0
     * or 1 rows.
     */
    public boolean isHasMyRecord(long kb_id) {
        Boolean isHas = false;
        Cursor cursor = db.rawQuery("SELECT DISTINCT my_kb_id FROM tb_my WHERE my_kb_id=" + kb_id + ";", null);
        // getCount needs no cursor movement, so the result is read straight from the row count.
        if (cursor.getCount() > 0) {
            isHas = true;
        }
        cursor.close();

        return isHas;
    }

    /**
     * Lists saved items whose knowledge row is still visible, joining tb_my to tb_knowledge on
     * kb_id and ordering by my_id, highest first; each entry carries the knowledge id, question
     * and category.
     */
    public List<My> getAllMyQuestions() {
        List<My> questions = new ArrayList<My>();

        // Saved ids with no matching knowledge row, or with a hidden one, drop out of the join;
        // DISTINCT removes repeated rows for an item saved more than once.
        Cursor cursor = db.rawQuery("SELECT DISTINCT my_kb_id, kb_question, kb_cat_id FROM tb_my, tb_knowledge WHERE my_kb_id=kb_id AND kb_show='Y' ORDER BY my_id DESC;", null);
        // Each row becomes a My via cursorToMyQuestions; an empty saved list returns an empty
        // list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            My question = cursorToMyQuestions(cursor);
            questions.add(question);
            cursor.moveToNext();
        }

        cursor.close();
        return questions;
    }

    /**
     * Column 0 here is my_kb_id, so setMy_id receives the knowledge id rather than the tb_my row
     * id, and that same value goes to getImageID for categories 24, 25 and 27; other categories
     * leave the image id unset.
     */
    private My cursorToMyQuestions(Cursor cursor) {
        My question = new My();

        question.setMy_id(cursor.getLong(0));
        question.setMy_kb_question(cursor.getString(1));
        question.setMy_kb_cat_id(cursor.getLong(2));
        if (cursor.getLong(2) == 24L || cursor.getLong(2) == 25L || cursor.getLong(2) == 27L) {
            question.setMy_kb_image_id(getImageID((int) cursor.getLong(0)));
        }

        return question;
    }

    /**
     * Maps a knowledge id to a drawable resource id with one equality test per id, falling through
     * to the blank drawable for any id not listed. Ids 3926 to 4016 use flag_ resources with the
     * same number, 4017 to 4137 use tf resources numbered in reverse, and 4317 to 4391 use dog_
     * resources with the same number.
     */
    public int getImageID(int kb_id) {
        int img_id = 0;

        // Ids 3926 to 4016 map one to one onto flag_ resources bearing the same number, for
        // example 3950 to flag_3950.
        if (kb_id == 3926) {
            img_id = R.drawable.flag_3926;
        } else if (kb_id == 3927) {
            img_id = R.drawable.flag_3927;
        } else if (kb_id == 3928) {
            img_id = R.drawable.flag_3928;
        } else if (kb_id == 3929) {
            img_id = R.drawable.flag_3929;
        } else if (kb_id == 3930) {
            img_id = R.drawable.flag_3930;
        } else if (kb_id == 3931) {
            img_id = R.drawable.flag_3931;
        } else if (kb_id == 3932) {
            img_id = R.drawable.flag_3932;
        } else if (kb_id == 3933) {
            img_id = R.drawable.flag_3933;
        } else if (kb_id == 3934) {
            img_id = R.drawable.flag_3934;
        } else if (kb_id == 3935) {
            img_id = R.drawable.flag_3935;
        } else if (kb_id == 3936) {
            img_id = R.drawable.flag_3936;
        } else if (kb_id == 3937) {
            img_id = R.drawable.flag_3937;
        } else if (kb_id == 3938) {
            img_id = R.drawable.flag_3938;
        } else if (kb_id == 3939) {
            img_id = R.drawable.flag_3939;
        } else if (kb_id == 3940) {
            img_id = R.drawable.flag_3940;
        } else if (kb_id == 3941) {
            img_id = R.drawable.flag_3941;
        } else if (kb_id == 3942) {
            img_id = R.drawable.flag_3942;
        } else if (kb_id == 3943) {
            img_id = R.drawable.flag_3943;
        } else if (kb_id == 3944) {
            img_id = R.drawable.flag_3944;
        } else if (kb_id == 3945) {
            img_id = R.drawable.flag_3945;
        } else if (kb_id == 3946) {
            img_id = R.drawable.flag_3946;
        } else if (kb_id == 3947) {
            img_id = R.drawable.flag_3947;
        } else if (kb_id == 3948) {
            img_id = R.drawable.flag_3948;
        } else if (kb_id == 3949) {
            img_id = R.drawable.flag_3949;
        } else if (kb_id == 3950) {
            img_id = R.drawable.flag_3950;
        } else if (kb_id == 3951) {
            img_id = R.drawable.flag_3951;
        } else if (kb_id == 3952) {
            img_id = R.drawable.flag_3952;
        } else if (kb_id == 3953) {
            img_id = R.drawable.flag_3953;
        } else if (kb_id == 3954) {
            img_id = R.drawable.flag_3954;
        } else if (kb_id == 3955) {
            img_id = R.drawable.flag_3955;
        } else if (kb_id == 3956) {
            img_id = R.drawable.flag_3956;
        } else if (kb_id == 3957) {
            img_id = R.drawable.flag_3957;
        } else if (kb_id == 3958) {
            img_id = R.drawable.flag_3958;
        } else if (kb_id == 3959) {
            img_id = R.drawable.flag_3959;
        } else if (kb_id == 3960) {
            img_id = R.drawable.flag_3960;
        } else if (kb_id == 3961) {
            img_id = R.drawable.flag_3961;
        } else if (kb_id == 3962) {
            img_id = R.drawable.flag_3962;
        } else if (kb_id == 3963) {
            img_id = R.drawable.flag_3963;
        } else if (kb_id == 3964) {
            img_id = R.drawable.flag_3964;
        } else if (kb_id == 3965) {
            img_id = R.drawable.flag_3965;
        } else if (kb_id == 3966) {
            img_id = R.drawable.flag_3966;
        } else if (kb_id == 3967) {
            img_id = R.drawable.flag_3967;
        } else if (kb_id == 3968) {
            img_id = R.drawable.flag_3968;
        } else if (kb_id == 3969) {
            img_id = R.drawable.flag_3969;
        } else if (kb_id == 3970) {
            img_id = R.drawable.flag_3970;
        } else if (kb_id == 3971) {
            img_id = R.drawable.flag_3971;
        } else if (kb_id == 3972) {
            img_id = R.drawable.flag_3972;
        } else if (kb_id == 3973) {
            img_id = R.drawable.flag_3973;
        } else if (kb_id == 3974) {
            img_id = R.drawable.flag_3974;
        } else if (kb_id == 3975) {
            img_id = R.drawable.flag_3975;
        } else if (kb_id == 3976) {
            img_id = R.drawable.flag_3976;
        } else if (kb_id == 3977) {
            img_id = R.drawable.flag_3977;
        } else if (kb_id == 3978) {
            img_id = R.drawable.flag_3978;
        } else if (kb_id == 3979) {
            img_id = R.drawable.flag_3979;
        } else if (kb_id == 3980) {
            img_id = R.drawable.flag_3980;
        } else if (kb_id == 3981) {
            img_id = R.drawable.flag_3981;
        } else if (kb_id == 3982) {
            img_id = R.drawable.flag_3982;
        } else if (kb_id == 3983) {
            img_id = R.drawable.flag_3983;
        } else if (kb_id == 3984) {
            img_id = R.drawable.flag_3984;
        } else if (kb_id == 3985) {
            img_id = R.drawable.flag_3985;
        } else if (kb_id == 3986) {
            img_id = R.drawable.flag_3986;
        } else if (kb_id == 3987) {
            img_id = R.drawable.flag_3987;
        } else if (kb_id == 3988) {
            img_id = R.drawable.flag_3988;
        } else if (kb_id == 3989) {
            img_id = R.drawable.flag_3989;
        } else if (kb_id == 3990) {
            img_id = R.drawable.flag_3990;
        } else if (kb_id == 3991) {
            img_id = R.drawable.flag_3991;
        } else if (kb_id == 3992) {
            img_id = R.drawable.flag_3992;
        } else if (kb_id == 3993) {
            img_id = R.drawable.flag_3993;
        } else if (kb_id == 3994) {
            img_id = R.drawable.flag_3994;
        } else if (kb_id == 3995) {
            img_id = R.drawable.flag_3995;
        } else if (kb_id == 3996) {
            img_id = R.drawable.flag_3996;
        } else if (kb_id == 3997) {
            img_id = R.drawable.flag_3997;
        } else if (kb_id == 3998) {
            img_id = R.drawable.flag_3998;
        } else if (kb_id == 3999) {
            img_id = R.drawable.flag_3999;
        } else if (kb_id == 4000) {
            img_id = R.drawable.flag_4000;
        } else if (kb_id == 4001) {
            img_id = R.drawable.flag_4001;
        } else if (kb_id == 4002) {
            img_id = R.drawable.flag_4002;
        } else if (kb_id == 4003) {
            img_id = R.drawable.flag_4003;
        } else if (kb_id == 4004) {
            img_id = R.drawable.flag_4004;
        } else if (kb_id == 4005) {
            img_id = R.drawable.flag_4005;
        } else if (kb_id == 4006) {
            img_id = R.drawable.flag_4006;
        } else if (kb_id == 4007) {
            img_id = R.drawable.flag_4007;
        } else if (kb_id == 4008) {
            img_id = R.drawable.flag_4008;
        } else if (kb_id == 4009) {
            img_id = R.drawable.flag_4009;
        } else if (kb_id == 4010) {
            img_id = R.drawable.flag_4010;
        } else if (kb_id == 4011) {
            img_id = R.drawable.flag_4011;
        } else if (kb_id == 4012) {
            img_id = R.drawable.flag_4012;
        } else if (kb_id == 4013) {
            img_id = R.drawable.flag_4013;
        } else if (kb_id == 4014) {
            img_id = R.drawable.flag_4014;
        } else if (kb_id == 4015) {
            img_id = R.drawable.flag_4015;
        } else if (kb_id == 4016) {
            img_id = R.drawable.flag_4016;
        } else if (kb_id == 4017) {
            // From here the tf number counts down as kb_id rises: the number is 4138 minus kb_id,
            // so 4017 gives tf121, 4100 gives tf38 and 4137 gives tf1.
            img_id = R.drawable.tf121;
        } else if (kb_id == 4018) {
            img_id = R.drawable.tf120;
        } else if (kb_id == 4019) {
            img_id = R.drawable.tf119;
        } else if (kb_id == 4020) {
            img_id = R.drawable.tf118;
        } else if (kb_id == 4021) {
            img_id = R.drawable.tf117;
        } else if (kb_id == 4022) {
            img_id = R.drawable.tf116;
        } else if (kb_id == 4023) {
            img_id = R.drawable.tf115;
        } else if (kb_id == 4024) {
            img_id = R.drawable.tf114;
        } else if (kb_id == 4025) {
            img_id = R.drawable.tf113;
        } else if (kb_id == 4026) {
            img_id = R.drawable.tf112;
        } else if (kb_id == 4027) {
            img_id = R.drawable.tf111;
        } else if (kb_id == 4028) {
            img_id = R.drawable.tf110;
        } else if (kb_id == 4029) {
            img_id = R.drawable.tf109;
        } else if (kb_id == 4030) {
            img_id = R.drawable.tf108;
        } else if (kb_id == 4031) {
            img_id = R.drawable.tf107;
        } else if (kb_id == 4032) {
            img_id = R.drawable.tf106;
        } else if (kb_id == 4033) {
            img_id = R.drawable.tf105;
        } else if (kb_id == 4034) {
            img_id = R.drawable.tf104;
        } else if (kb_id == 4035) {
            img_id = R.drawable.tf103;
        } else if (kb_id == 4036) {
            img_id = R.drawable.tf102;
        } else if (kb_id == 4037) {
            img_id = R.drawable.tf101;
        } else if (kb_id == 4038) {
            img_id = R.drawable.tf100;
        } else if (kb_id == 4039) {
            img_id = R.drawable.tf99;
        } else if (kb_id == 4040) {
            img_id = R.drawable.tf98;
        } else if (kb_id == 4041) {
            img_id = R.drawable.tf97;
        } else if (kb_id == 4042) {
            img_id = R.drawable.tf96;
        } else if (kb_id == 4043) {
            img_id = R.drawable.tf95;
        } else if (kb_id == 4044) {
            img_id = R.drawable.tf94;
        } else if (kb_id == 4045) {
            img_id = R.drawable.tf93;
        } else if (kb_id == 4046) {
            img_id = R.drawable.tf92;
        } else if (kb_id == 4047) {
            img_id = R.drawable.tf91;
        } else if (kb_id == 4048) {
            img_id = R.drawable.tf90;
        } else if (kb_id == 4049) {
            img_id = R.drawable.tf89;
        } else if (kb_id == 4050) {
            img_id = R.drawable.tf88;
        } else if (kb_id == 4051) {
            img_id = R.drawable.tf87;
        } else if (kb_id == 4052) {
            img_id = R.drawable.tf86;
        } else if (kb_id == 4053) {
            img_id = R.drawable.tf85;
        } else if (kb_id == 4054) {
            img_id = R.drawable.tf84;
        } else if (kb_id == 4055) {
            img_id = R.drawable.tf83;
        } else if (kb_id == 4056) {
            img_id = R.drawable.tf82;
        } else if (kb_id == 4057) {
            img_id = R.drawable.tf81;
        } else if (kb_id == 4058) {
            img_id = R.drawable.tf80;
        } else if (kb_id == 4059) {
            img_id = R.drawable.tf79;
        } else if (kb_id == 4060) {
            img_id = R.drawable.tf78;
        } else if (kb_id == 4061) {
            img_id = R.drawable.tf77;
        } else if (kb_id == 4062) {
            img_id = R.drawable.tf76;
        } else if (kb_id == 4063) {
            img_id = R.drawable.tf75;
        } else if (kb_id == 4064) {
            img_id = R.drawable.tf74;
        } else if (kb_id == 4065) {
            img_id = R.drawable.tf73;
        } else if (kb_id == 4066) {
            img_id = R.drawable.tf72;
        } else if (kb_id == 4067) {
            img_id = R.drawable.tf71;
        } else if (kb_id == 4068) {
            img_id = R.drawable.tf70;
        } else if (kb_id == 4069) {
            img_id = R.drawable.tf69;
        } else if (kb_id == 4070) {
            img_id = R.drawable.tf68;
        } else if (kb_id == 4071) {
            img_id = R.drawable.tf67;
        } else if (kb_id == 4072) {
            img_id = R.drawable.tf66;
        } else if (kb_id == 4073) {
            img_id = R.drawable.tf65;
        } else if (kb_id == 4074) {
            img_id = R.drawable.tf64;
        } else if (kb_id == 4075) {
            img_id = R.drawable.tf63;
        } else if (kb_id == 4076) {
            img_id = R.drawable.tf62;
        } else if (kb_id == 4077) {
            img_id = R.drawable.tf61;
        } else if (kb_id == 4078) {
            img_id = R.drawable.tf60;
        } else if (kb_id == 4079) {
            img_id = R.drawable.tf59;
        } else if (kb_id == 4080) {
            img_id = R.drawable.tf58;
        } else if (kb_id == 4081) {
            img_id = R.drawable.tf57;
        } else if (kb_id == 4082) {
            img_id = R.drawable.tf56;
        } else if (kb_id == 4083) {
            img_id = R.drawable.tf55;
        } else if (kb_id == 4084) {
            img_id = R.drawable.tf54;
        } else if (kb_id == 4085) {
            img_id = R.drawable.tf53;
        } else if (kb_id == 4086) {
            img_id = R.drawable.tf52;
        } else if (kb_id == 4087) {
            img_id = R.drawable.tf51;
        } else if (kb_id == 4088) {
            img_id = R.drawable.tf50;
        } else if (kb_id == 4089) {
            img_id = R.drawable.tf49;
        } else if (kb_id == 4090) {
            img_id = R.drawable.tf48;
        } else if (kb_id == 4091) {
            img_id = R.drawable.tf47;
        } else if (kb_id == 4092) {
            img_id = R.drawable.tf46;
        } else if (kb_id == 4093) {
            img_id = R.drawable.tf45;
        } else if (kb_id == 4094) {
            img_id = R.drawable.tf44;
        } else if (kb_id == 4095) {
            img_id = R.drawable.tf43;
        } else if (kb_id == 4096) {
            img_id = R.drawable.tf42;
        } else if (kb_id == 4097) {
            img_id = R.drawable.tf41;
        } else if (kb_id == 4098) {
            img_id = R.drawable.tf40;
        } else if (kb_id == 4099) {
            img_id = R.drawable.tf39;
        } else if (kb_id == 4100) {
            img_id = R.drawable.tf38;
        } else if (kb_id == 4101) {
            img_id = R.drawable.tf37;
        } else if (kb_id == 4102) {
            img_id = R.drawable.tf36;
        } else if (kb_id == 4103) {
            img_id = R.drawable.tf35;
        } else if (kb_id == 4104) {
            img_id = R.drawable.tf34;
        } else if (kb_id == 4105) {
            img_id = R.drawable.tf33;
        } else if (kb_id == 4106) {
            img_id = R.drawable.tf32;
        } else if (kb_id == 4107) {
            img_id = R.drawable.tf31;
        } else if (kb_id == 4108) {
            img_id = R.drawable.tf30;
        } else if (kb_id == 4109) {
            img_id = R.drawable.tf29;
        } else if (kb_id == 4110) {
            img_id = R.drawable.tf28;
        } else if (kb_id == 4111) {
            img_id = R.drawable.tf27;
        } else if (kb_id == 4112) {
            img_id = R.drawable.tf26;
        } else if (kb_id == 4113) {
            img_id = R.drawable.tf25;
        } else if (kb_id == 4114) {
            img_id = R.drawable.tf24;
        } else if (kb_id == 4115) {
            img_id = R.drawable.tf23;
        } else if (kb_id == 4116) {
            img_id = R.drawable.tf22;
        } else if (kb_id == 4117) {
            img_id = R.drawable.tf21;
        } else if (kb_id == 4118) {
            img_id = R.drawable.tf20;
        } else if (kb_id == 4119) {
            img_id = R.drawable.tf19;
        } else if (kb_id == 4120) {
            img_id = R.drawable.tf18;
        } else if (kb_id == 4121) {
            img_id = R.drawable.tf17;
        } else if (kb_id == 4122) {
            img_id = R.drawable.tf16;
        } else if (kb_id == 4123) {
            img_id = R.drawable.tf15;
        } else if (kb_id == 4124) {
            img_id = R.drawable.tf14;
        } else if (kb_id == 4125) {
            img_id = R.drawable.tf13;
        } else if (kb_id == 4126) {
            img_id = R.drawable.tf12;
        } else if (kb_id == 4127) {
            img_id = R.drawable.tf11;
        } else if (kb_id == 4128) {
            img_id = R.drawable.tf10;
        } else if (kb_id == 4129) {
            img_id = R.drawable.tf9;
        } else if (kb_id == 4130) {
            img_id = R.drawable.tf8;
        } else if (kb_id == 4131) {
            img_id = R.drawable.tf7;
        } else if (kb_id == 4132) {
            img_id = R.drawable.tf6;
        } else if (kb_id == 4133) {
            img_id = R.drawable.tf5;
        } else if (kb_id == 4134) {
            img_id = R.drawable.tf4;
        } else if (kb_id == 4135) {
            img_id = R.drawable.tf3;
        } else if (kb_id == 4136) {
            img_id = R.drawable.tf2;
        } else if (kb_id == 4137) {
            img_id = R.drawable.tf1;
        } else if (kb_id == 4317) {
            img_id = R.drawable.dog_4317;
        } else if (kb_id == 4318) {
            img_id = R.drawable.dog_4318;
        } else if (kb_id == 4319) {
            img_id = R.drawable.dog_4319;
        } else if (kb_id == 4320) {
            img_id = R.drawable.dog_4320;
        } else if (kb_id == 4321) {
            img_id = R.drawable.dog_4321;
        } else if (kb_id == 4322) {
            img_id = R.drawable.dog_4322;
        } else if (kb_id == 4323) {
            img_id = R.drawable.dog_4323;
        } else if (kb_id == 4324) {
            img_id = R.drawable.dog_4324;
        } else if (kb_id == 4325) {
            img_id = R.drawable.dog_4325;
        } else if (kb_id == 4326) {
            img_id = R.drawable.dog_4326;
        } else if (kb_id == 4327) {
            img_id = R.drawable.dog_4327;
        } else if (kb_id == 4328) {
            img_id = R.drawable.dog_4328;
        } else if (kb_id == 4329) {
            img_id = R.drawable.dog_4329;
        } else if (kb_id == 4330) {
            img_id = R.drawable.dog_4330;
        } else if (kb_id == 4331) {
            img_id = R.drawable.dog_4331;
        } else if (kb_id == 4332) {
            img_id = R.drawable.dog_4332;
        } else if (kb_id == 4333) {
            img_id = R.drawable.dog_4333;
        } else if (kb_id == 4334) {
            img_id = R.drawable.dog_4334;
        } else if (kb_id == 4335) {
            img_id = R.drawable.dog_4335;
        } else if (kb_id == 4336) {
            img_id = R.drawable.dog_4336;
        } else if (kb_id == 4337) {
            img_id = R.drawable.dog_4337;
        } else if (kb_id == 4338) {
            img_id = R.drawable.dog_4338;
        } else if (kb_id == 4339) {
            img_id = R.drawable.dog_4339;
        } else if (kb_id == 4340) {
            img_id = R.drawable.dog_4340;
        } else if (kb_id == 4341) {
            img_id = R.drawable.dog_4341;
        } else if (kb_id == 4342) {
            img_id = R.drawable.dog_4342;
        } else if (kb_id == 4343) {
            img_id = R.drawable.dog_4343;
        } else if (kb_id == 4344) {
            img_id = R.drawable.dog_4344;
        } else if (kb_id == 4345) {
            img_id = R.drawable.dog_4345;
        } else if (kb_id == 4346) {
            img_id = R.drawable.dog_4346;
        } else if (kb_id == 4347) {
            img_id = R.drawable.dog_4347;
        } else if (kb_id == 4348) {
            img_id = R.drawable.dog_4348;
        } else if (kb_id == 4349) {
            img_id = R.drawable.dog_4349;
        } else if (kb_id == 4350) {
            img_id = R.drawable.dog_4350;
        } else if (kb_id == 4351) {
            img_id = R.drawable.dog_4351;
        } else if (kb_id == 4352) {
            img_id = R.drawable.dog_4352;
        } else if (kb_id == 4353) {
            img_id = R.drawable.dog_4353;
        } else if (kb_id == 4354) {
            img_id = R.drawable.dog_4354;
        } else if (kb_id == 4355) {
            img_id = R.drawable.dog_4355;
        } else if (kb_id == 4356) {
            img_id = R.drawable.dog_4356;
        } else if (kb_id == 4357) {
            img_id = R.drawable.dog_4357;
        } else if (kb_id == 4358) {
            img_id = R.drawable.dog_4358;
        } else if (kb_id == 4359) {
            img_id = R.drawable.dog_4359;
        } else if (kb_id == 4360) {
            img_id = R.drawable.dog_4360;
        } else if (kb_id == 4361) {
            img_id = R.drawable.dog_4361;
        } else if (kb_id == 4362) {
            img_id = R.drawable.dog_4362;
        } else if (kb_id == 4363) {
            img_id = R.drawable.dog_4363;
        } else if (kb_id == 4364) {
            img_id = R.drawable.dog_4364;
        } else if (kb_id == 4365) {
            img_id = R.drawable.dog_4365;
        } else if (kb_id == 4366) {
            img_id = R.drawable.dog_4366;
        } else if (kb_id == 4367) {
            img_id = R.drawable.dog_4367;
        } else if (kb_id == 4368) {
            img_id = R.drawable.dog_4368;
        } else if (kb_id == 4369) {
            img_id = R.drawable.dog_4369;
        } else if (kb_id == 4370) {
            img_id = R.drawable.dog_4370;
        } else if (kb_id == 4371) {
            img_id = R.drawable.dog_4371;
        } else if (kb_id == 4372) {
            img_id = R.drawable.dog_4372;
        } else if (kb_id == 4373) {
            img_id = R.drawable.dog_4373;
        } else if (kb_id == 4374) {
            img_id = R.drawable.dog_4374;
        } else if (kb_id == 4375) {
            img_id = R.drawable.dog_4375;
        } else if (kb_id == 4376) {
            img_id = R.drawable.dog_4376;
        } else if (kb_id == 4377) {
            img_id = R.drawable.dog_4377;
        } else if (kb_id == 4378) {
            img_id = R.drawable.dog_4378;
        } else if (kb_id == 4379) {
            img_id = R.drawable.dog_4379;
        } else if (kb_id == 4380) {
            img_id = R.drawable.dog_4380;
        } else if (kb_id == 4381) {
            img_id = R.drawable.dog_4381;
        } else if (kb_id == 4382) {
            img_id = R.drawable.dog_4382;
        } else if (kb_id == 4383) {
            img_id = R.drawable.dog_4383;
        } else if (kb_id == 4384) {
            img_id = R.drawable.dog_4384;
        } else if (kb_id == 4385) {
            img_id = R.drawable.dog_4385;
        } else if (kb_id == 4386) {
            img_id = R.drawable.dog_4386;
        } else if (kb_id == 4387) {
            img_id = R.drawable.dog_4387;
        } else if (kb_id == 4388) {
            img_id = R.drawable.dog_4388;
        } else if (kb_id == 4389) {
            img_id = R.drawable.dog_4389;
        } else if (kb_id == 4390) {
            img_id = R.drawable.dog_4390;
        } else if (kb_id == 4391) {
            img_id = R.drawable.dog_4391;
        } else {
            img_id = R.drawable.blank;
        }

        return img_id;
    }

}
