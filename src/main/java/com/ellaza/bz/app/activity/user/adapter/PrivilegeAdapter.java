package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.bean.PrivilegeBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * 可用优惠券列表：左边金额，右边名称和使用说明；item id 即在列表中的位置
 */
public class PrivilegeAdapter extends BaseAdapter {
	private Context mContext;
	private List<PrivilegeBean> mData;

	public PrivilegeAdapter(Context context, List<PrivilegeBean> data) {
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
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
		ViewHolder vh;
		if (convertView == null) {
			int padding = ScreenUtil.getPixel(mContext, 10);
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			layout.setPadding(padding, padding, padding, padding);
			layout.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vh = new ViewHolder();
			vh.moneyTxt = new TextView(mContext);
			vh.moneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			vh.moneyTxt.setTextColor(Color.parseColor("#F23A4B"));
			vh.moneyTxt.setGravity(Gravity.CENTER);
			layout.addView(vh.moneyTxt, new LinearLayout.LayoutParams(ScreenUtil.getPixel(mContext, 90),
					LinearLayout.LayoutParams.WRAP_CONTENT));

			LinearLayout texts = new LinearLayout(mContext);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			vh.titleTxt = new TextView(mContext);
			vh.titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			vh.titleTxt.setTextColor(Color.parseColor("#333333"));
			vh.remarksTxt = new TextView(mContext);
			vh.remarksTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			vh.remarksTxt.setTextColor(Color.parseColor("#999999"));
			texts.addView(vh.titleTxt);
			texts.addView(vh.remarksTxt);
			layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			convertView = layout;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		PrivilegeBean bean = mData.get(position);
		vh.moneyTxt.setText("￥" + bean.getMoney());
		vh.titleTxt.setText(bean.getTitle());
		vh.remarksTxt.setText(bean.getRemarks());
		vh.remarksTxt.setVisibility(TextUtil.isEmpty(bean.getRemarks()) ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private class ViewHolder {
		TextView moneyTxt;
		TextView titleTxt;
		TextView remarksTxt;
	}
}
