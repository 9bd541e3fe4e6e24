/*
 * Defines and seeds a local SQLite database with a knowledge table, a table of saved knowledge ids
 * and an info table. On first creation the helper creates all three tables and then runs a bundled
 * raw resource as SQL, line by line, inside one transaction. When the stored version is older than
 * DATABASE_VERSION, onUpgrade drops and rebuilds the knowledge and info tables through the same
 * onCreate path. The Context passed to the constructor is stored so that onCreate can open the raw
 * resource.
 */
package com.norradex.thaiknowledge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "knowledgebase.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose database has an
     * older version, which reloads all seed data.
     */
    private static final int DATABASE_VERSION = 31;

    /********************************************************************
     * Table knowledge + fields
     **/
    public static final String TABLE_KB = "tb_knowledge";
    /**
     * Column names are public so other classes can build queries against the same schema.
     */
    public static final String KB_ID = "kb_id";
    public static final String KB_QUESTION = "kb_question";
    public static final String KB_ANSWER = "kb_answer";
    public static final String KB_IMG_URL1 = "kb_img_url1";
    public static final String KB_IMG_URL2 = "kb_img_url2";
    public static final String KB_SHOW = "kb_show";
    public static final String KB_CAT_ID = "kb_cat_id";

    /********************************************************************
     * Table my + fields
     **/
    public static final String TABLE_MY = "tb_my";
    public static final String MY_ID = "my_id";
    /**
     * Holds a knowledge id, but the schema declares no foreign key, so nothing ties it to an
     * existing tb_knowledge row.
     */
    public static final String MY_KB_ID = "my_kb_id";

    /********************************************************************
     * Table information + fields
     **/
    public static final String TABLE_IN = "tb_info";
    public static final String IN_ID = "in_id";
    public static final String IN_VERSION = "in_version";

    /*********************************************************************************
     * fields
     */

    private int file_resource_id = 0;  //localfile

    /**
     * Table Create Statements knowledgebase
     **/
    private static final String CREATE_TABLE_KB = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KB + " ("
            + KB_ID + " INTEGER PRIMARY KEY,"
            + KB_QUESTION + " TEXT,"
            + KB_ANSWER + " TEXT,"
            + KB_IMG_URL1 + " TEXT,"
            + KB_IMG_URL2 + " TEXT,"
            + KB_SHOW + " TEXT DEFAULT \"Y\", "
            + KB_CAT_ID + " INTEGER);";

    /**
     * Table Create Statements my
     **/
    private static final String CREATE_TABLE_MY = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MY + " (" + MY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MY_KB_ID + " INTEGER);";

    /**
     * Table Create Statements information
     **/
    private static final String CREATE_TABLE_IN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_IN + " (" + IN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + IN_VERSION + " TEXT);";

    /**
     * Kept for onCreate, which needs it to reach the app's raw resources.
     */
    Context context;

    public DBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate run again from onUpgrade without failing on tb_my, which
        // still exists at that point.
        db.execSQL(CREATE_TABLE_KB);
        db.execSQL(CREATE_TABLE_MY);
        db.execSQL(CREATE_TABLE_IN);

        /********************************************************************
         * Insert default data from the raw sql file, one statement per line
         **/
        //load from local file
        file_resource_id = R.raw.s_v26_all_edit10; //local file

        InputStream stream = context.getResources().openRawResource(file_resource_id);
        InputStreamReader freader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(freader);

        String line = null;

        try {
            // Every line of the resource must be one complete SQL statement, because execSQL runs
            // a single statement per call.
            db.beginTransaction();

            while ((line = reader.readLine()) != null) {
                db.execSQL(line);
            }

            // Reached only after every line has run; if readLine throws, endTransaction finds it
            // unmarked and rolls back all inserted rows.
            db.setTransactionSuccessful();
        } catch (IOException ioe) {
            ioe.toString();
        } finally {
            // Runs on success and on failure, so the transaction is always closed before the
            // reader is released.
            db.endTransaction();
            try {
                reader.close();
            } catch (IOException ioe) {
                ioe.toString();
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // tb_my is not dropped, so its rows survive the upgrade
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KB);
        // Both seeded tables are dropped so the rebuild starts empty and the seed inserts cannot
        // collide with old rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IN);
        //recreate the dropped tables
        onCreate(db);
    }

}
