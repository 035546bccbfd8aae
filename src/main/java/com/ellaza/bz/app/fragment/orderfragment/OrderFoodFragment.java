/*
 * Fetches pages of order entries through AsyncHttpClientUtil.orderFood into an XListView, and lets
 * each row either open a detail screen or start paying again. Each resume rebuilds the list and
 * adapter and runs firstLoad, so the shown data restarts at page 0. The fields pgnm and state are
 * shared by the list listener, loadData and doRes. firstLoad sets state 0, pull refresh sets 1 and
 * load more sets 2. The response handling reads state to choose between replacing and appending
 * rows, and to roll pgnm back after a failed load more. The pay action takes a separate path
 * through loadDetailData, which fetches one order and hands it to the pay-again screen.
 */
package com.ellaza.bz.app.fragment.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.EatOrderListBean;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.BaseFragment;
import com.ellaza.bz.app.fragment.adapter.OrderEatAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点餐
 */

public class OrderFoodFragment extends BaseFragment {

	private int pgnm, state;
	private XListView xListView;
	private List<EatOrderListBean> mData;
	private OrderEatAdapter eAdapter;
	private LoadingDialog mLoadingDialog;

	public OrderFoodFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_food, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// initDatas must run before initViews here because it assigns xListView, which initViews
		// then uses to attach the refresh listener.
		initDatas();
		initViews();
		firstLoad();
	}

	/**
	 * Resets paging to page 0, empties the visible list at once and triggers the list's
	 * first-refresh display before requesting.
	 */
	private void firstLoad() {
		pgnm = 0;
		state = 0;
		mData.clear();
		eAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<EatOrderListBean>();
		eAdapter = new OrderEatAdapter(mContext, mData);
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setAdapter(eAdapter);
		eAdapter.setOrderEatListener(new OrderEatAdapter.OrderEatListener() {
			@Override
			public void onItem(EatOrderListBean bean) {
				// Opens the detail screen with the row's oid under "KEY_OID".
				Intent intent = AppIntent
						.getOrderFoodDetailActivity(mContext);
				intent.putExtra("KEY_OID", bean.getOid());
				startActivity(intent);
			}

			@Override
			public void onPay(EatOrderListBean bean) {
				loadDetailData(bean.getOid());
			}
		});
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh resets to page 0; doRes then replaces the rows because state is not 2.
				state = 1;
				pgnm = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				// Load more asks for the next page; if that fails, pgnm is stepped back so the
				// same page is asked for next time.
				state = 2;
				pgnm += 1;
				loadData();
			}
		});
	}
	
	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).orderFood(pgnm,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doRes(s);
						onComplete(xListView, state);
						AnimationUtil.toggleEmptyView(
								findViewById(R.id.contanierEmpty),
								mData.isEmpty());
					}

					public void onFail(int code, String s) {
						super.onFail(code, s);
						// Undoes the page step from onLoadMore, e.g. pgnm 3 after a failure goes
						// back to 2.
						if (state == 2) {
							pgnm -= 1;
						}
						onComplete(xListView, state);
						AnimationUtil.toggleEmptyView(
								findViewById(R.id.contanierEmpty),
								mData.isEmpty());
					};

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only on the first load (state 0) is the calling thread held for one
						// second after the start message.
						if (state == 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Parses a {code, data:{items, pageSize}} reply; only code 200 changes the rows, and a
	 * malformed reply is only logged.
	 */
	private void doRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == 200) {
				JSONObject data = json.getJSONObject("data");
				String items = data.getString("items");
				int pagesize = data.getInt("pageSize");
				Type typeOfT = new TypeToken<List<EatOrderListBean>>() {
				}.getType();
				List<EatOrderListBean> temp = new Gson().fromJson(items,
						typeOfT);
				if (state != 2) {
					mData.clear();
				}
				mData.addAll(temp);
				// A full page means more may follow: with pageSize 10, 10 rows enable load more
				// and 7 rows disable it.
				if (temp.size() >= pagesize) {
					xListView.setPullLoadEnable(true);
				} else {
					xListView.setPullLoadEnable(false);
				}
				eAdapter.notifyDataSetChanged();
			} else if (state == 2) {
				pgnm -= 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadDetailData(int oid) {
		// Shows the loading dialog and fetches the order by oid; the same dialog is handed to the
		// callback.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadOrderFoodDetail(oid,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject jsonObject = new JSONObject(s);
							if (jsonObject.getInt("code") == 200) {
								String data = jsonObject.getString("data");
								// This local mData shadows the list field and holds only the
								// fetched detail, passed on under "CART_DATA_KEY".
								OrderFoodDetailBean mData = new Gson()
										.fromJson(data,
												OrderFoodDetailBean.class);
								Intent intent = AppIntent
										.getOPayAgainActivity(mContext);
								intent.putExtra("CART_DATA_KEY", mData);
								startActivity(intent);
							}else{
								// Other codes show the server's "msg" text.
								Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
