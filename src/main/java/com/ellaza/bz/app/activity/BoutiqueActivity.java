/*
 * Shows a paged list of boutique items in an XListView and opens a product detail screen when a
 * row is tapped. A first load, a pull-to-refresh and a load-more each set pageNumber and state,
 * then call loadData. The request callback passes the response to doRes or, on failure, steps the
 * page back. doRes replaces or appends to mData, decides whether more pages can be loaded, and
 * hands state to BaseActivity.onComplete to end the list's progress.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.BoutiqueAdapter;
import com.ellaza.bz.app.bean.BoutiqueBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精品团列表
 */
public class BoutiqueActivity extends BaseActivity {

	private XListView xlistview;
	private List<BoutiqueBean> mData;
	private BoutiqueAdapter mAdapter;
	/**
	 * Zero-based page index sent to the server; after a failed load-more the retry asks for the
	 * same page: page 0 loaded, load-more asks for 1, it fails, pageNumber returns to 0, and the
	 * next load-more asks for 1 again.
	 */
	private int pageNumber;
	/**
	 * 0 is the first load, 1 a pull refresh and 2 a load-more; the value decides whether doRes
	 * clears mData and how onComplete ends the list's progress.
	 */
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boutique);
		initNav("精品团");
		initNavHeader();
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mData = new ArrayList<BoutiqueBean>();
		mAdapter = new BoutiqueAdapter(mData, mContext);

		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pageNumber = 0;
				state=1;
				loadData();
			}

			@Override
			public void onLoadMore() {
				state=2;
				pageNumber++;
				loadData();
			}
		});

		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, not the position, indexes mData, so this relies on the adapter's id
				// being the data index; negative ids are skipped, which ListView gives header and
				// footer rows when it wraps the adapter with headers.
				if ((int) id >= 0) {

					Intent intent = AppIntent
							.getIProductDetailActivity(mContext);
					intent.putExtra("PID_KEY", mData.get((int) id)
							.getPid());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		firstLoad();

	}

	private void firstLoad() {
		pageNumber = 0;
		state = 0;
		xlistview.fisrtRefresh();
		loadData();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).ProductBoutique(pageNumber,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						doRes(t);
					}
					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						try {
							// 请求开始后等待一秒
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(int errorNo, String strMsg) {
						// Only load-more moved the page forward, so only state 2 steps it back.
						if (state == 2) {
							pageNumber--;
						}
						onComplete(xlistview, state);
					}
				});
	}

	private void doRes(String res) {
		try {
			JSONObject object = new JSONObject(res);
			int code = object.getInt("code");
			if (code == 200) {
				JSONObject mJO = new JSONObject(object.getString("data"));
				int pagesize = mJO.getInt("pageSize");
				String obj = mJO.getString("items");
				Type type = new TypeToken<List<BoutiqueBean>>() {
				}.getType();
				List<BoutiqueBean> mShopInfos = new Gson().fromJson(obj, type);
				// Any state other than load-more replaces the list; load-more appends to it.
				if (state != 2) {
					mData.clear();
				}
				mData.addAll(mShopInfos);
				mAdapter.notifyDataSetChanged();
				// A full page means more may follow: with pageSize 10, 10 items enable
				// pull-to-load and 7 items disable it.
				if (mShopInfos.size() >= pagesize) {
					xlistview.setPullLoadEnable(true);
				} else {
					xlistview.setPullLoadEnable(false);
				}

			} else {
				if (state == 2) {
					pageNumber--;
				}
				xlistview.setPullLoadEnable(false);
			}
		} catch (JSONException e) {
			if (state == 2) {
				pageNumber--;
			}
		} finally {
			// The finally block ends the refresh or load-more animation after a success, a server
			// error code and a JSON error alike.
			onComplete(xlistview, state);
		}
	}
}
