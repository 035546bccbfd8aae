/*
 * Keeps a history of chosen map places (PoiInfo) in the location_history table. AddSearchHistory
 * writes a place with the current time, replacing any row with the same name and address.
 * getSearchHistory reads every row back, newest first, as new PoiInfo objects, and DelAll empties
 * the table.
 */
package com.ellaza.bz.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索历史（选过的地点），最新的在前，同名同地址只保留一条。
 */
public class LSearchHandler {

	static final String TABLE = "location_history";
	private static final String NAME = "name";
	private static final String ADDRESS = "address";
	private static final String CITY = "city";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String TIME = "time";

	/**
	 * The composite key (name, address) is what makes a place chosen again replace its old row
	 * instead of adding a new one.
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" + NAME + " TEXT, " + ADDRESS + " TEXT, " + CITY
			+ " TEXT, " + LATITUDE + " REAL, " + LONGITUDE + " REAL, " + TIME + " INTEGER, PRIMARY KEY (" + NAME + ", " + ADDRESS + "))";

	private DBManager mHelper;

	LSearchHandler(DBManager helper) {
		this.mHelper = helper;
	}

	public synchronized List<PoiInfo> getSearchHistory() {
		List<PoiInfo> list = new ArrayList<PoiInfo>();
		Cursor c = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, TIME + " DESC");
		try {
			while (c.moveToNext()) {
				PoiInfo info = new PoiInfo();
				info.name = c.getString(c.getColumnIndex(NAME));
				info.address = c.getString(c.getColumnIndex(ADDRESS));
				info.city = c.getString(c.getColumnIndex(CITY));
				info.location = new LatLng(c.getDouble(c.getColumnIndex(LATITUDE)), c.getDouble(c.getColumnIndex(LONGITUDE)));
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public synchronized void AddSearchHistory(PoiInfo info) {
		if (info == null) {
			return;
		}
		ContentValues values = new ContentValues();
		// A null name or address becomes "" because SQLite treats NULL key values as distinct. A
		// place with a missing field would otherwise never conflict and would pile up as
		// duplicates.
		values.put(NAME, info.name == null ? "" : info.name);
		values.put(ADDRESS, info.address == null ? "" : info.address);
		values.put(CITY, info.city);
		// Without a location, the latitude and longitude columns stay NULL.
		if (info.location != null) {
			values.put(LATITUDE, info.location.latitude);
			values.put(LONGITUDE, info.location.longitude);
		}
		values.put(TIME, System.currentTimeMillis());
		// Replacing gives the row a fresh time, which moves a place chosen again to the top of the
		// history.
		mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void DelAll() {
		mHelper.getWritableDatabase().delete(TABLE, null, null);
	}
}
