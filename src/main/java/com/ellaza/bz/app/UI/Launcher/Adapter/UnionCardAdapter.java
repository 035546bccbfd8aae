/*
 * Shows UnionCardBean items as full-width cards whose images are twice as wide as they are tall.
 * The constructor computes the width once and shares one LayoutParams across every card image.
 * getView reuses rows through a ViewHolder kept in the view tag and fills in the title, price and
 * 1-based index. It loads the image through Universal Image Loader and shows the separator line
 * under every item except the last.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UnionCardAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnionCardBean> mData;
    /**
     * Image width: screen width minus ScreenUtil.getPixel(mContext, 20).
     */
    private int wh;
    private RelativeLayout.LayoutParams lp;

    public UnionCardAdapter(Context mContext, List<UnionCardBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        wh = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 20);
        // Height is wh / 2 with integer division; for example a width of 1080 and a getPixel
        // result of 60 give 1020 x 510.
        lp = new RelativeLayout.LayoutParams(wh, wh / 2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // New rows are inflated and bound once; recycled rows reuse the holder stored in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_union_card_home_items, null);
            holder = new ViewHolder(view);
            // Set only at inflation, because the shared params never change and recycled rows
            // already carry them.
            holder.ivShop.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.homeShopTitle.setText(mData.get(i).getTitle());
        holder.tvOlsprice.setText("￥" + mData.get(i).getPrice());
        // Position is shown 1-based, so the first item reads "1".
        holder.idexTv.setText(String.valueOf(i+1));
        ImageLoader.getInstance().displayImage(mData.get(i).getImg(), holder.ivShop);
        // Only the final item hides its separator; with 4 items, position 3 hides it and positions
        // 0 to 2 show it.
        if (i == getCount() -1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return view;
    }


    public class ViewHolder {
        @Bind(R.id.iv_shop)
        RoundedImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.idexTv)
        TextView idexTv;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.lineView)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
