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
import com.ellaza.bz.app.bean.LeaguerBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 我的会员列表：头像、昵称、加入时间，积分（总积分、消费积分、注册积分）和推荐人
 */
public class MyLeaguerAdapter extends BaseAdapter {
	private Context mContext;
	private List<LeaguerBean> mData;
	private DisplayImageOptions options;

	public MyLeaguerAdapter(Context context, List<LeaguerBean> data) {
		this.mContext = context;
		this.mData = data;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnLoading(R.drawable.head_icon)
				.showImageOnFail(R.drawable.head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(200, 0)).build();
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
			int size = ScreenUtil.getPixel(mContext, 48);
			vh.logoImg = new ImageView(mContext);
			vh.logoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout.addView(vh.logoImg, new LinearLayout.LayoutParams(size, size));

			LinearLayout texts = new LinearLayout(mContext);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			vh.nameTxt = newText(15, "#333333");
			vh.dateTxt = newText(12, "#999999");
			vh.pointsTxt = newText(13, "#666666");
			vh.parentTxt = newText(12, "#999999");
			texts.addView(vh.nameTxt);
			texts.addView(vh.dateTxt);
			texts.addView(vh.pointsTxt);
			texts.addView(vh.parentTxt);
			layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			convertView = layout;
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		LeaguerBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getLogo(), vh.logoImg, options);
		vh.nameTxt.setText(bean.getUserName());
		vh.dateTxt.setText(bean.getCreateDate());
		vh.pointsTxt.setText("总积分 " + valueOf(bean.getTPoints()) + "   消费积分 " + valueOf(bean.getCashPoints())
				+ "   注册积分 " + valueOf(bean.getRegPoints()));
		vh.parentTxt.setText("推荐人 " + valueOf(bean.getParentName()));
		vh.parentTxt.setVisibility(TextUtil.isEmpty(bean.getParentName()) ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private static String valueOf(String s) {
		return TextUtil.isEmpty(s) ? "0" : s;
	}

	private TextView newText(int sp, String color) {
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.parseColor(color));
		tv.setSingleLine(true);
		return tv;
	}

	private class ViewHolder {
		ImageView logoImg;
		TextView nameTxt;
		TextView dateTxt;
		TextView pointsTxt;
		TextView parentTxt;
	}
}
