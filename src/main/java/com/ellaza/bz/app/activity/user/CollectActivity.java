package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.MyCollectAdapter;
import com.ellaza.bz.app.bean.CollectProductBean;
import com.ellaza.bz.app.bean.CollectSellerBean;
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
 * 我的收藏：商家（type 1）/ 商品（type 2）两页，collect_list 分页（data.items, data.total）。
 * type 与 addCollect 相同：1 商家，2 商品。
 */
public class CollectActivity extends BaseActivity {

	private XListView xlistview;
	private List<CollectSellerBean> sList;
	private List<CollectProductBean> pList;
	private MyCollectAdapter mAdapter;

	private int type = 1;
	private int pgnm;
	private int state;// 0:未刷新 1:刷新 2：加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		initNavHeader();
		initNav("我的收藏");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		sList = new ArrayList<CollectSellerBean>();
		pList = new ArrayList<CollectProductBean>();
		mAdapter = new MyCollectAdapter(mContext, sList, pList, type);

		((RadioGroup) findViewById(R.id.rg_collect_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				type = checkedId == R.id.rb_collect_product ? 2 : 1;
				mAdapter.changeType(type);
				initDatas();
			}
		});

		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(type, pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadData(type, pgnm + 1);
			}
		});
		xlistview.setAdapter(mAdapter);
	}

	@Override
	protected void initDatas() {
		state = 0;
		pgnm = 0;
		sList.clear();
		pList.clear();
		mAdapter.notifyDataSetChanged();
		xlistview.fisrtRefresh();
		loadData(type, pgnm);
	}

	private int currentSize() {
		return type == 1 ? sList.size() : pList.size();
	}

	private void loadData(final int t, int pageIndex) {
		AsyncHttpClientUtil.getInstance(mContext).loadCollectSellers(t, pageIndex, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				// 切换了页签的旧回答不再显示
				if (t != type) {
					return;
				}
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						String items = data.has("items") ? data.getString("items") : "[]";
						if (state != 2) {
							sList.clear();
							pList.clear();
						} else {
							pgnm++;
						}
						if (t == 1) {
							Type listType = new TypeToken<List<CollectSellerBean>>() {}.getType();
							List<CollectSellerBean> temp = new Gson().fromJson(items, listType);
							sList.addAll(temp);
						} else {
							Type listType = new TypeToken<List<CollectProductBean>>() {}.getType();
							List<CollectProductBean> temp = new Gson().fromJson(items, listType);
							pList.addAll(temp);
						}
						mAdapter.notifyDataSetChanged();
						xlistview.setPullLoadEnable(data.optInt("total") > currentSize());
					} else if (state != 2) {
						sList.clear();
						pList.clear();
						mAdapter.notifyDataSetChanged();
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					onComplete(xlistview, state);
					AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), currentSize() == 0);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlistview, state);
				AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), currentSize() == 0);
			}
		});
	}
}
