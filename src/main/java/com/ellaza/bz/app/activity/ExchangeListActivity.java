/*
 * Lists the user's point exchanges page by page on top of PagedListActivity: loadData asks for a
 * page with a PageCallback, the base class parses data.items into ExchangeItemBean rows through
 * itemsType, and ExchangeAdapter draws each row. A tap maps the list position back to mData and
 * opens the detail screen with that row's oid.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的兑换：pointOrder_list 分页（data.items, data.total）；点一条 → 兑换详情 ExchangeDetailActivity（oid）。
 */
public class ExchangeListActivity extends PagedListActivity<ExchangeListActivity.ExchangeItemBean> {

	/** 一条兑换记录：oid 订单号（详情用），status 2 待发货 3 待收货 5 已完成 */
	public static class ExchangeItemBean implements Serializable {
		/**
		 * The fields have no getters; the outer class reads them directly, which Java allows for a
		 * nested class's private members, and Gson fills them from the JSON keys of the same
		 * names.
		 */
		private String oid;
		private String img;
		private String title;
		private String status;
		private String totalPoint;
		private String createDate;
	}

	private ExchangeAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_list);
		initNavHeader();
		initNav("我的兑换");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mAdapter = new ExchangeAdapter();
		initListView(mAdapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 位置 0 是下拉头
				int index = position - xlistview.getHeaderViewsCount();
				// Subtracting the header count turns a list position into an mData index, e.g.
				// with one header position 3 becomes index 2; the upper bound keeps taps on the
				// footer row out.
				if (index >= 0 && index < mData.size()) {
					Intent intent = new Intent(mContext, ExchangeDetailActivity.class);
					intent.putExtra(ExchangeDetailActivity.SHOP_DETAIL_OID, mData.get(index).oid);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected Type itemsType() {
		return new TypeToken<List<ExchangeItemBean>>() {}.getType();
	}

	@Override
	protected void loadData(int pageIndex) {
		AsyncHttpClientUtil.getInstance(mContext).LoadExchangeListInfo(pageIndex, new PageCallback());
	}

	/**
	 * Any other code, null included, gives an empty label; equals is called on the literal, so a
	 * null status does not throw.
	 */
	private static String statusText(String status) {
		if ("2".equals(status)) {
			return "待发货";
		} else if ("3".equals(status)) {
			return "待收货";
		} else if ("5".equals(status)) {
			return "已完成";
		}
		return "";
	}

	private class ExchangeAdapter extends ItemAdapter {
		ExchangeAdapter() {
			super(R.layout.view_exchange_list_item);
		}

		@Override
		protected void bindItem(View convertView, ExchangeItemBean bean) {
			ImageLoader.getInstance().displayImage(bean.img, (ImageView) convertView.findViewById(R.id.iv_exchange_img));
			((TextView) convertView.findViewById(R.id.tv_exchange_title)).setText(bean.title);
			((TextView) convertView.findViewById(R.id.tv_exchange_status)).setText(statusText(bean.status));
			((TextView) convertView.findViewById(R.id.tv_exchange_points)).setText("积分：" + bean.totalPoint);
			((TextView) convertView.findViewById(R.id.tv_exchange_time)).setText("下单时间：" + bean.createDate);
		}
	}
}
