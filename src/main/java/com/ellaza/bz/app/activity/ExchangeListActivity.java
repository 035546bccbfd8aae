package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的兑换：pointOrder_list 分页（data.items, data.total）；点一条 → 兑换详情 ExchangeDetailActivity（oid）。
 */
public class ExchangeListActivity extends BaseActivity {

	/** 一条兑换记录：oid 订单号（详情用），status 2 待发货 3 待收货 5 已完成 */
	public static class ExchangeItemBean implements Serializable {
		private String oid;
		private String img;
		private String title;
		private String status;
		private String totalPoint;
		private String createDate;
	}

	private XListView xlistview;
	private List<ExchangeItemBean> mData;
	private ExchangeAdapter mAdapter;

	private int pgnm;
	private int state;// 0:未刷新 1:刷新 2：加载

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
		mData = new ArrayList<ExchangeItemBean>();
		mAdapter = new ExchangeAdapter();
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
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 位置 0 是下拉头
				int index = position - xlistview.getHeaderViewsCount();
				if (index >= 0 && index < mData.size()) {
					Intent intent = new Intent(mContext, ExchangeDetailActivity.class);
					intent.putExtra(ExchangeDetailActivity.SHOP_DETAIL_OID, mData.get(index).oid);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initDatas() {
		state = 0;
		pgnm = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	private void loadData(int pageIndex) {
		AsyncHttpClientUtil.getInstance(mContext).LoadExchangeListInfo(pageIndex, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						List<ExchangeItemBean> temp = new ArrayList<ExchangeItemBean>();
						if (data.has("items")) {
							Type type = new TypeToken<List<ExchangeItemBean>>() {}.getType();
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

	private class ExchangeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_list_item, null);
			}
			ExchangeItemBean bean = mData.get(position);
			ImageLoader.getInstance().displayImage(bean.img, (ImageView) convertView.findViewById(R.id.iv_exchange_img));
			((TextView) convertView.findViewById(R.id.tv_exchange_title)).setText(bean.title);
			((TextView) convertView.findViewById(R.id.tv_exchange_status)).setText(statusText(bean.status));
			((TextView) convertView.findViewById(R.id.tv_exchange_points)).setText("积分：" + bean.totalPoint);
			((TextView) convertView.findViewById(R.id.tv_exchange_time)).setText("下单时间：" + bean.createDate);
			return convertView;
		}
	}
}
