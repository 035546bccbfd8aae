package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.ListViewGridviewAdapter;
import com.ellaza.bz.app.bean.PointMallBean;
import com.ellaza.bz.app.bean.PointMallDetailBean;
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
 * 积分商城：pointProduct_list 分页（data.items, data.total），两列网格；
 * 点商品 → pointProduct_view（data.obj）→ 立即兑换页 NowExchangeActivity。
 */
public class PointMallActivity extends BaseActivity {

	private XListView xlistview;
	private List<PointMallBean> mData;
	private ListViewGridviewAdapter mAdapter;

	private int pgnm;
	private int state;// 0:未刷新 1:刷新 2：加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_mall);
		initNavHeader();
		initNav("积分商城");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mData = new ArrayList<PointMallBean>();
		mAdapter = new ListViewGridviewAdapter(mData, mContext);
		mAdapter.setOnPointMallDetailListener2(new ListViewGridviewAdapter.PointMallDetailListener2() {
			@Override
			public void onPointMallDetail2(int pos) {
				if (pos < mData.size()) {
					loadDetail(mData.get(pos).getPid());
				}
			}
		});
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadData(pgnm + 1);
			}
		});
		xlistview.setAdapter(mAdapter);
	}

	@Override
	protected void initDatas() {
		state = 0;
		pgnm = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	private void loadData(int pageIndex) {
		AsyncHttpClientUtil.getInstance(mContext).LoadPointMallData(pageIndex, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						List<PointMallBean> temp = new ArrayList<PointMallBean>();
						if (data.has("items")) {
							Type type = new TypeToken<List<PointMallBean>>() {}.getType();
							temp = new Gson().fromJson(data.getString("items"), type);
						}
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						xlistview.setPullLoadEnable(data.optInt("total") > mData.size());
					} else if (state != 2) {
						mData.clear();
						mAdapter.notifyDataSetChanged();
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					onComplete(xlistview, state);
					AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlistview, state);
				AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
			}
		});
	}

	private void loadDetail(String pid) {
		AsyncHttpClientUtil.getInstance(mContext).LoadPointMallDetailInfo(pid, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						PointMallDetailBean bean = new Gson().fromJson(
								json.getJSONObject("data").getString("obj"), PointMallDetailBean.class);
						Intent intent = new Intent(mContext, NowExchangeActivity.class);
						intent.putExtra(NowExchangeActivity.DATA_POINT_DETAIL, bean);
						startActivity(intent);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
