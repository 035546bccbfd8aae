/*
 * Stores the shopping cart in the SQLite table "cart", one row per product id, and turns rows back
 * into CartItemBean objects. Every read goes through query, which returns rows in the order they
 * were inserted, sorted by createTime. getCartS groups that list by seller, and the single-item
 * lookup, count and existence check are all built on getCartItem. Writes turn a bean into columns
 * through toValues. All public methods are synchronized on this handler, which DBManager creates
 * once and shares.
 */
package com.ellaza.bz.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellaza.bz.app.bean.CartItemBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地购物车：一行一个商品（id = 商品pid），记下所属商家、单价和数量。
 * The selection flag is not stored; screens keep it in memory.
 */
public class CartHandler {

	static final String TABLE = "cart";
	private static final String ID = "id";
	private static final String IMG = "img";
	private static final String PRICE = "price";
	private static final String TITLE = "title";
	private static final String NUM = "num";
	private static final String SELLER_ID = "sellerId";
	private static final String SELLER_NAME = "sellerName";
	private static final String SEND_UP_PRICES = "sendUpPrices";
	private static final String CREATE_TIME = "createTime";

	/**
	 * id is an INTEGER PRIMARY KEY, so inserting the same product id again conflicts instead of
	 * adding a second line. Price and the send-up value are kept as TEXT, exactly as the bean
	 * holds them.
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" + ID + " INTEGER PRIMARY KEY, " + IMG + " TEXT, "
			+ PRICE + " TEXT, " + TITLE + " TEXT, " + NUM + " INTEGER, " + SELLER_ID + " INTEGER, " + SELLER_NAME + " TEXT, "
			+ SEND_UP_PRICES + " TEXT, " + CREATE_TIME + " INTEGER)";

	private DBManager mHelper;

	CartHandler(DBManager helper) {
		this.mHelper = helper;
	}

	/**
	 * 全部商品，按加入顺序
	 */
	public synchronized List<CartItemBean> getCart() {
		return query(null, null);
	}

	/**
	 * 全部商品，按商家分组（每组一个商家，组内按加入顺序）
	 */
	public synchronized List<List<CartItemBean>> getCartS() {
		// A LinkedHashMap keeps sellers in the order their first item was added; for items
		// A(seller 5), B(seller 7), C(seller 5) the result is [[A, C], [B]].
		Map<Integer, List<CartItemBean>> map = new LinkedHashMap<Integer, List<CartItemBean>>();
		for (CartItemBean bean : getCart()) {
			List<CartItemBean> list = map.get(bean.getSellerId());
			if (list == null) {
				list = new ArrayList<CartItemBean>();
				map.put(bean.getSellerId(), list);
			}
			list.add(bean);
		}
		return new ArrayList<List<CartItemBean>>(map.values());
	}

	/**
	 * 单个商品，不存在时返回null
	 */
	public synchronized CartItemBean getCartItem(int id) {
		List<CartItemBean> list = query(ID + "=?", new String[] { String.valueOf(id) });
		// id is the primary key, so the list holds at most one element, and an empty list means
		// the product is not in the cart.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 某商家的全部商品
	 */
	public synchronized List<CartItemBean> getCartItemSeller(String sellerId) {
		return query(SELLER_ID + "=?", new String[] { String.valueOf(sellerId) });
	}

	/**
	 * 某商品在购物车中的数量，不在购物车时为0
	 */
	public synchronized int getProCount(int id) {
		CartItemBean bean = getCartItem(id);
		return bean == null ? 0 : bean.getNum();
	}

	public synchronized boolean isExist(int id) {
		return getCartItem(id) != null;
	}

	public synchronized void addCartItem(CartItemBean bean) {
		ContentValues values = toValues(bean);
		// createTime is set only here. CONFLICT_REPLACE deletes any existing row with the same id
		// before inserting, so re-adding a product replaces its count with the bean's num and
		// moves it to the end of the cart order.
		values.put(CREATE_TIME, System.currentTimeMillis());
		mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void updateCartItem(CartItemBean bean) {
		// toValues carries no createTime, so an update keeps the item's place in the order. If no
		// row has this id, nothing is changed.
		mHelper.getWritableDatabase().update(TABLE, toValues(bean), ID + "=?", new String[] { String.valueOf(bean.getId()) });
	}

	public synchronized void delCartItem(int id) {
		mHelper.getWritableDatabase().delete(TABLE, ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * 删除某商家的全部商品（该商家下单后）
	 */
	public synchronized void delCartItemSeller(String sellerId) {
		// Removes every row whose sellerId matches, leaving other sellers' items and their order
		// untouched.
		mHelper.getWritableDatabase().delete(TABLE, SELLER_ID + "=?", new String[] { String.valueOf(sellerId) });
	}

	public synchronized void clearCart() {
		mHelper.getWritableDatabase().delete(TABLE, null, null);
	}

	private ContentValues toValues(CartItemBean bean) {
		ContentValues values = new ContentValues();
		values.put(ID, bean.getId());
		values.put(IMG, bean.getImg());
		values.put(PRICE, bean.getPrice());
		values.put(TITLE, bean.getTitle());
		values.put(NUM, bean.getNum());
		values.put(SELLER_ID, bean.getSellerId());
		values.put(SELLER_NAME, bean.getSellerName());
		values.put(SEND_UP_PRICES, bean.getSendUpPrices());
		return values;
	}

	private List<CartItemBean> query(String selection, String[] args) {
		List<CartItemBean> list = new ArrayList<CartItemBean>();
		// A null selection and args, as getCart passes, returns every row. Sorting by createTime
		// ASC gives the order that every getter and the seller grouping depend on. The cursor is
		// closed in finally even if reading a row throws.
		Cursor c = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, CREATE_TIME + " ASC");
		try {
			while (c.moveToNext()) {
				CartItemBean bean = new CartItemBean();
				bean.setId(c.getInt(c.getColumnIndex(ID)));
				bean.setImg(c.getString(c.getColumnIndex(IMG)));
				bean.setPrice(c.getString(c.getColumnIndex(PRICE)));
				bean.setTitle(c.getString(c.getColumnIndex(TITLE)));
				bean.setNum(c.getInt(c.getColumnIndex(NUM)));
				bean.setSellerId(c.getInt(c.getColumnIndex(SELLER_ID)));
				bean.setSellerName(c.getString(c.getColumnIndex(SELLER_NAME)));
				bean.setSendUpPrices(c.getString(c.getColumnIndex(SEND_UP_PRICES)));
				list.add(bean);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
