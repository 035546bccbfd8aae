/*
 * Adapts a list of union card items to ListView rows. The constructor builds one LayoutParams for
 * the item image: screen width minus getPixel(20), half as tall, centered in its parent. getView
 * inflates a row or reuses a recycled one through the ViewHolder stored as its tag. It then fills
 * in the title, the price prefixed with ￥, a 1-based index and the image via Universal Image
 * Loader, and hides the divider on the last row.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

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
import com.ellaza.bz.app.UI.Launcher.Adapter.UnionCardBeanZk;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

//联盟卡适配器
public class UnionCardAdapterZk extends BaseAdapter {
    private Context mContext;
    private List<UnionCardBeanZk.DataBean.ItemsBean> mData;
    private RelativeLayout.LayoutParams lp;
    private int wh;

    public UnionCardAdapterZk(Context context, List<UnionCardBeanZk.DataBean.ItemsBean> jsonArray) {
        this.mContext = context;
        this.mData = jsonArray;
        // E.g. a 1080-wide screen with getPixel(20) = 40 gives wh 1040 and an image area of
        // 1040x520.
        wh = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 20);
        // This single LayoutParams instance is shared by the image view of every row.
        lp = new RelativeLayout.LayoutParams(wh, wh /2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    @Override
    public int getCount() {
        // mData must not be null; an empty list yields no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_union_card_home_items, null);
            holder = new ViewHolder(convertView);
            // Applied only when a row is first inflated; recycled rows keep the params they
            // already have.
            holder.ivShop.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.tvOlsprice.setText("￥" + mData.get(position).getPrice());
        // Position 0 displays "1".
        holder.idexTv.setText(String.valueOf(position + 1));
        ImageLoader.getInstance().displayImage(mData.get(position).getAdImg(), holder.ivShop);
        // With 5 items, position 4 hides the divider. The else branch is needed because a recycled
        // view may previously have been the last row.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    public class ViewHolder {
        @Bind(R.id.idexTv)
        TextView idexTv;
        @Bind(R.id.iv_shop)
        RoundedImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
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
