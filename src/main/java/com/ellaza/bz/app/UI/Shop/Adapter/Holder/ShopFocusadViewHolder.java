/*
 * Wraps an ImgRollView banner as a list or grid header and forwards its item clicks to an optional
 * OnADListener. init casts itemView to ImgRollView, so itemView must be one, and sets the row
 * height to the inherited w. The header-adding constructors add that same view to the list or
 * grid.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.List;

public class ShopFocusadViewHolder extends ShopViewHolder implements ImgRollView.OnItemClickLisener {

    public ImgRollView view;
    public int viewHeight;
    private OnADListener mListener;

    public interface OnADListener {
        void onAd(int i);
    }

    public ShopFocusadViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public ShopFocusadViewHolder(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(view);
    }

    public ShopFocusadViewHolder(View itemView, XGridView gv_home) {
        super(itemView);
        init(itemView);
        gv_home.addHeaderView(view);
    }

    private void init(View itemView) {
        view = (ImgRollView) itemView;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, w);
        itemView.setLayoutParams(params);
        // Registered here and again in getView, so the holder stays the roll view's click
        // listener.
        view.setOnItemClickLisener(this);
    }
  
    @Override
      public View getView() {
          view.setOnItemClickLisener(this);
          return super.getView();
      }
  
    /**
     * 添加聚焦广告栏数据
     *
     * @param data
     */
    public void updateData(List<FocusAdBean> data) {
        view.updateData(data);
    }

    /**
     * The image, video and start-video callbacks are empty; only item clicks are forwarded.
     */
    @Override
    public void onImgBtn() {

    }

    @Override
    public void onVideoBtn() {

    }

    @Override
    public void onStartVideo() {

    }

    @Override
    public void onItemClick(int position) {
        // Clicks that arrive before setOnADListener, or after it is set to null, are dropped.
        if (mListener != null) {
            mListener.onAd(position);
        }
    }

    public void setOnADListener(OnADListener listener) {
        mListener = listener;
    }

}
