/*
 * Renders comment rows from a list it shares with its caller, so callers change that list and then
 * call notifyDataSetChanged. getView inflates a row once, caches its child views in a ViewHolder
 * on the row's tag, and fills in the user name, date, content, label, star score and avatar for
 * each position. showType picks one colour scheme for all rows, and avatars load through Universal
 * Image Loader with the options built in the constructor.
 */
package com.ellaza.bz.app.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MallCommentBean;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.GradeStatView;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MallCommentAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<MallCommentBean> mData;
	private DisplayImageOptions options;
	private int showType=1;		//1是浅色列表，2是深色列表

	public MallCommentAdapter(Context context, List<MallCommentBean> data) {
		mContext = context;
		mData = data;
		// Shows a loading placeholder while loading and for empty URIs, decodes to RGB_565, caches
		// in memory and on disk, and fades in over 300 ms.
		options = new DisplayImageOptions.Builder()
				// URI为空时显示的图片
				.showImageForEmptyUri(R.drawable.image_loading)
				// 加载开始的时候显示图片
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				// 加载到内存中
				.cacheOnDisk(true) // 加载到SD卡中
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	public void setShowType(int type){
		showType=type;
	}
	
	public int getShowType(){
		return showType;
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
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means there is no recycled row; otherwise the holder saved on the tag avoids
		// repeating findViewById.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.bz_view_mall_comment_item, null);
			holder = new ViewHolder();
			holder.unameTxt = (TextView) view.findViewById(R.id.unameTxt);
			holder.dtTxt = (TextView) view.findViewById(R.id.dtTxt);
			holder.contentTxt = (TextView) view.findViewById(R.id.contentTxt);
			holder.labelTxt = (TextView) view.findViewById(R.id.lableTxt);
			holder.labelView = view.findViewById(R.id.labelView);
			holder.labelImg = (ImageView)view.findViewById(R.id.labelImg);
			holder.gridview = (GradeStatView) view.findViewById(R.id.gradview);
			holder.img = (RoundImageView) view.findViewById(R.id.urseImg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		MallCommentBean bean = mData.get(i);
		if (bean != null) {
			holder.unameTxt.setText(bean.getUsername());
			holder.dtTxt.setText(bean.getDate());
			holder.contentTxt.setVisibility(TextUtil.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
			holder.contentTxt.setText(bean.getContent());
			
			// Any type other than 1 switches the text colours and the label icon; type 1 keeps the
			// layout's own colours, and since showType is adapter-wide every row shares one
			// scheme.
			if(showType!=1){
				holder.unameTxt.setTextColor(Color.parseColor("#454545"));
				holder.dtTxt.setTextColor(Color.parseColor("#B2B2B2"));
				holder.contentTxt.setTextColor(Color.parseColor("#393939"));
				holder.labelTxt.setTextColor(Color.parseColor("#ADADAD"));
				holder.labelImg.setImageResource(R.drawable.label_gray);
			}
		

			
			// An empty label hides the whole label row, so stale label text left on a recycled row
			// is never visible.
			holder.labelView.setVisibility(!TextUtil.isEmpty(bean.getLable())?View.VISIBLE:View.GONE);
			if (!TextUtil.isEmpty(bean.getLable()))
				holder.labelTxt.setText(bean.getLable());
			
			// The score arrives as a string and is parsed to a float for the star view.
			holder.gridview.setSelectCnt(Float.parseFloat(bean.getScore()));
			
			ImageLoader.getInstance().displayImage(bean.getLogo(), holder.img, options);
		}

		return view;
	}

	class ViewHolder {
		TextView unameTxt, dtTxt, contentTxt, labelTxt;
		View labelView;
		ImageView labelImg;
		GradeStatView gridview;
		RoundImageView img;
	}
}
