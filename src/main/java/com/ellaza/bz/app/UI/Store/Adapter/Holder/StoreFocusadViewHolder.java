/*
 * Wraps an ImgRollView banner as a list header. The passed view is cast to ImgRollView, and this
 * holder registers itself as its click listener. Banner item clicks are relayed by index to an
 * optional OnADListener. updateData resizes the banner to half the inherited width w before
 * handing it the ad list.
 */
package com.ellaza.bz.app.UI.Store.Adapter.Holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopViewHolder;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.List;

public class StoreFocusadViewHolder extends ShopViewHolder implements ImgRollView.OnItemClickLisener {
    public ImgRollView view;
    public int viewHeight;
    private OnADListener mListener;

    public StoreFocusadViewHolder(View view) {
        super(view);
        init(view);
    }

    public StoreFocusadViewHolder(View view, ListView xp) {
        super(view);
        init(view);
        xp.addHeaderView(this.view);
    }

    public StoreFocusadViewHolder(View view, XGridView xp) {
        super(view);
        init(view);
        xp.addHeaderView(this.view);
    }

    private void init(View view) {
        // A view that is not an ImgRollView fails here with a ClassCastException.
        this.view = (ImgRollView) view;
        this.view.setOnItemClickLisener(this);
    }

    @Override
    public View getView() {
        // Re-registers the listener on every call, so this holder is the receiver whenever the
        // view is fetched.
        view.setOnItemClickLisener(this);
        return super.getView();
    }

    // 更新数据
    public void updateData(List<FocusAdBean> data) {
        // The height is w halved and truncated to an int, so a w of 1081 gives 540. AbsListView
        // params suit a child placed in a ListView or GridView.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int) (w * 1d / 2));
        view.setLayoutParams(layoutParams);
        view.updateData(data);
    }

    @Override
    public void onItemClick(int i) {
        if (mListener != null) {
            mListener.onAd(i);
        }
    }

    @Override
    public void onImgBtn() {

    }

    @Override
    public void onVideoBtn() {

    }

    @Override
    public void onStartVideo() {

    }

    public void setOnADListener(OnADListener listener) {
        mListener = listener;
    }

    public interface OnADListener {
        void onAd(int position);
    }
}
