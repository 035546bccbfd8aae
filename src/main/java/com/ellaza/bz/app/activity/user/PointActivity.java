/*
 * Shows the user's point balance and a paged history of point changes on top of PagedListActivity.
 * The balance starts as the POINT_KEY extra and is replaced by data.points each time a page
 * arrives in onPageData. The exchange button opens a PointDialog, whose amount goes to
 * loadExchange. On success, initDatas reloads the history and, through onPageData, the balance.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.PagedListActivity;
import com.ellaza.bz.app.dialog.PointDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分：POINT_KEY 为进入时的积分；积分明细 points_list 分页（data.items, data.total, data.points）；
 * “兑换”弹出 PointDialog，输入积分 → points_exchange，成功后重新加载。
 */
public class PointActivity extends PagedListActivity<PointActivity.PointItemBean> {

	/**
	 * String extra with the balance to show before the first page loads.
	 */
	public static final String POINT_KEY = "POINT_KEY";

	/** 一条积分明细：title 说明，points 变动积分，createDate 时间 */
	public static class PointItemBean implements Serializable {
		private String title;
		private String points;
		private String createDate;
	}

	private TextView pointTxt;
	private PointAdapter mAdapter;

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
		// A missing extra shows an empty balance until the first page arrives.
		pointTxt.setText(point == null ? "" : point);

		findViewById(R.id.Btn_point_exchange).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap, so the amount it collects never carries over
				// between taps.
				PointDialog dialog = new PointDialog(mContext);
				dialog.setOnPointDialogListener(new PointDialog.PointDialogListener() {
					@Override
					public void onConvert(String Num) {
						// The amount is passed through as the dialog's string, with no checks
						// here.
						exchange(Num);
					}
				});
				dialog.show();
			}
		});

		mAdapter = new PointAdapter();
		initListView(mAdapter);
	}

	@Override
	protected Type itemsType() {
		return new TypeToken<List<PointItemBean>>() {}.getType();
	}

	@Override
	protected void loadData(int pageIndex) {
		// A plain PageCallback is used, with no isCurrent override, since this list has only one
		// query.
		AsyncHttpClientUtil.getInstance(mContext).LoadPointsList(pageIndex, new PageCallback());
	}

	/** data.points 为最新的积分 */
	@Override
	protected void onPageData(JSONObject data) throws JSONException {
		// Only updates the balance when the response carries points; otherwise the previous value
		// stays.
		if (data.has("points")) {
			pointTxt.setText(data.getString("points"));
		}
	}

	private void exchange(String num) {
		AsyncHttpClientUtil.getInstance(mContext).loadExchange(num, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// The server message is shown on success and on failure; only code 200
					// reloads.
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

	private class PointAdapter extends ItemAdapter {
		PointAdapter() {
			// Rows are inflated from view_point_record_item; bindItem fills its three TextViews by
			// id.
			super(R.layout.view_point_record_item);
		}

		@Override
		protected void bindItem(View convertView, PointItemBean bean) {
			((TextView) convertView.findViewById(R.id.tv_point_record_title)).setText(bean.title);
			((TextView) convertView.findViewById(R.id.tv_point_record_points)).setText(bean.points);
			((TextView) convertView.findViewById(R.id.tv_point_record_time)).setText(bean.createDate);
		}
	}
}
