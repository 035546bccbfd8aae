package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.dialog.PointDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分：POINT_KEY 为进入时的积分；积分明细 points_list 分页（data.items, data.total, data.points）；
 * “兑换”弹出 PointDialog，输入积分 → points_exchange，成功后重新加载。
 */
public class PointActivity extends BaseActivity {

	public static final String POINT_KEY = "POINT_KEY";

	/** 一条积分明细：title 说明，points 变动积分，createDate 时间 */
	public static class PointItemBean implements Serializable {
		private String title;
		private String points;
		private String createDate;
	}

	private TextView pointTxt;
	private XListView xlistview;
	private List<PointItemBean> mData;
	private PointAdapter mAdapter;

	private int pgnm;
	private int state;// 0:未刷新 1:刷新 2：加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point);
		initNavHeader();
		initNav("我的积分");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		pointTxt = (TextView) findViewById(R.id.tv_point_total);
		String point = getIntent().getStringExtra(POINT_KEY);
		pointTxt.setText(point == null ? "" : point);

		findViewById(R.id.Btn_point_exchange).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PointDialog dialog = new PointDialog(mContext);
				dialog.setOnPointDialogListener(new PointDialog.PointDialogListener() {
					@Override
					public void onConvert(String Num) {
						exchange(Num);
					}
				});
				dialog.show();
			}
		});

		mData = new ArrayList<PointItemBean>();
		mAdapter = new PointAdapter();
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
		AsyncHttpClientUtil.getInstance(mContext).LoadPointsList(pageIndex, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						if (data.has("points")) {
							pointTxt.setText(data.getString("points"));
						}
						List<PointItemBean> temp = new ArrayList<PointItemBean>();
						if (data.has("items")) {
							Type type = new TypeToken<List<PointItemBean>>() {}.getType();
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

	private void exchange(String num) {
		AsyncHttpClientUtil.getInstance(mContext).loadExchange(num, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					if (json.getInt("code") == 200) {
						initDatas();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private class PointAdapter extends BaseAdapter {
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
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_point_record_item, null);
			}
			PointItemBean bean = mData.get(position);
			((TextView) convertView.findViewById(R.id.tv_point_record_title)).setText(bean.title);
			((TextView) convertView.findViewById(R.id.tv_point_record_points)).setText(bean.points);
			((TextView) convertView.findViewById(R.id.tv_point_record_time)).setText(bean.createDate);
			return convertView;
		}
	}
}
