/*
 * Lists point-mall products page by page on top of PagedListActivity, drawn by
 * ListViewGridviewAdapter over the shared mData. A product tap fetches that product's detail with
 * its own callback, outside the paging state, and on code 200 opens NowExchangeActivity with the
 * parsed PointMallDetailBean.
 */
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城：pointProduct_list 分页（data.items, data.total），两列网格；
 * 点商品 → pointProduct_view（data.obj）→ 立即兑换页 NowExchangeActivity。
 */
public class PointMallActivity extends PagedListActivity<PointMallBean> {

	private ListViewGridviewAdapter mAdapter;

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
		// The adapter is built on mData itself so it sees every change the base class makes; it
		// must exist before initListView, which attaches it.
		mAdapter = new ListViewGridviewAdapter(mData, mContext);
		mAdapter.setOnPointMallDetailListener2(new ListViewGridviewAdapter.PointMallDetailListener2() {
			@Override
			public void onPointMallDetail2(int pos) {
				// Only the upper bound is checked, so a position past the loaded rows is ignored.
				if (pos < mData.size()) {
					loadDetail(mData.get(pos).getPid());
				}
			}
		});
		initListView(mAdapter);
	}

	@Override
	protected Type itemsType() {
		return new TypeToken<List<PointMallBean>>() {}.getType();
	}

	@Override
	protected void loadData(int pageIndex) {
		AsyncHttpClientUtil.getInstance(mContext).LoadPointMallData(pageIndex, new PageCallback());
	}

	private void loadDetail(String pid) {
		// A plain DefaultAsyncCallback rather than PageCallback, so this reply never touches
		// state, pgnm or the list.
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
						// Any other code shows the server's msg and opens nothing; a parse error
						// opens nothing either.
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
