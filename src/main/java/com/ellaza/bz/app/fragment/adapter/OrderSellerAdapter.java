/*
 * Builds seller order rows in code and wires their clicks. ViewHolder.build lays out the logo,
 * store name and status on top, the order number and date below, and the price with a pay button
 * at the bottom; bind fills them from EatOrderListBean. Status name and color come from states(),
 * which subclasses such as OrderEatAdapter override. Clicks on the row and on the button go to a
 * single OrderSellerListener and are ignored while none is set.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.bean.EatOrderListBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商家订单列表：商家、订单号、时间、金额和状态；未付款（状态1）的订单有“去支付”按钮。
 */
public class OrderSellerAdapter extends OrderListAdapter<EatOrderListBean, OrderSellerAdapter.ViewHolder> {

	/**
	 * onItem is called for a tap on the row and onPay for a tap on the pay button, each with that
	 * row's bean.
	 */
	public interface OrderSellerListener {
		void onItem(EatOrderListBean bean);

		void onPay(EatOrderListBean bean);
	}

	private OrderSellerListener mListener;

	public OrderSellerAdapter(Context context, List<EatOrderListBean> data) {
		super(context, data);
	}

	public void setOnOrderSellerListener(OrderSellerListener listener) {
		this.mListener = listener;
	}

	@Override
	protected ViewHolder newHolder() {
		return new ViewHolder();
	}

	@Override
	protected void bind(ViewHolder vh, final EatOrderListBean bean, View convertView) {
		ImageLoader.getInstance().displayImage(bean.getLogo(), vh.logoImg, options);
		vh.snameTxt.setText(bean.getSname());
		vh.statusTxt.setText(statusName(bean.getStatus()));
		vh.statusTxt.setTextColor(statusColor(bean.getStatus()));
		vh.orderNumTxt.setText("订单号码： " + str(bean.getOrderNum()));
		vh.dateTxt.setText("下单时间： " + str(bean.getCreateDate()));
		vh.priceTxt.setText("￥" + (bean.getTotalPrice() == null ? "0" : bean.getTotalPrice()));
		// The pay button is shown only for status 1 and hidden otherwise, so a reused row does not
		// keep it.
		vh.payBtn.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
		// Listeners are set again on each bind, so a reused row reports its current bean and not
		// the one it showed earlier.
		vh.payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onPay(bean);
			}
		});
		// convertView is the whole row, so a tap anywhere except on the pay button calls onItem.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onItem(bean);
			}
		});
	}

	/** 状态表（从1开始）：商家订单取 AppConfig.getEcomState() */
	protected Object[][] states() {
		return AppConfig.getEcomState();
	}

	/** 状态名，取自 states() */
	String statusName(int status) {
		Object[][] states = states();
		// Status is 1-based: status n reads row n-1, where index 4 holds the name. For example,
		// status 3 gives states[2][4]. An out-of-range status or a short row gives an empty name.
		if (status >= 1 && status <= states.length && states[status - 1].length > 4) {
			return String.valueOf(states[status - 1][4]);
		}
		return "";
	}

	int statusColor(int status) {
		Object[][] states = states();
		// Index 2 of the same row holds the color string. This check needs only length > 2, so a
		// row of length 3 or 4 gets a color but no name.
		if (status >= 1 && status <= states.length && states[status - 1].length > 2) {
			return Color.parseColor(String.valueOf(states[status - 1][2]));
		}
		// Fallback grey, the same color the status text starts with in build.
		return Color.parseColor("#989898");
	}

	static class ViewHolder implements Holder {
		ImageView logoImg;
		TextView snameTxt, statusTxt, orderNumTxt, dateTxt, priceTxt, payBtn;

		@Override
		public View build(Context c) {
			int pad = ScreenUtil.getPixel(c, 10);
			LinearLayout root = row(c, LinearLayout.VERTICAL, pad);

			LinearLayout top = new LinearLayout(c);
			top.setOrientation(LinearLayout.HORIZONTAL);
			top.setGravity(Gravity.CENTER_VERTICAL);
			logoImg = new ImageView(c);
			logoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int logoSize = ScreenUtil.getPixel(c, 30);
			LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(logoSize, logoSize);
			logoLp.rightMargin = pad;
			top.addView(logoImg, logoLp);
			snameTxt = text(c, 15, "#333333");
			// Weight 1 with zero width lets the store name fill the space between the logo and the
			// status.
			top.addView(snameTxt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			statusTxt = text(c, 14, "#989898");
			top.addView(statusTxt);
			root.addView(top);

			orderNumTxt = text(c, 13, "#666666");
			// Top padding separates the order lines from the header row.
			orderNumTxt.setPadding(0, pad, 0, 0);
			root.addView(orderNumTxt);
			dateTxt = text(c, 13, "#666666");
			root.addView(dateTxt);

			LinearLayout bottom = new LinearLayout(c);
			bottom.setOrientation(LinearLayout.HORIZONTAL);
			bottom.setGravity(Gravity.CENTER_VERTICAL);
			bottom.setPadding(0, pad / 2, 0, 0);
			priceTxt = text(c, 15, "#FF1934");
			// The price takes the free width, which keeps the pay button at the right end.
			bottom.addView(priceTxt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			payBtn = text(c, 14, "#FF1934");
			payBtn.setText("去支付");
			payBtn.setPadding(pad, pad / 2, pad, pad / 2);
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(ScreenUtil.getPixel(c, 3));
			// A 2 px red border with rounded corners makes the text look like a button.
			bg.setStroke(2, Color.parseColor("#FF1934"));
			payBtn.setBackground(bg);
			bottom.addView(payBtn);
			root.addView(bottom);
			return root;
		}
	}
}
