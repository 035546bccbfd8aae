/*
 * Shows the goods of one category as a two-column pull-to-refresh list, with a horizontal row of
 * sub-category tabs above it. The category id and screen title arrive as the TID_1 and TITLE
 * intent extras; tid1 drives the tab request. Tab clicks, pull-down refresh and load-more all end
 * in loadStoreShopList, whose callback fills mData, records the page in pgnm and toggles the
 * footer, load-more and empty view. The listeners and the network callbacks share pgnm, state and
 * tid2.
 */
package com.ellaza.bz.app.UI.Shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Adapter.ShopClassfiyTabAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.ShopClassfiyTopBean;
import com.ellaza.bz.app.UI.Store.Adapter.StoreHomeAdapter;
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShopClassfiyListActivity extends BaseActivity {
	// 分类商品界面
	@Bind(R.id.xlistview)
	XListView xlistview;
	@Bind(R.id.layout_gridhead)
	LinearLayout layoutGridhead;
	@Bind(R.id.hListview)
	HorizontalListView hListview;
	@Bind(R.id.view_empty)
	LinearLayout viewEmpty;

	// 数据
	private List<ShopClassfiyTopBean.DataBean.ItemsBean> tabData;
	/**
	 * Goods behind mAdapter; a page-0 response clears them, and every other successful page is
	 * appended.
	 */
	private List<StoreShopBean.DataBean.ItemsBean> mData;
	private ShopClassfiyTabAdapter tAdapter;
	private StoreHomeAdapter mAdapter;

	// 变量
	private int pgnm = 0, state = 0;// ==0:未刷新。==1，下刷新。==2，上拉加载
	/**
	 * tid2 holds the clicked tab's tid as a string, and loadTab also uses it to choose which tab
	 * to mark selected.
	 */
	private String title = "", tid1 = "", tid2 = "";

	// 传递值：
	public static final String TID_1 = "TID_1";
	public static final String TITLE = "TITLE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_classfiy_list);
		ButterKnife.bind(this);
		title = getIntent().getStringExtra(TITLE);
		tid1 = getIntent().getStringExtra(TID_1);
		initNav(title);
		initStatusBar();
		// initViews must run before initDatas because it creates the lists and adapters that the
		// response callbacks write into.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		xlistview.setCacheColorHint(0);
		xlistview.setAlwaysDrawnWithCacheEnabled(true);

		tabData = new ArrayList<>();
		mData = new ArrayList<>();

		tAdapter = new ShopClassfiyTabAdapter(mContext, tabData);
		hListview.setAdapter(tAdapter);
		hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every flag first leaves only the clicked tab selected; position indexes
				// tabData, which loadTab may have replaced.
				for (int i = 0; i < tabData.size(); i++) {
					tabData.get(i).setSelected(false);
				}
				tabData.get(position).setSelected(true);
				tAdapter.updata(tabData);
				tid2 = tabData.get(position).getTid() + "";
				// Restarting at page 0 makes the callback clear mData before adding the new tab's
				// goods.
				pgnm = 0;
				loadStoreShopList(pgnm);
			}
		});

		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				mLoadingDlg.show();
				loadTab();
				loadStoreShopList(pgnm);
				// The list stays disabled until loadStoreShopList's finally block or onFail
				// enables it again.
				xlistview.setEnabled(false);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				mLoadingDlg.show();
				loadTab();
				// pgnm advances only in the success callback, so with pgnm 2 a failed request for
				// page 3 leaves pgnm at 2 and the next pull asks for page 3 again.
				loadStoreShopList(pgnm + 1);
			}
		});
		initAddHeadView();
		mAdapter = new StoreHomeAdapter(mContext, mData);
		mAdapter.setNumColumns(2);
		mAdapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
			@Override
			public void onGridItemClicked(View view, int position, long id) {
				// Opens goods details with the tapped item's pid as the SHOP_PID string extra.
				startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", mData.get(position).getPid() + ""));
			}
		});
		xlistview.setAdapter(mAdapter);

		firstLoad();
	}

	@Override
	protected void initDatas() {
		mLoadingDlg.show();
		loadTab();
		loadStoreShopList(pgnm);
	}

	private void initAddHeadView() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
		// Full-width spacer whose height comes from ScreenUtil.getPixel(mContext, 8), added before
		// setAdapter is called.
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(mContext, 8)));
		xlistview.addHeaderView(v);
	}

	private void firstLoad() {
		xlistview.fisrtRefresh();
	}

	private void loadTab() {
		AsyncHttpClientUtil.getInstance(mContext).loadClassfiyShopTab(tid1, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					LogUtil.i("---------分类商品顶部s：" + result);
					ShopClassfiyTopBean vo = JsonUtil.parseJsonToBean(result, ShopClassfiyTopBean.class);
					if (vo.getCode() == 200) {
						// This replaces the field with the server's list, so the click listener
						// indexes the new list. The tab matching tid2 starts selected, otherwise
						// the first one.
						tabData = vo.getData().getItems();
						if (tabData.size() > 0) {
							int sel = 0;
							for (int i = 0; i < tabData.size(); i++) {
								// The loop has no break, so when several tabs match tid2 the last
								// one is selected.
								if ((tabData.get(i).getTid() + "").equals(tid2)) {
									sel = i;
								}
							}
							tabData.get(sel).setSelected(true);
							hListview.setVisibility(View.VISIBLE);
						} else {
							hListview.setVisibility(View.GONE);
						}
						tAdapter.updata(tabData);
					} else {
						hListview.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(int error_flg, String error_msg) {
				super.onFail(error_flg, error_msg);
				// A request failure hides the tab row, not the goods list.
				hListview.setVisibility(View.GONE);
			}
		});
	}

	private void loadStoreShopList(final int page) {
		// 选了二级分类按二级分类，否则按一级分类
		AsyncHttpClientUtil.getInstance(mContext).loadShopList("".equals(tid2) ? tid1 : tid2, "", page, 10, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				LogUtil.i("--------分类商品列表：" + content);
				try {
					StoreShopBean cb = JsonUtil.parseJsonToBean(content, StoreShopBean.class);
					// The clear happens before the code check, so a failed page-0 response still
					// empties the list and shows viewEmpty.
					if (page == 0) {
						mData.clear();
					}
					if (Integer.parseInt(cb.getCode()) == 200) {
						pgnm = page;
						mData.addAll(cb.getData().getItems());
						//数据已经全部加载完成，不再显示加载更多
						if (mData.size() < cb.getData().getTotal()) {
							xlistview.setPullLoadEnable(true);
							xlistview.BottomVisible22(false);
						} else {
							xlistview.BottomVisible(true);
							xlistview.setPullLoadEnable(false);
						}
					} else {
						// 404：没有（更多）商品
						xlistview.BottomVisible(mData.size() > 0);
						xlistview.setPullLoadEnable(false);
					}
					mAdapter.notifyDataSetChanged();
					//设置要显示的真实条数（两列显示，行数向上取整）
					xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0F / 2.0F));
					viewEmpty.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// finally also runs after a parse exception, so the gesture ends and the list
					// is enabled again in either case.
					onComplete(xlistview, state);
					xlistview.setEnabled(true); //允许刷新
				}
			}

			@Override
			public void onFail(int errorType, String error_msg) {
				super.onFail(errorType, error_msg);
				// A failure leaves pgnm and mData unchanged.
				onComplete(xlistview, state);
				xlistview.setEnabled(true); //允许刷新
			}
		});
	}

}
