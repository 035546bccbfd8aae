/*
 * Searches one store's products: the store comes in as a SellerItemBean, the typed keyword and the
 * store's sid go into each page request, and PagedListActivity handles paging into mData. Row
 * callbacks from StoreInSearchAdapter open the product or move its count in the local cart through
 * CartHandler, and every cart change redraws the list.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.StoreInSearchAdapter;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.SellerItemBean;
import com.ellaza.bz.app.bean.StoreInSearchBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 店内搜索：KEY_DATA 为店铺（SellerItemBean，店铺页、超市页的搜索按钮带来）；输入关键词点搜索 →
 * StoreInSearch（storeProduct_serach，data.items，从第 0 页起），只列这家店的商品。
 * 点一行打开商品详情（PID_KEY），加、减把商品放进、拿出本地购物车（同店铺页）。
 */
public class SearchResultActivity2 extends PagedListActivity<StoreInSearchBean> {
	public static final String KEY_DATA = "KEY_DATA";
	private SellerItemBean mSeller;
	private EditText keyEdit;
	private StoreInSearchAdapter mAdapter;
	private CartHandler mCartHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_in_search);
		// The extra must be present, since its name titles the page on the next lines.
		mSeller = (SellerItemBean) getIntent().getSerializableExtra(KEY_DATA);
		initNavHeader();
		initNav(mSeller.getSname());
		// initDatas is not called here, so nothing loads until a keyword is submitted.
		initViews();
	}

	@Override
	protected void initViews() {
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		keyEdit = (EditText) findViewById(R.id.keyEdit);
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtil.isEmpty(keyEdit.getText().toString().trim())) {
					// initDatas resets pgnm and state to 0, so each new search replaces the list
					// from page 0; a blank keyword does nothing.
					initDatas();
				}
			}
		});
		mAdapter = new StoreInSearchAdapter(mData, mContext);
		mAdapter.setOnSearchAdapter2Listener(new StoreInSearchAdapter.SearchAdapter2Listener() {
			@Override
			public void onItem(StoreInSearchBean bean) {
				Intent intent = AppIntent.getEcomProDetailActivity(mContext);
				intent.putExtra("PID_KEY", bean.getPid());
				startActivity(intent);
			}

			@Override
			public void onAdd(StoreInSearchBean bean) {
				changeCart(bean, 1);
			}

			@Override
			public void onMinus(StoreInSearchBean bean) {
				changeCart(bean, -1);
			}
		});
		initListView(mAdapter);
	}

	@Override
	protected Type itemsType() {
		return new TypeToken<List<StoreInSearchBean>>() {}.getType();
	}

	@Override
	protected void loadData(int pageIndex) {
		// The keyword is read from the field at each request, so a later page uses whatever the
		// field holds at that moment.
		AsyncHttpClientUtil.getInstance(mContext).StoreInSearch(mSeller.getSid(), pageIndex,
				keyEdit.getText().toString().trim(), new PageCallback());
	}

	/** 购物车里这件商品加一或减一（change 1 / -1），减到 0 时删去 */
	private void changeCart(StoreInSearchBean item, int change) {
		// Example: a count of 1 with change -1 gives 0 and the row is deleted; a count of 2 with
		// +1 gives 3 and, as the row exists, it is updated.
		int num = mCartHandler.getProCount(item.getPid()) + change;
		if (num <= 0) {
			mCartHandler.delCartItem(item.getPid());
		} else {
			// The whole row is rebuilt, seller fields included, so an update writes the same
			// values an add would.
			CartItemBean bean = new CartItemBean();
			bean.setId(item.getPid());
			bean.setImg(item.getImg());
			bean.setPrice(item.getPrice());
			bean.setTitle(item.getTitle());
			bean.setNum(num);
			bean.setSellerId(mSeller.getSid());
			bean.setSellerName(mSeller.getSname());
			bean.setSendUpPrices(mSeller.getSendUpPrices());
			if (mCartHandler.isExist(item.getPid())) {
				mCartHandler.updateCartItem(bean);
			} else {
				mCartHandler.addCartItem(bean);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
}
