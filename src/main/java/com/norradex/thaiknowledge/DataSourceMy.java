package com.norradex.thaiknowledge;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement custom class for handle the data
 * 
 */
public class DataSourceMy {
	
	//Database fields
	private SQLiteDatabase db;
	private DBSQLiteHelper dbHelper;

	public DataSourceMy(Context context){
		this.dbHelper = new DBSQLiteHelper(context);
	}

	/**
	 * Open database
	 * @throws SQLException
	 */
	public void open() throws SQLException{
		// open() must run before any query or db is still null.
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Close database
	 */
	public void close(){
		dbHelper.close();
	}

	/**
	 * Save knowledge item to my list
	 * @param kb_id
	 */
	 public void saveMyItem(long kb_id){
		 // Nothing here stops a second insert of the same kb_id; deleteMyItem removes every copy.
		 db.execSQL("INSERT INTO tb_my (my_kb_id) VALUES (" + kb_id + ");");
	}
	 
	 /**
	  * Delete knowledge item from my list
	  * @param kb_id
	  */
	public void deleteMyItem(long kb_id){
		db.execSQL("DELETE FROM tb_my WHERE my_kb_id=" + kb_id + ";");
	}
	
	/**
	 * Check database has record
	 * @param kb_id
	 */
	public boolean isHasRecord(long kb_id) {
		boolean isRecord = false;
		// DISTINCT means duplicate saves of one kb_id still count as a single row; any count above
		// zero means saved.
		Cursor cursor = db.rawQuery("SELECT DISTINCT my_kb_id FROM tb_my WHERE my_kb_id=" + kb_id + ";" , null);
		if (cursor.getCount() > 0){
			isRecord = true;
		}
		cursor.close();
		return isRecord;
	}

	/**
	 * Return all my questions in knowledge database
	 * @return List of my questions
	 */
	public List<My> getAllMyQuestions() {
		List<My> all_my = new ArrayList<My>();

		// Joins tb_my to tb_knowledge, so saved ids with no matching kb_id or with kb_show other
		// than 'Y' are left out. Newest saves come first by my_id.
		Cursor cursor = db.rawQuery("SELECT DISTINCT my_kb_id, kb_question FROM tb_my, tb_knowledge WHERE my_kb_id=kb_id AND kb_show='Y' ORDER BY my_id DESC;" , null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			My my = cursorToMyQuestions(cursor);
			all_my.add(my);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return all_my;
	}

	/**
	 * Map the current cursor row to a My object
	 * @param cursor
	 * @return My object
	 */
	private My cursorToMyQuestions(Cursor cursor) {
		My my_object = new My();
		// Column 0 is my_kb_id, not my_id, so the My object's id holds the knowledge id.
		my_object.setMy_id(cursor.getLong(0));
		my_object.setMy_kb_question(cursor.getString(1));
		return my_object;
	}

}
