/*
 * Opens the single app database file bz100.db and creates its three tables from the CREATE_TABLE
 * string each handler declares. getInstance hands out one shared manager. Each get...Handler
 * method lazily creates one handler per table, and that handler keeps a reference to this manager
 * for all its reads and writes.
 */
package com.ellaza.bz.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库（购物车、店内搜索历史、地址搜索历史）。
 * One SQLite file for the whole app; each table has its own handler.
 */
public class DBManager extends SQLiteOpenHelper {

	private static final String DB_NAME = "bz100.db";
	private static final int DB_VERSION = 1;

	private static DBManager instance;

	private CartHandler mCartHandler;
	private SSearchHandler mSSearchHandler;
	private LSearchHandler mLSearchHandler;

	public static synchronized DBManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, not the caller's, so the singleton does not hold on
			// to an Activity.
			instance = new DBManager(context.getApplicationContext());
		}
		return instance;
	}

	private DBManager(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CartHandler.CREATE_TABLE);
		db.execSQL(SSearchHandler.CREATE_TABLE);
		db.execSQL(LSearchHandler.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all three tables before recreating them, so cart items and both
		// histories are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + CartHandler.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SSearchHandler.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + LSearchHandler.TABLE);
		onCreate(db);
	}

	/**
	 * Synchronized so that concurrent callers get the same handler, and with it the same lock for
	 * that table.
	 */
	public synchronized CartHandler getCartHandler() {
		if (mCartHandler == null) {
			mCartHandler = new CartHandler(this);
		}
		return mCartHandler;
	}

	public synchronized SSearchHandler getSSearchHandler() {
		if (mSSearchHandler == null) {
			mSSearchHandler = new SSearchHandler(this);
		}
		return mSSearchHandler;
	}

	public synchronized LSearchHandler getLSearchHandler() {
		if (mLSearchHandler == null) {
			mLSearchHandler = new LSearchHandler(this);
		}
		return mLSearchHandler;
	}
}
