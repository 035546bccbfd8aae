/*
 * Fetches pages of order entries through AsyncHttpClientUtil.orderSeller into an XListView. Row
 * actions either open a detail screen or fetch one order and start paying again. onResume builds
 * the list on every resume but calls firstLoad only when MyApp.u is non-null. pgnm and state are
 * shared by the list listener, loadData and doRes. firstLoad sets state 0, pull refresh sets 1 and
 * load more sets 2, and doRes appends rows only for state 2. One LoadingDialog serves both the
 * page loads, where it is shown only when MyApp.idexFragment is 2, and the pay path in
 * loadDetailData.
 */
package com.ellaza.bz.app.fragment.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.EatOrderListBean;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.BaseFragment;
import com.ellaza.bz.app.fragment.adapter.OrderSellerAdapter;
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

public class OrderSellerFragment extends BaseFragment {

	private int pgnm, state;
	private XListView xListView;
	private List<EatOrderListBean> mData;
	private OrderSellerAdapter sAdapter;
	private LoadingDialog mLoadingDialog;

	public OrderSellerFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_seller, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// initViews runs first because it assigns xListView and mLoadingDialog, which initDatas
		// and loadData use.
		initViews();
		initDatas();
		if (MyApp.u != null) {
			firstLoad();
		}
	}

	private void firstLoad() {
		pgnm = 0;
		state = 0;
		mData.clear();
		sAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<EatOrderListBean>();
		sAdapter = new OrderSellerAdapter(mContext, mData);
		xListView.setAdapter(sAdapter);
		sAdapter.setOnOrderSellerListener(new OrderSellerAdapter.OrderSellerListener() {
			@Override
			public void onItem(EatOrderListBean bean) {
				// Opens the detail screen with the row's oid under "KEY_OID".
				Intent intent = AppIntent
						.getOrderSellerDetailActivity(mContext);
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
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setPullLoadEnable(false);
		// Pull refresh is offered only while MyApp.u is non-null; load more stays off until doRes
		// sees a full page.
		xListView.setPullRefreshEnable(MyApp.u != null);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				if (MyApp.u == null) {
					// Without MyApp.u nothing is requested, but onComplete is still called with
					// state 1.
					onComplete(xListView, state);
				} else {
					pgnm = 0;
					loadData();
				}
			}

			@Override
			public void onLoadMore() {
				state = 2;
				pgnm += 1;
				loadData();
			}
		});
	}

	private void loadData() {
		// The dialog is shown only when MyApp.idexFragment equals 2, yet the callback receives it
		// either way.
		if (MyApp.idexFragment == 2) {
			mLoadingDialog.show();
		}
		AsyncHttpClientUtil.getInstance(mContext).orderSeller(pgnm,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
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
						// Undoes the page step from onLoadMore, e.g. a failed request for pgnm 2
						// sets it back to 1.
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
	 * Parses a {code, data:{items, pageSize}} reply. Code 200 replaces rows for states 0 and 1 and
	 * appends them for state 2, while a malformed reply is only logged.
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
				// With pageSize 10, 10 rows enable load more and 4 rows disable it.
				if (temp.size() >= pagesize) {
					xListView.setPullLoadEnable(true);
				} else {
					xListView.setPullLoadEnable(false);
				}
				sAdapter.notifyDataSetChanged();
			} else {
				// Non-200 codes turn load more off without rolling pgnm back.
				xListView.setPullLoadEnable(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadDetailData(int oid) {
		// Shows the dialog and fetches one order by oid, then opens the pay-again screen from
		// getEPayAgainActivity.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadOrderSellerDetail(oid,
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
										.getEPayAgainActivity(mContext);
								intent.putExtra("CART_DATA_KEY", mData);
								startActivity(intent);
							}else{
								// Non-200 codes show the server's "msg" text.
								Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
