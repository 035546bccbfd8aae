/*
 * Shows UnionCardBean items as square cards laid out consistent with two per row. The constructor
 * computes one image size from the screen width and builds a single LayoutParams that every card
 * image shares. getView reuses rows through a ViewHolder kept in the view tag. It fills in the
 * title, price and 1-based index, loads the image through Universal Image Loader, and hides the
 * separator on the items of the final row.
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

public class SingleCardAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnionCardBean> mData;
    /**
     * Side length of each square image: (screen width - ScreenUtil.getPixel(mContext, 30)) / 2,
     * using integer division; for example a width of 1080 and a getPixel result of 90 give 495.
     */
    private int wh;
    /**
     * One params object shared by the image of every row, centred in its parent.
     */
    private RelativeLayout.LayoutParams lp;

    public SingleCardAdapter(Context mContext, List<UnionCardBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        wh = (ScreenUtil.getScreenWidth(mContext) -
                ScreenUtil.getPixel(mContext,30))/2;
        lp = new RelativeLayout.LayoutParams(wh,wh);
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
            // Set only at inflation, because the params never change and recycled rows already
            // carry them.
            holder.ivShop.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.homeShopTitle.setText(mData.get(i).getTitle());
        holder.tvOlsprice.setText("￥" + mData.get(i).getPrice());
        holder.idexTv.setText(String.valueOf(i+1));
        // The index badge is hidden for every item here, even though idexTv is still filled in.
        holder.idexView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(mData.get(i).getImg(), holder.ivShop);
        // Even count: the final two items hide the line, for example count 6 hides positions 4 and
        // 5. Odd count: only the final item does, for example count 5 hides position 4.
        if (getCount() % 2 ==0) {
            if (i == getCount() -2 || i==getCount()-1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            if (i == getCount() -1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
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
        @Bind(R.id.idexView)
        RelativeLayout idexView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
