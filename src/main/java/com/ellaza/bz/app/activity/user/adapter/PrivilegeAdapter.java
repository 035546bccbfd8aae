/*
 * Builds coupon rows with RowListAdapter.newRow: the amount in large red text centred in a
 * fixed-width left column, and the title and remarks stacked on the right. Unlike the other row
 * adapters it uses newPlainText, so all three texts may wrap onto several lines.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.bean.PrivilegeBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * 可用优惠券列表：左边金额，右边名称和使用说明；item id 即在列表中的位置
 */
public class PrivilegeAdapter extends RowListAdapter<PrivilegeBean, PrivilegeAdapter.ViewHolder> {

	public PrivilegeAdapter(Context context, List<PrivilegeBean> data) {
		super(context, data);
	}

	@Override
	protected View newView(ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		// Plain, not single-line, text, so a long amount wraps inside the 90dp column instead of
		// being cut off.
		vh.moneyTxt = newPlainText(22, "#F23A4B");
		vh.moneyTxt.setGravity(Gravity.CENTER);
		vh.titleTxt = newPlainText(15, "#333333");
		vh.remarksTxt = newPlainText(12, "#999999");
		// The amount column is a fixed 90dp wide, with its height wrapping the text; the texts
		// take the rest of the width.
		View row = newRow(vh.moneyTxt, new LinearLayout.LayoutParams(ScreenUtil.getPixel(mContext, 90),
				LinearLayout.LayoutParams.WRAP_CONTENT), vh.titleTxt, vh.remarksTxt);
		row.setTag(vh);
		return row;
	}

	@Override
	protected void bindHolder(ViewHolder vh, PrivilegeBean bean, int position) {
		vh.moneyTxt.setText("￥" + bean.getMoney());
		vh.titleTxt.setText(bean.getTitle());
		vh.remarksTxt.setText(bean.getRemarks());
		// Remarks are hidden when empty, so the title sits alone.
		vh.remarksTxt.setVisibility(TextUtil.isEmpty(bean.getRemarks()) ? View.GONE : View.VISIBLE);
	}

	static class ViewHolder {
		TextView moneyTxt;
		TextView titleTxt;
		TextView remarksTxt;
	}
}
