/*
 * Shows a store's product list in pages, for the store whose sid and title arrive as intent
 * extras. onCreate binds the views, sets the nav title, builds the adapter in initViews and then
 * requests a page in initDatas. Each response either appends items and updates paging from the
 * reported total, or shows the empty view. Pull-to-refresh clears the list and restarts at page
 * zero, load-more fetches the next page, and product taps open a details screen with the item's
 * pid.
 */
package com.ellaza.bz.app.UI.Store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.ProductListAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class StoreShopListActivity extends BaseActivity {
	@Bind(R.id.xlistview)
	XListView xlistview;
	@Bind(R.id.ll_empty)
	LinearLayout ll_empty;

	private ProductListAdapter mAdapter;
	private List<ShopListBean.DataBean.ItemsBean> mData;

	public static final String TITLE = "TITLE";
	public static final String STORE_SID = "STORE_SID";
	private String title;
	private String sid;
	/**
	 * Next page index sent with each request. It advances only after a success that reports a
	 * non-zero total.
	 */
	private int pgnm = 0;
	/**
	 * Records which action started the current request (0 initial, 1 refresh, 2 load more). It is
	 * passed to onComplete when the request finishes.
	 */
	private int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_shop_list);
		// Must run after setContentView so the bound ids exist in the inflated layout.
		ButterKnife.bind(this);

		title = getIntent().getStringExtra(TITLE);
		sid = getIntent().getStringExtra(STORE_SID);
		initNav(title);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mData = new ArrayList<ShopListBean.DataBean.ItemsBean>();
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
			}
		});
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				// The list is emptied and redrawn before the request so that refreshed results are
				// not appended after stale ones. The list stays disabled until the response or
				// failure handler re-enables it.
				mData.clear();
				mAdapter.notifyDataSetChanged();
				loadShopList();
				xlistview.setEnabled(false);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadShopList();
			}
		});
		
		initAddHeadView();

		mAdapter = new ProductListAdapter(mContext, mData);
		mAdapter.setNumColumns(2);
		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setAdapter(mAdapter);
		mAdapter.setOnGridClickListener(new ProductListAdapter.GridItemClickListener(){
			@Override
			public void onGridItemClicked(View v, int position, long id) {
				// Indexes mData by the clicked position, so the adapter's positions must match
				// this list.
				startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
				        "SHOP_PID", mData.get(position).getPid()+""));
			}
			
		});
		mAdapter.setOnShopListListener(new ProductListAdapter.OnShopListListener() {
			@Override
			public void toBuy(int position) {
				startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
				        "SHOP_PID", mData.get(position).getPid()+""));
			}
		});
		firstLoad();
	}
	
	private void initAddHeadView(){
	}
	
	@Override
	protected void initDatas() {
		loadShopList();
	}

	private void firstLoad() {
		xlistview.fisrtRefresh();
	}

	private void loadShopList() {
		AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, pgnm,
				new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(final String content) {
						super.onSuccess(content);
						LogUtil.i("--------商品列表t：" + content);

						try {
							ShopListBean bean = JsonUtil.parseJsonToBean(
									content, ShopListBean.class);
							// A failing parseInt, or a null bean or data, throws into the catch.
							// The finally block still ends the refresh or load-more and re-enables
							// the list.
							if (Integer.parseInt(bean.getCode()) == 200) {
								ll_empty.setVisibility(View.GONE);

								List<ShopListBean.DataBean.ItemsBean> list = bean.getData().getItems();
								mData.addAll(list);
								// Example: with a total of 25 and 10 items loaded, load-more stays
								// on and pgnm moves from 0 to 1. Once mData holds 25 or more
								// items, load-more is turned off. A zero total leaves both the
								// paging state and pgnm unchanged.
								if (bean.getData().getTotal() != 0) {
									int total = bean.getData().getTotal();
									if (mData.size() < total) {
										xlistview.setPullLoadEnable(true);
										xlistview.BottomVisible22(false);
									} else {
										xlistview.BottomVisible(true);
										xlistview.setPullLoadEnable(false);
									}
									pgnm++;
								}
								mAdapter.updata(mData);
								xlistview.setxListViewItemNum(mData.size());
							}else{
								if (mData.size() > 0) {
									xlistview.BottomVisible(true);
								} else {
									xlistview.BottomVisible(false);
								}
								ll_empty.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							onComplete(xlistview, state);
							xlistview.setEnabled(true);
						}
					}

					@Override
					public void onFail(int errorCode, String msg) {
						super.onFail(errorCode, msg);
						onComplete(xlistview, state);
						xlistview.setEnabled(true);
						ll_empty.setVisibility(View.VISIBLE);
					}
				});
	}

}
