/*
 * Keeps the shopping cart in step with the server through one shared instance that sends each cart
 * request via AsyncHttpClientUtil and reads the JSON reply. A reply counts as a success only when
 * its "code" is "200". Results go back through a CartDB_HandlerInterface as cartdbRight or
 * cartdbError, and a server "msg" is shown as a toast. Two in-memory caches hold the cart list: a
 * per-store grouping filled by queryCartList and a flat row list filled by queryCartListNew. The
 * position-based selection and price methods read the per-store grouping, so queryCartList must
 * have filled it before they are called.
 */
package com.ellaza.bz.app.Util.CartDB;

import android.content.Context;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.UI.Cart.CartItem;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopBean;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车数据帮助类
 * 
 */
public class CartDbUtils {

	/**
	 * Set once, from the context passed to the first getInstance call. Every request made here
	 * hands it to AsyncHttpClientUtil.getInstance and to each DefaultAsyncCallback.
	 */
	private static volatile Context mContext;
	/** 使用单例对我们CartDbUtils进行管理 */
	private static volatile CartDbUtils cartDbUtils;

	/**
	 * The outer list has one entry per store, and each inner list holds that store's products as
	 * CartShopBean. queryCartList fills it. isAllSelect, getStoreAllPrice, checkCartListItem and
	 * checkAllCartListItem then index into it by store position and product position.
	 */
	private static List<List<CartShopBean>> mData;

	// 新数据缓存
	private static List<CartItem> cartItems;


	/**
	 * 获取CartDbUtils实例
	 *
	 * @param context
	 */
	private CartDbUtils(Context context) {
		// Only getInstance calls this constructor, and it does so at most once. Because these
		// fields are static, the context and both caches then last for the life of the process
		// unless setCartData swaps in another list.
		this.mContext = context;
		mData = new ArrayList<List<CartShopBean>>();

		cartItems = new ArrayList<CartItem>();
	}

	/**
	 * 单例初始化
	 *
	 * @param context
	 * @return
	 */
	public static CartDbUtils getInstance(Context context) {
		// This is double-checked locking. The volatile field lets the first check, made without
		// the lock, see a fully built instance, and the second check inside the lock stops two
		// threads from both creating one. A context passed on any later call is ignored.
		if (cartDbUtils == null) {
			synchronized (CartDbUtils.class) {
				if (cartDbUtils == null) {
					cartDbUtils = new CartDbUtils(context);
				}
			}
		}
		return cartDbUtils;
	}

	public List<List<CartShopBean>> getCartData() {
		// Returns the live list itself. A caller holding this reference sees later refreshes,
		// because queryCartList and clearCartListItem clear and refill this same list rather than
		// replacing it.
		return mData;
	}

	// 获取新数据
	public List<CartItem> getCartDataNew() {
		// Returns the live flat list that queryCartListNew clears and rebuilds in place, so an
		// adapter holding it only needs to be told that the data changed.
		return cartItems;
	}

	public void setCartData(List<List<CartShopBean>> mData) {
		// Replaces the reference outright. Every index-based method reads whatever list is set
		// here from then on, and a list obtained earlier through getCartData is no longer the one
		// being refreshed.
		this.mData = mData;
	}

	/***** 进入加减判断库存 *****/
	// 返回 2：超过限购，3：库存不足，1：可以加
	public int buyNumCount(String buyLimit, String stockNum, String num) {
		// An empty limit or empty stock means there is no bound, shown as 99999. Example: buyLimit
		// "5", stockNum "10", num "5" gives a count of 6 after adding, and 6 > 5 returns 2. With
		// buyLimit "" and stockNum "3", num "3" gives 4 > 3 and returns 3. Text that is not a
		// number makes valueOf or parseInt throw NumberFormatException.
		int buyLimitInt = TextUtil.isEmpty(buyLimit) ? 99999 : Integer
				.valueOf(buyLimit);
		// A limit of 0 is read as no limit, the same as an empty one, so "0" never blocks an add.
		if (buyLimitInt == 0)
			buyLimitInt = 99999;
		int stockNumInt = TextUtil.isEmpty(stockNum) ? 99999 : Integer
				.parseInt(stockNum);
		int numInt = Integer.parseInt(num);
		// num is the current quantity, and the check is for the quantity after adding one. With
		// num "0" the value tested is 1.
		numInt = numInt + 1;
		// 库存最高99999
		if (numInt > buyLimitInt) {
			// The limit is checked before the stock. When a request breaks both, the result is 2
			// and the limit message is the one shown.
			return 2;
		}
		if (numInt > stockNumInt) {
			return 3;
		}
		return 1;
	}

	/** 加入购物车 */
	public void addCartListItem(String skuid, String num, String buyLimit,
			String stockNum, String num1, final CartDB_HandlerInterface handler) {

		// num1 is the current quantity that goes through the stock and limit check, while num is
		// the value sent to the server. A request goes out only when the check returns 1;
		// otherwise only a toast is shown and the handler is not called.
		int result = buyNumCount(buyLimit, stockNum, num1);
		if (result == 3) {
			ToastUtil.showToast("库存不足");
			return;
		} else if (result == 2) {
			ToastUtil.showToast("每单限购" + buyLimit + "个");
			return;
		}
		// On success this overload does not read the reply's data. It calls queryCartList with the
		// same handler, so the caller's cartdbRight or cartdbError comes from that refresh of
		// mData, after a second request.
		AsyncHttpClientUtil.getInstance(mContext).cart_addSub(skuid, num,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---加入购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							// org.json's getString throws JSONException when the key is missing.
							// That reaches the catch below, which calls cartdbError, so a reply
							// without "code" is handled like any other failure.
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---加入购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							// Any code other than "200" is treated as a failure and goes to the
							// else branch.
							if (code.equals("200")) {

								LogUtil.i("购物车---加入购物车成功：");
								queryCartList(handler);// 更新本地数据

							} else {
								// A reply with a failing code but no "msg" key throws here. The
								// catch still calls cartdbError, so the handler hears of the
								// failure once in either case.
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---加入购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---加入购物车失败1");
								}

								if (handler != null) {
									handler.cartdbError("");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---加入购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);

						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---加入购物车失败2：" + t);
					}

				});

	}

	/** 加入购物车 */
	public void addCartListItem(String skuid, String num,
			final CartDB_HandlerInterface handler) {

		// Unlike the five-argument overload, this one runs no stock or limit check first and does
		// not refresh mData. On success it passes the reply's data.markerNum and data.status
		// straight to cartdbRight.
		AsyncHttpClientUtil.getInstance(mContext).cart_addSub(skuid, num,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---加入购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---加入购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}
							if (code.equals("200")) {
								// "data" is read as a string and parsed again. A missing
								// "markerNum" or "status" inside it throws, and the catch turns
								// that into cartdbError.
								JSONObject jo = new JSONObject(
										jsonObject.getString("data"));
								String num = jo.getString("markerNum");
								String status = jo.getString("status");
								if (handler != null) {
									handler.cartdbRight(num, status);
								}
							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---加入购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---加入购物车失败1");
								}

								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---加入购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						LogUtil.i("购物车---加入购物车失败2：" + t);
						if (handler != null) {
							handler.cartdbError("");
						}

					}

				});

	}

	/** 购物车直接设置商品数量 */
	public void cartSetingNum(String skuid, String num,
			final CartDB_HandlerInterface handler) {

		// Sends num as the new quantity for skuid rather than an increment, then reports markerNum
		// and status as the add methods do. Neither cache is changed, so a list refresh is needed
		// to show the new quantity.
		AsyncHttpClientUtil.getInstance(mContext).cart_setingNum(skuid, num,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---购物车直接设置商品数量t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---购物车直接设置商品数量失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}
							if (code.equals("200")) {

								LogUtil.i("购物车---购物车直接设置商品数量成功：");
								JSONObject jo = new JSONObject(
										jsonObject.getString("data"));
								String num = jo.getString("markerNum");
								String status = jo.getString("status");
								if (handler != null) {
									handler.cartdbRight(num, status);
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---购物车直接设置商品数量失败：" + msg);
								} else {
									LogUtil.i("购物车---购物车直接设置商品数量失败1");
								}

								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---购物车直接设置商品数量失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						LogUtil.i("购物车---购物车直接设置商品数量失败2：" + t);
						if (handler != null) {
							handler.cartdbError("");
						}

					}

				});

	}

	/** 购物车获取角标 */
	public void countCartListItem(final CartDB_HandlerInterface handler) {
		// When AppConfig.u is empty, no request is sent and the handler gets "u=null" at once,
		// synchronously, before this method returns.
		if (TextUtil.isEmpty(AppConfig.u)) {
			if (handler != null) {
				handler.cartdbError("u=null");
			}
			return;
		}
		AsyncHttpClientUtil.getInstance(mContext).cart_markerNum(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---购物车角标t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---购物车角标失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---购物车角标成功：");
								JSONObject jo = new JSONObject(
										jsonObject.getString("data"));
								String num = jo.getString("markerNum");
								if (handler != null) {
									// Only the badge count is reported. The second argument is
									// always empty here, unlike the add methods, which pass a
									// status.
									handler.cartdbRight(num, "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---购物车角标失败：" + msg);
								} else {
									LogUtil.i("购物车---购物车角标失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---购物车角标失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---购物车角标失败4：");
					}

				});

	}

	/** 清空购物车 */
	public void clearCartListItem(final CartDB_HandlerInterface handler) {

		// Same guard as the badge query: with AppConfig.u empty, the handler gets "u=null" and the
		// server is never asked.
		if (TextUtil.isEmpty(AppConfig.u)) {
			if (handler != null) {
				handler.cartdbError("u=null");
			}
			return;
		}

		AsyncHttpClientUtil.getInstance(mContext).cart_clearAll(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---清空购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---清空购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---清空购物车成功：");
								// Only mData is emptied on success. cartItems keeps its rows until
								// queryCartListNew runs again.
								mData.clear();
								if (handler != null) {
									handler.cartdbRight("", "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---清空购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---清空购物车失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---清空购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---清空购物车失败2：" + t);
					}

				});

	}

	/**** 判断商家全选 ****/
	public boolean isAllSelect(int storePosition) {
		// Returns true only when the store has at least one item with status "1" and every such
		// item is selected. Items with any other status are ignored by both loops.
		boolean isSelect = true;
		boolean isNo = true;
		for (CartShopBean shopBean : mData.get(storePosition)) {
			if (shopBean.getStatus().equals("1")) {
				if (!shopBean.isSelect()) {
					isSelect = false;
				}
			}
		}

		// isNo stays true when no item has status "1". Example: a store whose two items both have
		// status "0" returns false even though isSelect is still true. One selected status-"1"
		// item plus an unselected status-"0" item returns true.
		for (CartShopBean shopBean : mData.get(storePosition)) {
			if (shopBean.getStatus().equals("1")) {
				isNo = false;
			}
		}
		return isNo ? false : isSelect;
	}

	/**** 计算商家金额 ****/
	public float getStoreAllPrice(int storePosition) {
		// Adds price times quantity for each selected item, whatever its status. Example: price
		// "12.5" with quantity "3" adds 37.5. A price or quantity that is not a number throws
		// NumberFormatException out of this method.
		float pirce = 0;
		for (CartShopBean shopBean : mData.get(storePosition)) {
			if (shopBean.isSelect()) {
				pirce += Float.parseFloat(shopBean.getShopPricce())
						* Integer.parseInt(shopBean.getShopNum());
			}
		}
		// The float total is formatted by TextUtil.fomatFolat and parsed back. The value returned
		// is whatever that formatting keeps, not the raw sum.
		return Float.parseFloat(TextUtil.fomatFolat(pirce));
	}

	/** 删除购物车 */
	public void delCartListItem(String pid,
			final CartDB_HandlerInterface handler) {

		// Neither cache is changed on success. The removed item stays in mData until the caller
		// runs queryCartList.
		AsyncHttpClientUtil.getInstance(mContext).cart_del(pid,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---删除购物车商品t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---删除购物车商品失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---删除购物车商品成功：");

								if (handler != null) {
									handler.cartdbRight("", "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---删除购物车商品失败：" + msg);
								} else {
									LogUtil.i("购物车---删除购物车商品失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---删除购物车商品失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---删除购物车商品失败2：" + t);
					}

				});

	}

	/** 选中商品和取消选中 */
	public void checkCartListItem(final int storePosition,
			final int goodPosition, final CartDB_HandlerInterface handler) {

		// storePosition and goodPosition index into mData as it is now. The callback below uses
		// the same indices to write the new selection, so mData must still have that shape when
		// the reply arrives.
		final String id = mData.get(storePosition).get(goodPosition).getPid();

		// Only items with status "1" can be toggled. Any other status calls cartdbError without
		// sending a request.
		if (!mData.get(storePosition).get(goodPosition).getStatus()
				.equals("1")) {
			if (handler != null) {
				handler.cartdbError("");
			}
			return;
		}

		// Sends the opposite of the current state: "1" asks to select an unselected item, and "0"
		// asks to deselect a selected one.
		final String cart_option = !mData.get(storePosition)
				.get(goodPosition).isSelect() ? "1" : "0";

		AsyncHttpClientUtil.getInstance(mContext).cart_check(id, cart_option,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---选中商品和取消选中t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---选中商品和取消选中失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---选中商品和取消选中成功：");

								// The local flag changes only after the server confirms, so a
								// failed request leaves mData matching the server.
								if (cart_option.equals("0")) {
									mData.get(storePosition).get(goodPosition)
											.setSelect(false);// 更新本地数据
								} else {
									mData.get(storePosition).get(goodPosition)
											.setSelect(true);// 更新本地数据
								}

								if (handler != null) {
									// Passes the option that was applied, "1" or "0", so the
									// caller knows which way the item moved.
									handler.cartdbRight(cart_option, "");
								}
							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---选中商品和取消选中失败：" + msg);
								} else {
									LogUtil.i("购物车---选中商品和取消选中失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---选中商品和取消选中失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);

						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---选中商品和取消选中失败2：" + t);
					}

				});

	}

	/** 选中所有商品和取消选中 */
	public void checkAllCartListItem(final int storePosition,
			final CartDB_HandlerInterface handler) {

		// A store with no items returns without calling the handler, so the caller gets no
		// callback at all in this case.
		if (mData.get(storePosition) == null
				|| mData.get(storePosition).size() == 0) {
			return;
		}
		// The action is to select all when any status-"1" item is unselected, and to deselect all
		// otherwise. Example: items selected, unselected and status "0" give "1". If every
		// status-"1" item is already selected, the option is "0".
		boolean isSelect = false;
		for (int i = 0; i < mData.get(storePosition).size(); i++) {
			if (mData.get(storePosition).get(i).getStatus().equals("1")) {
				if (!mData.get(storePosition).get(i).isSelect()) {
					isSelect = true;
				}
			}

		}
		// The store id comes from the first item. queryCartList copies the same sid onto every
		// item of a store, so any item would give it.
		final String id = mData.get(storePosition).get(0).getSid();
		final String cart_option = isSelect ? "1" : "0";

		AsyncHttpClientUtil.getInstance(mContext).cart_checkAll(id,
				cart_option, new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---商家选中或取消选中t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---商家选中或取消选中失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---商家选中或取消选中成功：");
								boolean b = false;
								if (cart_option.equals("1")) {
									b = true;
								}
								// Only status-"1" items take the new flag, matching the items
								// isAllSelect counts. Items with other statuses keep the flag the
								// server last sent.
								for (int i = 0; i < mData.get(storePosition)
										.size(); i++) {
									if (mData.get(storePosition).get(i)
											.getStatus().equals("1")) {
										mData.get(storePosition).get(i)
												.setSelect(b);
									}
								}
								if (handler != null) {
									handler.cartdbRight(cart_option, "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---商家选中或取消选中失败：" + msg);
								} else {
									LogUtil.i("购物车---商家选中或取消选中失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---商家选中或取消选中失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---商家选中或取消选中失败2：" + t);
					}

				});

	}

	/** 查询购物车列表 */
	public void queryCartList(final CartDB_HandlerInterface handler) {
		// Empties mData before reporting "u=null", so screens that read getCartData show an empty
		// cart rather than an earlier one.
		if (TextUtil.isEmpty(AppConfig.u)) {
			mData.clear();
			if (handler != null) {
				handler.cartdbError("u=null");
			}
			return;
		}
		AsyncHttpClientUtil.getInstance(mContext).cart_list(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("查询购物车---购物车列表t：" + t);
							CartShopListBean cartShopListBean = JsonUtil
									.parseJsonToBean(t, CartShopListBean.class);
							// JsonUtil maps the whole reply onto CartShopListBean. A parse failure
							// or a null bean throws, and the catch clears mData and calls
							// cartdbError.
							String code = cartShopListBean.getCode();

							// Cleared before the code is checked, so every path after this,
							// success or failure, starts from an empty list.
							mData.clear();

							if (code == null || code.isEmpty()) {
								mData.clear();
								if (handler != null) {
									handler.cartdbError("");
								}
								LogUtil.i("查询购物车---购物车列表失败：");
								return;
							}

							if (code.equals("200")) {

								// A missing data object, or a store whose pitems list is null,
								// throws a NullPointerException here or in the inner loop. The
								// catch handles it, leaving mData empty.
								List<CartShopListBean.DataBean.ItemsBean> items = cartShopListBean
										.getData().getItems();
								if (items != null && items.size() > 0) {
									for (int i = 0; i < items.size(); i++) {
										// One inner list is built for each store. Every product
										// bean also carries the store's sid and name, which
										// checkAllCartListItem relies on when it reads the sid
										// from the first item.
										List<CartShopBean> list = new ArrayList<CartShopBean>();
										CartShopListBean.DataBean.ItemsBean itemsBean = items.get(i);
										List<CartShopListBean.DataBean.ItemsBean.PitemsBean> ptItems = itemsBean
												.getPitems();
										for (int j = 0; j < ptItems.size(); j++) {
											CartShopListBean.DataBean.ItemsBean.PitemsBean pitemsBean = ptItems
													.get(j);

											CartShopBean shopBean = new CartShopBean();
											// The concatenation with "" turns the value into the
											// String the bean stores. The same is done for pid and
											// num below.
											shopBean.setSid(itemsBean.getSid()
													+ "");
											shopBean.setStoreName(itemsBean
													.getSname());
											shopBean.setPid(pitemsBean.getPid()
													+ "");
											shopBean.setShopImg(pitemsBean
													.getImg());
											shopBean.setShopPricce(pitemsBean
													.getPrice());
											shopBean.setShopNum(pitemsBean
													.getNum() + "");
											shopBean.setShopTitle(pitemsBean
													.getTitle());
											shopBean.setBuyNumOrder(pitemsBean
													.getBuyNum());
											shopBean.setInventory(pitemsBean
													.getInventory());

											shopBean.setStatus(pitemsBean
													.getStatus());
											// The selection comes from the server's isCheck flag,
											// so local selections are replaced by the server's
											// state on every refresh.
											shopBean.setSelect(pitemsBean
													.getIsCheck());

											list.add(shopBean);
										}
										mData.add(list);
									}
								}

								// Success is reported even when the server returned no stores,
								// leaving mData empty.
								if (handler != null) {
									handler.cartdbRight("", "");
								}

							} else {
								// Any other code leaves the list empty, and the server message is
								// shown when present.
								mData.clear();

								if (handler != null) {
									handler.cartdbError("");
								}
								// getMsg() returning null would throw here, after cartdbError has
								// already run. The catch would then call cartdbError a second
								// time.
								if (!cartShopListBean.getMsg().isEmpty()) {
									ToastUtil.showToast(cartShopListBean
											.getMsg());
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							mData.clear();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("查询购物车---购物车列表失败1：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						mData.clear();
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("查询购物车---购物车列表失败2：" + t);
					}

				});

	}

	// --------新增--------
	/** 删除购物车 */
	public void delCartListItemNew(String pid,
			final CartDB_HandlerInterface handler) {

		// Works the same way as delCartListItem. Neither cache changes, so the caller refreshes
		// cartItems with queryCartListNew.
		AsyncHttpClientUtil.getInstance(mContext).cart_del(pid,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---删除购物车商品t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---删除购物车商品失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---删除购物车商品成功：");

								if (handler != null) {
									handler.cartdbRight("", "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---删除购物车商品失败：" + msg);
								} else {
									LogUtil.i("购物车---删除购物车商品失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---删除购物车商品失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---删除购物车商品失败2：" + t);
					}

				});

	}

	/** 加入购物车 */
	public void addCartListItemNew(String skuid, String num,
			final CartDB_HandlerInterface handler) {

		// Same request and reply handling as the two-argument addCartListItem: no local stock
		// check, and markerNum and status come straight from the reply.
		AsyncHttpClientUtil.getInstance(mContext).cart_addSub(skuid, num,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---加入购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---加入购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}
							if (code.equals("200")) {
								JSONObject jo = new JSONObject(
										jsonObject.getString("data"));
								String num = jo.getString("markerNum");
								String status = jo.getString("status");
								if (handler != null) {
									handler.cartdbRight(num, status);
								}
							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---加入购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---加入购物车失败1");
								}

								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---加入购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						LogUtil.i("购物车---加入购物车失败2：" + t);
						if (handler != null) {
							handler.cartdbError("");
						}

					}

				});

	}

	/** 加入购物车 */
	public void addCartListItem(String skuid,
			final CartDB_HandlerInterface handler) {

		// Always asks for a quantity of "1" and skips the stock and limit check. Success reports
		// markerNum and status from the reply.
		AsyncHttpClientUtil.getInstance(mContext).cart_addSub(skuid, "1",
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---加入购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---加入购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---加入购物车成功：");
								JSONObject jo = new JSONObject(
										jsonObject.getString("data"));
								String num = jo.getString("markerNum");
								String status = jo.getString("status");
								if (handler != null) {
									handler.cartdbRight(num, status);
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---加入购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---加入购物车失败1");
								}

								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---加入购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						LogUtil.i("购物车---加入购物车失败2：" + t);
						if (handler != null) {
							handler.cartdbError("");
						}

					}

				});

	}

	/** 选中商品和取消选中 */
	public void checkCartListItemNew(String pid, final String cart_option,
			final CartDB_HandlerInterface handler) {

		// The caller chooses both the product id and the option, because there is no index into a
		// cache here. No cache is updated, so the caller has to change its row or call
		// queryCartListNew.
		AsyncHttpClientUtil.getInstance(mContext).cart_check(pid, cart_option,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---选中商品和取消选中t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---选中商品和取消选中失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---选中商品和取消选中成功：");

								if (handler != null) {
									handler.cartdbRight(cart_option, "");
								}
							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---选中商品和取消选中失败：" + msg);
								} else {
									LogUtil.i("购物车---选中商品和取消选中失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---选中商品和取消选中失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);

						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---选中商品和取消选中失败2：" + t);
					}

				});

	}

	/** 清空购物车 */
	public void clearCartListItemNew(final CartDB_HandlerInterface handler) {

		// Same guard as clearCartListItem. The difference is that on success this version empties
		// neither mData nor cartItems.
		if (TextUtil.isEmpty(AppConfig.u)) {
			if (handler != null) {
				handler.cartdbError("u=null");
			}
			return;
		}

		AsyncHttpClientUtil.getInstance(mContext).cart_clearAll(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---清空购物车t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---清空购物车失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---清空购物车成功：");
								if (handler != null) {
									handler.cartdbRight("", "");
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---清空购物车失败：" + msg);
								} else {
									LogUtil.i("购物车---清空购物车失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---清空购物车失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---清空购物车失败2：" + t);
					}

				});

	}

	/** 选中所有商品和取消选中 */
	public void checkAllCartListItemNew(final String sid,
			final String cart_option, final CartDB_HandlerInterface handler) {

		// The caller picks the store and the option, and no status filtering or cache update
		// happens here.
		AsyncHttpClientUtil.getInstance(mContext).cart_checkAll(sid,
				cart_option, new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("购物车---商家选中或取消选中t：" + t);
							JSONObject jsonObject = new JSONObject(t);
							String code = jsonObject.getString("code");

							if (code == null || code.isEmpty()) {
								LogUtil.i("购物车---商家选中或取消选中失败2");
								if (handler != null) {
									handler.cartdbError("");
								}
								return;
							}

							if (code.equals("200")) {

								LogUtil.i("购物车---商家选中或取消选中成功：");
								if (handler != null) {
									// Echoes the sid and option back so the handler can find which
									// store's rows to update.
									handler.cartdbRight(sid, cart_option);
								}

							} else {
								String msg = jsonObject.getString("msg");
								if (!TextUtil.isEmpty(msg)) {
									ToastUtil.showToast(msg);
									LogUtil.i("购物车---商家选中或取消选中失败：" + msg);
								} else {
									LogUtil.i("购物车---商家选中或取消选中失败1");
								}
								if (handler != null) {
									handler.cartdbError("");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("购物车---商家选中或取消选中失败3：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("购物车---商家选中或取消选中失败2：" + t);
					}

				});

	}

	/** 查询新购物车列表 */
	public void queryCartListNew(final CartDB_HandlerInterface handler) {
		// cartItems is emptied before "u=null" is reported, so an adapter bound to getCartDataNew
		// shows no rows.
		if (TextUtil.isEmpty(AppConfig.u)) {
			cartItems.clear();
			if (handler != null) {
				handler.cartdbError("u=null");
			}
			return;
		}
		AsyncHttpClientUtil.getInstance(mContext).cart_list(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("查询购物车---购物车列表t：" + t);
							CartShopListBean cartShopListBean = JsonUtil
									.parseJsonToBean(t, CartShopListBean.class);
							String code = cartShopListBean.getCode();

							// Cleared before the code check. A failing code therefore leaves the
							// list empty too, even though the else branch below does not clear it
							// again.
							cartItems.clear();

							if (code == null || code.isEmpty()) {
								if (handler != null) {
									handler.cartdbError("");
								}
								LogUtil.i("查询购物车---购物车列表失败：");
								return;
							}

							if (code.equals("200")) {

								List<CartShopListBean.DataBean.ItemsBean> items = cartShopListBean
										.getData().getItems();

								if (items != null && items.size() > 0) {
									for (int i = 0; i < items.size(); i++) {

										// Each store adds its own rows in a fixed order. Example:
										// two stores with three and one products give 1+3+1 and
										// 1+1+1 rows, eight in all. Type-2 rows hold the store's
										// sid, so a product row can name its store.
										CartShopListBean.DataBean.ItemsBean itemsBean = items.get(i);
										// 每个商家：类型1条目、各商品(类型2)、类型3条目
										cartItems.add(new CartItem(
												1, itemsBean));

										List<CartShopListBean.DataBean.ItemsBean.PitemsBean> ptItems = itemsBean
												.getPitems();
										for (int j = 0; j < ptItems.size(); j++) {
											cartItems
													.add(new CartItem(
															2,
															itemsBean.getSid(),
															ptItems.get(j)));
										}

										cartItems.add(new CartItem(
												3, itemsBean));

									}
								}

								// Success is reported after every store has been flattened,
								// including when the server returned no stores and cartItems stays
								// empty.
								if (handler != null) {
									handler.cartdbRight("", "");
								}
							} else {
								if (handler != null) {
									handler.cartdbError("");
								}
								if (!cartShopListBean.getMsg().isEmpty()) {
									ToastUtil.showToast(cartShopListBean
											.getMsg());
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							// Cleared again because the exception may have come partway through
							// the loop, which would leave a partly built list. The list is emptied
							// before the error is reported.
							cartItems.clear();
							if (handler != null) {
								handler.cartdbError("");
							}
							LogUtil.i("查询购物车---购物车列表失败1：" + e.getMessage());
						}

					}

					@Override
					public void onFail(int errorNo, String t) {
						super.onFail(errorNo, t);
						// A network failure also empties cartItems, so the flat list never shows
						// rows from an earlier query once a refresh has failed.
						cartItems.clear();
						if (handler != null) {
							handler.cartdbError("");
						}
						LogUtil.i("查询购物车---购物车列表失败2：" + t);

					}

				});

	}

}
