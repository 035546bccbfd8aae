/*
 * Fetches pages of order entries through AsyncHttpClientUtil.orderGroup into an XListView and
 * opens a detail screen when a row is tapped. Loading depends on MyApp.u. When it is null,
 * onResume still builds the list but requests nothing, and pull refresh is disabled and ended at
 * once. pgnm and state are shared by the list listener, loadData and doRes. firstLoad sets state
 * 0, pull refresh sets 1 and load more sets 2. doRes appends rows only for state 2 and replaces
 * them otherwise.
 */
package com.ellaza.bz.app.fragment.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.BuyOrderListBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.fragment.BaseFragment;
import com.ellaza.bz.app.fragment.adapter.OrderGroupAdapter;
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

public class OrderGroupFragment extends BaseFragment {

	private int pgnm, state;
	private XListView xListView;
	private List<BuyOrderListBean> mData;
	private OrderGroupAdapter bAdapter;

	public OrderGroupFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_group, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// initViews has to run first since it assigns xListView, which initDatas then gives the
		// adapter.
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
		bAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadData();
	}

	@Override
	protected void initDatas() {
		mData = new ArrayList<BuyOrderListBean>();
		bAdapter = new OrderGroupAdapter(mContext, mData);
		xListView.setAdapter(bAdapter);
	}

	@Override
	protected void initViews() {
		xListView = (XListView) findViewById(R.id.xlistview);
		// Load more starts off and is switched on only after doRes sees a full page.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(MyApp.u != null);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				// With MyApp.u null no request is made, but onComplete is still called with state
				// 1 so the refresh is ended.
				if (MyApp.u == null) {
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
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item id is used directly as an index into mData; negative ids are ignored
				// and never index the list.
				int i = (int) id;
				if (i >= 0) {
					Intent intent = AppIntent
							.getOrderGroupDetailActivity(mContext);
					intent.putExtra("KEY_OID", mData.get(i).getOid());
					startActivity(intent);
				}
			}
		});
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).orderGroup(pgnm,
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
						// Rolls back the page step from onLoadMore, but never below 0: a failed
						// load more at pgnm 1 returns it to 0.
						if (state == 2 && pgnm > 0) {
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
						// Only the first load (state 0) holds the calling thread for one second
						// after the start message.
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
	 * Parses a {code, data:{items, pageSize}} reply; a malformed reply is only logged and leaves
	 * the rows as they are.
	 */
	private void doRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == 200) {
				JSONObject data = json.getJSONObject("data");
				String items = data.getString("items");
				int pagesize = data.getInt("pageSize");
				Type typeOfT = new TypeToken<List<BuyOrderListBean>>() {
				}.getType();
				List<BuyOrderListBean> temp = new Gson().fromJson(items, typeOfT);
				if (state != 2) {
					mData.clear();
				}
				mData.addAll(temp);
				// With pageSize 10, a page of 10 rows enables load more and 8 rows disable it.
				if (temp.size() >= pagesize) {
					xListView.setPullLoadEnable(true);
				} else {
					xListView.setPullLoadEnable(false);
				}
				bAdapter.notifyDataSetChanged();
			} else {
				// Any non-200 code turns load more off; pgnm is not rolled back here.
				xListView.setPullLoadEnable(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
