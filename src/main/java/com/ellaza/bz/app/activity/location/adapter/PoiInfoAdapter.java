/*
 * Supplies PoiInfo rows to the white two-line list of TwoLineAdapter, with the place name on top
 * and the address below, at 16sp and with each line kept to a single line.
 */
package com.ellaza.bz.app.activity.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * 地点列表（附近 POI、搜索结果、搜索历史）：每行显示地点名称和详细地址
 */
public class PoiInfoAdapter extends TwoLineAdapter<PoiInfo> {

	public PoiInfoAdapter(Context context, List<PoiInfo> data) {
		super(context, data, 16, true);
	}

	@Override
	protected void bind(PoiInfo info, TextView nameTxt, TextView addressTxt) {
		nameTxt.setText(info.name);
		addressTxt.setText(info.address);
		// The address line is hidden when the address is empty, so the row shows only the name.
		addressTxt.setVisibility(TextUtil.isEmpty(info.address) ? View.GONE : View.VISIBLE);
	}
}
