/*
 * Keeps the keyword search history in the search_history table, with the keyword as primary key.
 * AddSearchHistory stores a trimmed keyword with the current time, replacing any existing entry,
 * and skips null or blank input. getSearchHistory returns the keywords newest first.
 */
package com.ellaza.bz.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史（关键字），最新的在前，同一关键字只保留一条。
 */
public class SSearchHandler {

	static final String TABLE = "search_history";
	private static final String KEYWORD = "keyword";
	private static final String TIME = "time";

	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" + KEYWORD + " TEXT PRIMARY KEY, " + TIME + " INTEGER)";

	private DBManager mHelper;

	SSearchHandler(DBManager helper) {
		this.mHelper = helper;
	}

	public synchronized List<String> getSearchHistory() {
		List<String> list = new ArrayList<String>();
		Cursor c = mHelper.getReadableDatabase().query(TABLE, new String[] { KEYWORD }, null, null, null, null, TIME + " DESC");
		try {
			while (c.moveToNext()) {
				// Only the keyword column is requested, so it is always at index 0.
				list.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public synchronized void AddSearchHistory(String keyword) {
		if (keyword == null || keyword.trim().length() == 0) {
			return;
		}
		ContentValues values = new ContentValues();
		// Trimming first makes " tea " and "tea" the same key, and the replace refreshes its time
		// so it moves to the front.
		values.put(KEYWORD, keyword.trim());
		values.put(TIME, System.currentTimeMillis());
		mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void DelAll() {
		mHelper.getWritableDatabase().delete(TABLE, null, null);
	}
}
