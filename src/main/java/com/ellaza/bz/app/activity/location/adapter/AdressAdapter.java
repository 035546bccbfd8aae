package com.ellaza.bz.app.activity.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * 选择位置页的收货地址列表：每行显示收货人、电话和地址
 */
public class AdressAdapter extends BaseAdapter {
	private List<AddrBean> mData;
	private Context mContext;

	public AdressAdapter(List<AddrBean> data, Context context) {
		this.mData = data;
		this.mContext = context;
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
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			int padding = ScreenUtil.getPixel(mContext, 10);
			layout.setPadding(padding, padding, padding, padding);
			layout.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vh = new ViewHolder();
			vh.nameTxt = new TextView(mContext);
			vh.nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			vh.nameTxt.setTextColor(Color.parseColor("#333333"));
			layout.addView(vh.nameTxt);
			vh.addressTxt = new TextView(mContext);
			vh.addressTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			vh.addressTxt.setTextColor(Color.parseColor("#999999"));
			layout.addView(vh.addressTxt);
			convertView = layout;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		AddrBean bean = mData.get(position);
		vh.nameTxt.setText(bean.getUserName() + "  " + TextUtil.PhoneSecret(bean.getCellPhone()));
		vh.addressTxt.setText(bean.getAddress());
		return convertView;
	}

	private class ViewHolder {
		TextView nameTxt;
		TextView addressTxt;
	}
}
