/*
 * Shows the user's favourites on two tabs, sellers (type 1) and products (type 2), on top of
 * PagedListActivity's paging. mData holds seller rows and pList holds product rows, and
 * MyCollectAdapter gets both lists and is told which tab is active. Switching tabs updates type,
 * tells the adapter, clears both lists and starts loading from the first page again. loadData tags
 * each request with the type it was sent for, so responses for the tab that is no longer shown are
 * dropped.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.PagedListActivity;
import com.ellaza.bz.app.activity.user.adapter.MyCollectAdapter;
import com.ellaza.bz.app.bean.CollectProductBean;
import com.ellaza.bz.app.bean.CollectSellerBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商家（type 1）/ 商品（type 2）两页，collect_list 分页（data.items, data.total）。
 * type 与 addCollect 相同：1 商家，2 商品。
 */
public class CollectActivity extends PagedListActivity<CollectSellerBean> {

	/** mData 为商家列表，pList 为商品列表；当前页签以外的那个是空的 */
	private List<CollectProductBean> pList;
	private MyCollectAdapter mAdapter;

	/**
	 * 1 sellers, 2 products; it is read by the request, by addItems and by itemCount, so all three
	 * follow the current tab.
	 */
	private int type = 1;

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
		pList = new ArrayList<CollectProductBean>();
		// The adapter holds references to both lists, which are only cleared and refilled in place
		// and never replaced.
		mAdapter = new MyCollectAdapter(mContext, mData, pList, type);

		((RadioGroup) findViewById(R.id.rg_collect_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the product button is treated as sellers.
				type = checkedId == R.id.rb_collect_product ? 2 : 1;
				mAdapter.changeType(type);
				initDatas();
			}
		});

		initListView(mAdapter);
	}

	@Override
	protected void initDatas() {
		// Both lists are emptied and the adapter notified before paging restarts, so the old tab's
		// rows vanish at once rather than when the first page arrives.
		clearItems();
		mAdapter.notifyDataSetChanged();
		super.initDatas();
	}

	@Override
	protected Type itemsType() {
		return new TypeToken<List<CollectSellerBean>>() {}.getType();
	}

	@Override
	protected void loadData(int pageIndex) {
		// Captures the tab the request was made for; comparing it with type when the answer
		// arrives filters out stale pages.
		final int t = type;
		AsyncHttpClientUtil.getInstance(mContext).loadCollectSellers(t, pageIndex, new PageCallback() {
			// 切换了页签的旧回答不再显示
			@Override
			protected boolean isCurrent() {
				return t == type;
			}
		});
	}

	/** 商家页的条目进 mData，商品页的进 pList；刷新时两个都先清空 */
	@Override
	protected void addItems(String items, boolean append) {
		if (!append) {
			clearItems();
		}
		if (type == 1) {
			// The lists were already cleared above when needed, so the superclass is always told
			// to append.
			super.addItems(items, true);
		} else if (items != null) {
			Type listType = new TypeToken<List<CollectProductBean>>() {}.getType();
			List<CollectProductBean> temp = new Gson().fromJson(items, listType);
			pList.addAll(temp);
		}
	}

	@Override
	protected void clearItems() {
		mData.clear();
		pList.clear();
	}

	@Override
	protected int itemCount() {
		// Counts only the list of the visible tab; for example, 5 sellers and 0 products on tab 2
		// gives 0.
		return type == 1 ? mData.size() : pList.size();
	}
}
