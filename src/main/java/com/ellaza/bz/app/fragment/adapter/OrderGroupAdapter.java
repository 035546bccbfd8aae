package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.BuyOrderListBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 团购订单列表：商品图、名称、数量、金额、时间和状态。点击由列表的 OnItemClickListener 处理（id 即位置）。
 */
public class OrderGroupAdapter extends BaseAdapter {
	private Context mContext;
	private List<BuyOrderListBean> mData;
	private DisplayImageOptions options;

	public OrderGroupAdapter(Context context, List<BuyOrderListBean> data) {
		this.mContext = context;
		this.mData = data;
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
	}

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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = vh.build(mContext);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		BuyOrderListBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		vh.numTxt.setText("数量：" + bean.getNum() + "    订单号码：" + (bean.getOrderNum() == null ? "" : bean.getOrderNum()));
		vh.dateTxt.setText(bean.getCreateDate() == null ? "" : bean.getCreateDate());
		vh.priceTxt.setText("￥" + (bean.getTotalPrice() == null ? "0" : bean.getTotalPrice()));
		Object[][] states = AppConfig.getOrderGroupState();
		int s = bean.getStatus();
		if (s >= 1 && s <= states.length && states[s - 1].length > 4) {
			vh.statusTxt.setText(String.valueOf(states[s - 1][4]));
			vh.statusTxt.setTextColor(Color.parseColor(String.valueOf(states[s - 1][2])));
		} else {
			vh.statusTxt.setText("");
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView img;
		TextView titleTxt, numTxt, dateTxt, priceTxt, statusTxt;

		View build(Context c) {
			int pad = ScreenUtil.getPixel(c, 10);
			LinearLayout root = new LinearLayout(c);
			root.setOrientation(LinearLayout.HORIZONTAL);
			root.setBackgroundColor(Color.WHITE);
			root.setPadding(pad, pad, pad, pad);
			root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

			img = new ImageView(c);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int size = ScreenUtil.getPixel(c, 70);
			LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(size, size);
			imgLp.rightMargin = pad;
			root.addView(img, imgLp);

			LinearLayout right = new LinearLayout(c);
			right.setOrientation(LinearLayout.VERTICAL);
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
			bottom.addView(priceTxt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			statusTxt = text(c, 14, "#989898");
			bottom.addView(statusTxt);
			right.addView(bottom);
			return root;
		}

		private TextView text(Context c, int sp, String color) {
			TextView t = new TextView(c);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
			t.setTextColor(Color.parseColor(color));
			return t;
		}
	}
}
