/*
 * Runs the shared paging loop for list screens: a subclass supplies loadData and itemsType, calls
 * initListView with its adapter, and then initDatas. Pull gestures set state and call loadData,
 * and each reply comes back to PageCallback, which reads state to choose replace or append, moves
 * pgnm, and turns pull-to-load on or off from data.total.
 */
package com.ellaza.bz.app.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页列表页的共同部分：R.id.xlistview 下拉刷新（第 0 页）、上拉加载下一页，列表为空时显示 R.id.contanierEmpty。
 * 回答 code 200 时 data.items 为本页条目（刷新时替换、加载时追加），data.total 大于已加载条数时可上拉加载；
 * 其他 code 时刷新清空列表并提示 msg，加载时不动。pgnm 只在追加成功后加一，加载失败再上拉还是同一页。
 *
 * @param <T> 列表一项（data.items 的一项）
 */
public abstract class PagedListActivity<T> extends BaseActivity {

	protected XListView xlistview;
	/**
	 * Final and shared by reference with the adapters, so it is only changed in place; replacing
	 * it would leave an adapter showing a list nobody updates.
	 */
	protected final List<T> mData = new ArrayList<T>();
	private BaseAdapter mListAdapter;

	protected int pgnm;
	/**
	 * Set before each request and read again when the reply arrives, which is how PageCallback
	 * knows whether it answers a refresh or a load.
	 */
	protected int state;// 0:未刷新 1:刷新 2：加载

	/** 请求第 pageIndex 页，回调用 new PageCallback() */
	protected abstract void loadData(int pageIndex);

	/** data.items 的 Gson 类型（List<T>） */
	protected abstract Type itemsType();

	/** 找到 R.id.xlistview，设好下拉刷新/上拉加载和 adapter */
	protected void initListView(BaseAdapter adapter) {
		mListAdapter = adapter;
		xlistview = (XListView) findViewById(R.id.xlistview);
		// Off until a reply shows more rows in total than are loaded, so no load can start before
		// the first page arrives.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				loadData(0);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// Asks for the page after the last one appended: after the first page pgnm is 0,
				// so the request is for page 1, and a success raises pgnm to 1.
				loadData(pgnm + 1);
			}
		});
		xlistview.setAdapter(adapter);
	}

	@Override
	protected void initDatas() {
		state = 0;
		pgnm = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	/** code 200 时先交给这里（在条目之前），可读 data 里的其他字段 */
	protected void onPageData(JSONObject data) throws JSONException {
	}

	/** 本页条目（data.items，没有时为 null）放进列表：append 为 false 时先清空 */
	protected void addItems(String items, boolean append) {
		List<T> temp = new ArrayList<T>();
		if (items != null) {
			// Gson builds the list with the subclass's itemsType; with no items the list stays
			// empty, so a refresh still clears the old rows.
			temp = new Gson().fromJson(items, itemsType());
		}
		if (!append) {
			mData.clear();
		}
		mData.addAll(temp);
	}

	protected void clearItems() {
		mData.clear();
	}

	protected int itemCount() {
		return mData.size();
	}

	/** mData 的 adapter：一行第一次显示时由 layoutId 生成，内容由 bindItem 填写 */
	protected abstract class ItemAdapter extends BaseListAdapter<T, View> {

		protected ItemAdapter(int layoutId) {
			super(PagedListActivity.this.mContext, PagedListActivity.this.mData, layoutId);
		}

		/** 把 bean 填进一行 view */
		protected abstract void bindItem(View view, T bean);

		@Override
		protected View createHolder(View view) {
			return view;
		}

		@Override
		protected void bindHolder(View view, T bean, int position) {
			bindItem(view, bean);
		}
	}

	/** 一页的回调：按上面的规则更新列表，最后结束刷新/加载并切换空视图 */
	protected class PageCallback extends DefaultAsyncCallback {

		public PageCallback() {
			super(mContext);
		}

		/** 回答还该显示吗（例如请求后切换了页签就不再显示） */
		protected boolean isCurrent() {
			return true;
		}

		@Override
		public void onSuccess(String s) {
			super.onSuccess(s);
			if (!isCurrent()) {
				return;
			}
			try {
				JSONObject json = new JSONObject(s);
				if (json.getInt("code") == 200) {
					JSONObject data = json.getJSONObject("data");
					onPageData(data);
					addItems(data.has("items") ? data.getString("items") : null, state == 2);
					if (state == 2) {
						pgnm++;
					} else {
						pgnm = 0;
					}
					mListAdapter.notifyDataSetChanged();
					// Example: total 25 with 20 rows loaded keeps pull-to-load on, and once the
					// next page brings the count to 25 it turns off. A missing total reads 0 and
					// turns it off.
					xlistview.setPullLoadEnable(data.optInt("total") > itemCount());
				} else if (state != 2) {
					clearItems();
					pgnm = 0;
					mListAdapter.notifyDataSetChanged();
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// In finally so the spinner stops and the empty view updates even when the reply
				// cannot be parsed.
				onComplete(xlistview, state);
				AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), itemCount() == 0);
			}
		}

		@Override
		public void onFail(int code, String s) {
			super.onFail(code, s);
			onComplete(xlistview, state);
			AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), itemCount() == 0);
		}
	}
}
