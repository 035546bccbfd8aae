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

import com.baidu.mapapi.search.core.PoiInfo;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * 地点列表（附近 POI、搜索结果、搜索历史）：每行显示地点名称和详细地址
 */
public class PoiInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<PoiInfo> mData;

	public PoiInfoAdapter(Context context, List<PoiInfo> data) {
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
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			int padding = ScreenUtil.getPixel(mContext, 10);
			layout.setPadding(padding, padding, padding, padding);
			layout.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vh = new ViewHolder();
			vh.nameTxt = new TextView(mContext);
			vh.nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			vh.nameTxt.setTextColor(Color.parseColor("#333333"));
			vh.nameTxt.setSingleLine(true);
			layout.addView(vh.nameTxt);
			vh.addressTxt = new TextView(mContext);
			vh.addressTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			vh.addressTxt.setTextColor(Color.parseColor("#999999"));
			vh.addressTxt.setSingleLine(true);
			layout.addView(vh.addressTxt);
			convertView = layout;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		PoiInfo info = mData.get(position);
		vh.nameTxt.setText(info.name);
		vh.addressTxt.setText(info.address);
		vh.addressTxt.setVisibility(info.address == null || info.address.length() == 0 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private class ViewHolder {
		TextView nameTxt;
		TextView addressTxt;
	}
}
