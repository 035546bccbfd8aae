/*
 * Shows paged search results for a keyword received under KEYWORDS and routes a tapped result to a
 * screen chosen by its type. initDatas reads the keyword and calls firstLoad, which requests page
 * 0 through loadData only if the keyword is present. The fields pgnm and state are shared by the
 * list callbacks, loadData's callback and doRes, which uses state to replace or append results and
 * pageSize to decide whether more pages may exist.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.SearchAdapter;
import com.ellaza.bz.app.bean.SearchBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 搜索结果
 *
 */
public class SearchResultActivity extends BaseActivity {
	/**
	 * Extra key used both to read the incoming keyword and to pass it back to the search screen.
	 */
	public static final String KEYWORDS = "KEYWORDS";
	private XListView xListView;
	private SearchAdapter mAdapter;
	private List<SearchBean> mData;

	private String keywords;
	private int pgnm;
	/**
	 * 0 for the first load, 1 for pull-to-refresh, 2 for load-more.
	 */
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchresult);
		initNavHeader();
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {

		xListView = (XListView) findViewById(R.id.xlistview);
		mData = new ArrayList<SearchBean>();
		mAdapter = new SearchAdapter(mData, mContext);
		xListView.setAdapter(mAdapter);
		xListView
				.setXListViewListener(new XListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						// Refresh asks for page 0 again, and doRes then replaces the whole list.
						pgnm = 0;
						state = 1;
						loadData();
					}

					@Override
					public void onLoadMore() {
						// pgnm advances before the request and is rolled back if the request
						// fails.
						pgnm = pgnm + 1;
						state = 2;
						loadData();
					}
				});

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int i, long l) {
				// The row id is used directly as the index into mData. Header and footer rows
				// report a negative id and are ignored.
				if ((int) l >= 0) {
					SearchBean bean = mData.get((int) l);
					Intent intent = null;
					// Type 1 and 2 open product lists with KEY_SID, type 3 opens the seller detail
					// with SID_KEY; any other type leaves intent null and nothing opens.
					switch (bean.getType()) {
					case 1:
						intent = AppIntent.getEcomProListActivity(mContext);
						intent.putExtra("KEY_SID", bean.getSid());
						break;
					case 2:
						intent = AppIntent.getProductListActivity(mContext);
						intent.putExtra("KEY_SID", bean.getSid());
						break;
					case 3:
						intent = AppIntent.getISellerDetailActivity(mContext);
						intent.putExtra("SID_KEY", bean.getSid());
						break;
					}
					if (intent != null)
						startActivity(intent);
				}
			}
		});

		findViewById(R.id.Nav_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
							public void onClick(View view) {
			            finish();
			        }
			    });
		findViewById(R.id.SearchBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
							public void onClick(View view) {
						Intent intent = AppIntent
								.getSearchActivity(mContext);
						// Reopens the search screen with the current keyword.
						intent.putExtra(KEYWORDS, keywords);
						startActivity(intent);
			        }
			    });

	}

	/**
	 * Without a keyword no request is made and both pull-to-refresh and load-more stay disabled,
	 * leaving the list empty.
	 */
	private void firstLoad() {
		mData.clear();
		state = 0;
		xListView.fisrtRefresh();
		boolean flag = false;
		if (!TextUtil.isEmpty(keywords)) {
			flag = true;
			loadData();
		}
		xListView.setPullRefreshEnable(flag);
		xListView.setPullLoadEnable(flag);
	}

	@Override
	protected void initDatas() {
		keywords = getIntent().getStringExtra(KEYWORDS);
		TextView TitTxt = (TextView) findViewById(R.id.infoTxt);
		TitTxt.setText(keywords);

		firstLoad();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).Search(keywords, pgnm,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doRes(s);
						onComplete(xListView, state);
					}

					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						// The pgnm > 0 check keeps a failed load-more from moving the page below
						// 0.
						if (state == 2 && pgnm > 0) {
							pgnm = pgnm - 1;
						}
						onComplete(xListView, state);
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only the first load waits 1000 ms when the request starts.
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

	private void doRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == 200) {
				JSONObject data = json.getJSONObject("data");
				String items = data.getString("items");
				int pagesize = data.getInt("pageSize");
				Type listType = new TypeToken<List<SearchBean>>() {
				}.getType();
				List<SearchBean> temp = new Gson().fromJson(items,
						listType);
				// First load and refresh replace the list; load-more appends to it.
				if (state != 2) {
					mData.clear();
				}
				mData.addAll(temp);
				// A full page suggests more may follow: with pageSize 10, 10 items keep load-more
				// on and 7 items turn it off.
				if (temp.size() >= pagesize) {
					xListView.setPullLoadEnable(true);
				} else {
					xListView.setPullLoadEnable(false);
				}
				mAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
