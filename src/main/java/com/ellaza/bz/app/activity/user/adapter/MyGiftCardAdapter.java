package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MyGiftCardBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 我的礼品卡列表：每行一张卡图，卡名、金额和购买时间；item id 即在列表中的位置
 */
public class MyGiftCardAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyGiftCardBean> mData;
	private DisplayImageOptions options;

	public MyGiftCardAdapter(Context context, List<MyGiftCardBean> data) {
		this.mContext = context;
		this.mData = data;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).build();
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
			// 卡图：宽为屏宽的 1/3，宽高比 8:5
			int w = ScreenUtil.getScreenWidth(mContext) / 3;
			vh.img = new ImageView(mContext);
			vh.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout.addView(vh.img, new LinearLayout.LayoutParams(w, w * 5 / 8));

			LinearLayout texts = new LinearLayout(mContext);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			vh.titleTxt = newText(16, "#333333");
			vh.priceTxt = newText(14, "#F23A4B");
			vh.dateTxt = newText(12, "#999999");
			texts.addView(vh.titleTxt);
			texts.addView(vh.priceTxt);
			texts.addView(vh.dateTxt);
			layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			convertView = layout;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		MyGiftCardBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), vh.img, options);
		vh.titleTxt.setText(bean.getTitle());
		vh.priceTxt.setText("￥" + bean.getTotalPrice());
		vh.dateTxt.setText(bean.getCreateDate());
		return convertView;
	}

	private TextView newText(int sp, String color) {
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.parseColor(color));
		tv.setSingleLine(true);
		return tv;
	}

	private class ViewHolder {
		ImageView img;
		TextView titleTxt;
		TextView priceTxt;
		TextView dateTxt;
	}
}
