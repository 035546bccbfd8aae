/*
 * Fills one row for each purchased goods entry inside a shop's order card, reusing rows through a
 * ViewHolder kept in each row's tag. getView loads the goods image with rounded corners, sets the
 * title and a quantity label, hides the subtitle, and wires a click on the row container to the
 * listener. The list and the listener live in fields, so updata and setOnOredrListGoodsListener
 * may be called after construction. A click with no listener set does nothing.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//我的--订单列表
@SuppressLint("ResourceAsColor")
public class OrderListGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData;


    /**
     * Optional. It is read when the click happens, not when the row is built, so setting it later
     * still affects rows already on screen.
     */
    private OnOredrListGoodsListener mListener;

    public interface OnOredrListGoodsListener {
        void toGoodsPage(int position);           //去订单详情

    }

    public OrderListGoodsAdapter(Context mContext, List<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // mData must be non-null from construction onward. The count is the list size, so an empty
        // list shows no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay attached to the same goods after
        // updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets a new holder stored as its tag. A recycled row hands back the holder
        // made when it was inflated, so view lookups run only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_goods_list_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderListNewBean.DataBean.ShopBean.GoodsBean  dataBean = mData.get(position);

        // A new click listener replaces the old one each time the row is shown, so a recycled row
        // reports its current position rather than the one it was first built for.
        holder.ll_GoodsItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    LogUtil.i("点击整个itemView");
                    mListener.toGoodsPage(position);
                }

            }
        });
        // Loads asynchronously into the holder's image view. The loading image shows while
        // fetching and also on failure, and the crossfade plays when the image arrives;
        // GlideRoundTransform(5,15) is applied through MultiTransformation.
        GlideApp.with(mContext)
                .load(dataBean.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading)
                .transform(new MultiTransformation(new GlideRoundTransform(5,15)))
                .into(holder.iv_img);

        holder.tv_shop_name.setText(dataBean.getTitle());

        //接口没有
        holder.tv_shop_subtitle.setText("这个接口没返回值");
        // INVISIBLE keeps the subtitle's space in the layout, unlike GONE, so every row keeps the
        // same height.
        holder.tv_shop_subtitle.setVisibility(View.INVISIBLE);
        // Builds the quantity label; for example, a num of 2 shows as "× 2".
        holder.tv_shop_skutitle.setText("× "+dataBean.getNum());

        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Its fields are package-private so
     * the binder class can assign them.
     */
    public static class ViewHolder {
        @Bind(R.id.ll_GoodsItems)
        LinearLayout ll_GoodsItems;
        @Bind(R.id.iv_img)
        RoundedImageView iv_img;
        @Bind(R.id.tv_shop_name)
        TextView tv_shop_name;
        @Bind(R.id.tv_shop_subtitle)
        TextView tv_shop_subtitle;
        @Bind(R.id.tv_shop_skutitle)
        TextView tv_shop_skutitle;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list reference itself and redraws all rows. The new list must be non-null
     * for getCount to work.
     */
    public void updata(List<OrderListNewBean.DataBean.ShopBean.GoodsBean> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    public void setOnOredrListGoodsListener(OnOredrListGoodsListener listener) {
        this.mListener = listener;
    }


}
