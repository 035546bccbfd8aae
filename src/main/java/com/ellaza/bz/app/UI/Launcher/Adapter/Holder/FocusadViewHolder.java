/*
 * Turns an ImgRollView2 into a rotating ad banner sized from the screen width, optionally added as
 * a ListView or XGridView header. The holder registers itself as the banner's click listener and
 * forwards item clicks to an OnADListener. Ad lists are passed straight to the banner's own
 * updateData.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter.Holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView2;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.List;

/**
 * Home 轮播广告
 * 
 * 
 */
public class FocusadViewHolder extends HomeViewHolder implements ImgRollView2.OnItemClickLisener {
	public int viewHeight;// 轮播图控件高度

	public ImgRollView2 view;

	private OnADListener mListener;

	public FocusadViewHolder(View view) {
		super(view);
		init(view);
	}

	/**
	 * 列表模式
	 * 
	 * @param view
	 * @param lv_list
	 */
	public FocusadViewHolder(View view, ListView lv_list) {
		super(view);
		init(view);

		lv_list.addHeaderView(this.view);
	}

	/**
	 * 宫格模式
	 * 
	 * @param view
	 * @param xv_grid
	 */
	public FocusadViewHolder(View view, XGridView xv_grid) {
		super(view);
		init(view);

		xv_grid.addHeaderView(this.view);
	}

	private void init(View view) {

		this.view = (ImgRollView2) view;

		// 当前屏幕宽度*1/2作为轮播图的高
		int viewHeight = w * 1 / 2;

		// 控件的宽X高，设置控件的宽高
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				viewHeight);

		// Fills the parent's width, and the height is half the screen width by integer division: a
		// 1080-pixel screen gives 540, and a 1081-pixel one also gives 540.
		view.setLayoutParams(lp);

		this.view.setOnItemClickLisener(this);
	}

	@Override
	public View getView() {
		// Registers itself again each time the view is fetched, so the banner keeps reporting
		// clicks to this holder.
		view.setOnItemClickLisener(this);
		return super.getView();
	}

	public void updateData(List<FocusAdBean> data) {
		view.updateData(data);
	}

	@Override
	public void onItemClick(int currentItem) {
		if (mListener != null) {
			mListener.onAd(currentItem);
		}
	}

	@Override
	public void onImgBtn() {}
	@Override
	public void onVideoBtn() {}
	@Override
	public void onStartVideo() {}

	/**
	 * 设置ad-listener
	 * 
	 * @param listener
	 */
	public void setOnADListener(OnADListener listener) {
		this.mListener = listener;
	}

	/**
	 * ad-listener
	 * 
	 */
	public interface OnADListener {
		public void onAd(int position);
	}
}
