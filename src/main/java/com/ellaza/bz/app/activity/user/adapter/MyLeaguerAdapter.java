/*
 * Builds member rows with RowListAdapter.newRow: a 48dp avatar on the left, and on the right the
 * name, join date, one line with total, spending and registration points, and the referrer.
 * Avatars load through ImageLoader with shared options that fall back to head_icon and round the
 * corners. Empty point values show as "0", and the referrer line is hidden when there is no
 * referrer.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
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
public class MyLeaguerAdapter extends RowListAdapter<LeaguerBean, MyLeaguerAdapter.ViewHolder> {
	private DisplayImageOptions options;

	public MyLeaguerAdapter(Context context, List<LeaguerBean> data) {
		super(context, data);
		// head_icon stands in for a missing URL, while loading and on failure;
		// RoundedBitmapDisplayer rounds the corners with a radius of 200 pixels and no margin.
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
	protected View newView(ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		// The avatar is a square 48dp on a side, converted to pixels for this screen.
		int size = ScreenUtil.getPixel(mContext, 48);
		vh.logoImg = newImage();
		vh.nameTxt = newText(15, "#333333");
		vh.dateTxt = newText(12, "#999999");
		vh.pointsTxt = newText(13, "#666666");
		vh.parentTxt = newText(12, "#999999");
		View row = newRow(vh.logoImg, new LinearLayout.LayoutParams(size, size),
				vh.nameTxt, vh.dateTxt, vh.pointsTxt, vh.parentTxt);
		row.setTag(vh);
		return row;
	}

	@Override
	protected void bindHolder(ViewHolder vh, LeaguerBean bean, int position) {
		ImageLoader.getInstance().displayImage(bean.getLogo(), vh.logoImg, options);
		vh.nameTxt.setText(bean.getUserName());
		vh.dateTxt.setText(bean.getCreateDate());
		// Each value goes through valueOf; for example, an empty cash value with tPoints "120" and
		// regPoints "10" gives "总积分 120   消费积分 0   注册积分 10".
		vh.pointsTxt.setText("总积分 " + valueOf(bean.getTPoints()) + "   消费积分 " + valueOf(bean.getCashPoints())
				+ "   注册积分 " + valueOf(bean.getRegPoints()));
		vh.parentTxt.setText("推荐人 " + valueOf(bean.getParentName()));
		// The text is set even when empty, but the line is then hidden, so "推荐人 0" is never
		// visible.
		vh.parentTxt.setVisibility(TextUtil.isEmpty(bean.getParentName()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Any value TextUtil.isEmpty reports as empty becomes "0"; other strings are returned
	 * unchanged.
	 */
	private static String valueOf(String s) {
		return TextUtil.isEmpty(s) ? "0" : s;
	}

	static class ViewHolder {
		ImageView logoImg;
		TextView nameTxt;
		TextView dateTxt;
		TextView pointsTxt;
		TextView parentTxt;
	}
}
