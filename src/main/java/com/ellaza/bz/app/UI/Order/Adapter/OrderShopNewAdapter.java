/*
 * Shows the items of an order being submitted as list rows. Each row has a rounded product image,
 * a title, a quantity and a price split into an integer part and a two-digit fraction. getView
 * recycles rows through a ViewHolder stored as the view tag. Tapping a row passes that item's pid
 * to the registered OnGoodsPageClickListener. setOnGoodsPageClickListener must therefore be called
 * before rows can be tapped.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;

import java.util.List;

public class OrderShopNewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, and getCount and getItem index it directly; updata replaces it.
     */
    private List<OrderSubmitNewBean.DataBean.ItemsBean> mData;
    public OrderShopNewAdapter(Context context, List<OrderSubmitNewBean.DataBean.ItemsBean> data) {
        mContext = context;
        mData = data;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and bound only when no recycled view is supplied. Otherwise the
        // holder is taken from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_neworder_shop_list_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 加载商品图片
        GlideApp.
                with(mContext).
                load(mData.get(position).getImg()).
                transition(DrawableTransitionOptions.withCrossFade()).
                error(R.mipmap.image_loading).
                placeholder(R.mipmap.image_loading).
                transform(new MultiTransformation(new GlideRoundTransform(5, 15))).
                into(holder.ivShop);
        holder.tvShopName.setText(mData.get(position).getTitle());
        // A new listener is set on every bind, replacing the old one, so a recycled row always
        // reports the pid of its current position.
        holder.ll_GoodsItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the tap happens, not when the row is bound, so a listener
                // set later still receives taps.
                mListener.gotoGoodsPage(mData.get(position).getPid());
            }
        });
        // The quantity gets an "X " prefix, e.g. num 2 shows "X 2".
        holder.tvShopNum.setText("X "+mData.get(position).getNum());
        // split takes a regex, so the dot is escaped. An unescaped "." would match every character
        // and leave no parts.
        String[] ss = mData.get(position).getPrice().split("\\.");
        // Example: "12.5" splits into ["12","5"] and shows "12" and ".50"; "12.34" shows "12" and
        // ".34"; "12" has no dot and falls to the else branch.
        if(ss.length>1){
            holder.tvShopPrice1.setText(ss[0]);
            if(ss[1].length()<2){
                holder.tvShopPrice2.setText("."+ss[1]+"0");
            }else{
                holder.tvShopPrice2.setText("."+ss[1]);
            }
        }else{
            // With no fraction, the whole string is the integer part and ".00" is added, e.g. "12"
            // shows "12" and ".00".
            holder.tvShopPrice1.setText(mData.get(position).getPrice());
            holder.tvShopPrice2.setText(".00");
        }
        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void updata(List<OrderSubmitNewBean.DataBean.ItemsBean> data) {
        // Swaps in the new list and notifies, so the ListView queries the count and rows again.
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Field ids must match the ButterKnife binder for this holder, which requires every one of
     * them in the row layout.
     */
    public class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_price1)
        TextView tvShopPrice1;
        @Bind(R.id.tv_price2)
        TextView tvShopPrice2;
        @Bind(R.id.tv_shop_skutitle)
        TextView tvShopSkutitle;
        @Bind(R.id.tv_shop_num)
        TextView tvShopNum;
        @Bind(R.id.ll_GoodsItems)
        LinearLayout ll_GoodsItems;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private OnGoodsPageClickListener mListener;
    /**
     * Receives the pid of the tapped row's item.
     */
    public interface OnGoodsPageClickListener{
        public void gotoGoodsPage(int pid);
    }
    public void setOnGoodsPageClickListener(OnGoodsPageClickListener mListener){
        this.mListener = mListener;
    }
}
