/*
 * Builds group-buy order rows in code. ViewHolder.build lays out an image on the left and, beside
 * it, a column with the title, quantity and order number, date, and then price and status. bind
 * fills these from BuyOrderListBean on every getView. Status text and color come from
 * AppConfig.getOrderGroupState(), indexed from 1.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.bean.BuyOrderListBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 团购订单列表：商品图、名称、数量、金额、时间和状态。点击由列表的 OnItemClickListener 处理（id 即位置）。
 */
public class OrderGroupAdapter extends OrderListAdapter<BuyOrderListBean, OrderGroupAdapter.ViewHolder> {

	public OrderGroupAdapter(Context context, List<BuyOrderListBean> data) {
		super(context, data);
	}

	@Override
	protected ViewHolder newHolder() {
		return new ViewHolder();
	}

	@Override
	protected void bind(ViewHolder vh, BuyOrderListBean bean, View convertView) {
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		vh.numTxt.setText("数量：" + bean.getNum() + "    订单号码：" + str(bean.getOrderNum()));
		vh.dateTxt.setText(str(bean.getCreateDate()));
		// A null total shows ￥0.
		vh.priceTxt.setText("￥" + (bean.getTotalPrice() == null ? "0" : bean.getTotalPrice()));
		Object[][] states = AppConfig.getOrderGroupState();
		int s = bean.getStatus();
		// Status s reads row s-1, where index 4 holds the name and index 2 the color. For example,
		// status 2 reads states[1][4] and states[1][2]. The length > 4 check also covers index 2.
		// An out-of-range status or a short row blanks the text and leaves the text color as it
		// was.
		if (s >= 1 && s <= states.length && states[s - 1].length > 4) {
			vh.statusTxt.setText(String.valueOf(states[s - 1][4]));
			vh.statusTxt.setTextColor(Color.parseColor(String.valueOf(states[s - 1][2])));
		} else {
			vh.statusTxt.setText("");
		}
	}

	static class ViewHolder implements Holder {
		ImageView img;
		TextView titleTxt, numTxt, dateTxt, priceTxt, statusTxt;

		@Override
		public View build(Context c) {
			int pad = ScreenUtil.getPixel(c, 10);
			// The root comes from OrderListAdapter.row: a white, padded, full-width row.
			LinearLayout root = row(c, LinearLayout.HORIZONTAL, pad);

			img = new ImageView(c);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int size = ScreenUtil.getPixel(c, 70);
			LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(size, size);
			imgLp.rightMargin = pad;
			root.addView(img, imgLp);

			LinearLayout right = new LinearLayout(c);
			right.setOrientation(LinearLayout.VERTICAL);
			// Zero width with weight 1 lets the text column take all the width left beside the
			// image.
			root.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			titleTxt = text(c, 15, "#333333");
			right.addView(titleTxt);
			numTxt = text(c, 13, "#666666");
			right.addView(numTxt);
			dateTxt = text(c, 12, "#999999");
			right.addView(dateTxt);

			LinearLayout bottom = new LinearLayout(c);
			bottom.setOrientation(LinearLayout.HORIZONTAL);
			priceTxt = text(c, 15, "#FF1934");
			// The price takes the free width, which pushes the status to the right end.
			bottom.addView(priceTxt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			statusTxt = text(c, 14, "#989898");
			bottom.addView(statusTxt);
			right.addView(bottom);
			return root;
		}
	}
}
