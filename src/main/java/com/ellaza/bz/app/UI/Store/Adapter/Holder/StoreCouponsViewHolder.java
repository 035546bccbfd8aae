/*
 * Drives a coupon strip shown as a list header. The holder binds its views and wires a
 * CouponsAdapter, built over a list it owns, into a horizontal list. It relays each receive tap
 * from the adapter to an optional OnStoreCouponsListener. Two updateData overloads later toggle
 * visibility, one by coupon count and one by image string. The ListView and XGridView constructors
 * also register the whole view as that list's header.
 */
package com.ellaza.bz.app.UI.Store.Adapter.Holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Adapter.CouponsAdapter;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreCouponsViewHolder extends StoreViewHolder {
    @Bind(R.id.gv_1)
    HorizontalListView gridView;
    @Bind(R.id.iv_line_1)
    LinearLayout ivLine1;
    @Bind(R.id.iv_line_2)
    ImageView ivLine2;
    @Bind(R.id.ll_coupons)
    LinearLayout llCoupons;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;
    public CouponsAdapter mAdapter;
    private List<CouponsBean.DataBean.ItemsBean> mData = new ArrayList<>();
    private OnStoreCouponsListener mListener;
    private int wh;

    public StoreCouponsViewHolder(View view) {
        super(view);
        // init runs after super has set mContext, which the adapter and later image loads rely on.
        init(view);
    }

    public StoreCouponsViewHolder(View view, ListView xp) {
        super(view);
        init(view);
        // wh is the screen width minus ScreenUtil's pixel value for 24. It is set only in this
        // constructor and stays 0 otherwise.
        wh = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24);
        xp.addHeaderView(view);
    }

    public StoreCouponsViewHolder(View view, XGridView xp) {
        super(view);
        init(view);
        xp.addHeaderView(view);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ButterKnife.bind(this, view);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        // The adapter is built over mData, which starts empty; new content reaches it through
        // updata in updateData.
        mAdapter = new CouponsAdapter(mContext, mData);
        gridView.setAdapter(mAdapter);

        mAdapter.setOnStoreListener(new CouponsAdapter.OnStoreListener() {
            @Override
            public void toReceive(int i) {
                // Taps that arrive before a listener is set are dropped, not queued.
                if (mListener != null) {
                    mListener.toReceive(i);
                }
            }
        });
    }

    @Override
    public View getView() {
        return super.getView();
    }

    // 更新优惠券
    public void updateData(List<CouponsBean.DataBean.ItemsBean> data) {
        // A null list throws here. An empty list hides the coupon row and its line container
        // together, and any non-empty list shows both before the adapter receives the data.
        if (data.size() > 0) {
            ivLine1.setVisibility(View.VISIBLE);
            llCoupons.setVisibility(View.VISIBLE);
        } else {
            llCoupons.setVisibility(View.GONE);
            ivLine1.setVisibility(View.GONE);
        }
        mAdapter.updata(data);
    }

    // 更新图片
    public void updateData(String img1, String img2) {
        // Only the exact empty string hides the image; a null img1 is not treated as empty and
        // goes to the loading branch.
        if ("".equals(img1)) {
            ivLine2.setVisibility(View.GONE);
        } else {
            GlideImageLoaderUtil.LoaderImg(mContext, img1).into(ivLine2);
            ivLine2.setVisibility(View.VISIBLE);
        }
    }

    public void setOnStoreCouponsListener(OnStoreCouponsListener listener) {
        mListener = listener;
    }

    public interface OnStoreCouponsListener {
        void toReceive(int i);
    }
}
