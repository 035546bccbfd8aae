/*
 * Renders the products of an order confirmation as list rows. The constructor gives the base class
 * the row layout, createHolder looks up the row's views once into a ViewHolder, and bindHolder
 * passes one item's fields to ViewHolder.bind. OrderAgainShopAdapter uses the same ViewHolder and
 * layout, so a change to bind or to the view ids affects both lists.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 确认订单页的商品列表：图片、名称、规格、单价和数量。
 */
public class OrderShopAdapter extends BaseListAdapter<OrderSubmitBean.DataBean.ItemsBean, OrderShopAdapter.ViewHolder> {

    public OrderShopAdapter(Context context, List<OrderSubmitBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_order_shop);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, OrderSubmitBean.DataBean.ItemsBean item, int position) {
        holder.bind(item.getTitle(), item.getSkuTitle(), item.getPrice(), item.getNum(), item.getImg());
    }

    /** views_item_order_shop 的一行，OrderAgainShopAdapter 也用它 */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvSku;
        TextView tvPrice;
        TextView tvNum;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSku = (TextView) view.findViewById(R.id.tv_sku);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }

        /**
         * All five arguments are strings and must come in the order title, SKU title, price,
         * quantity, image. Both callers pass them in that order, so reordering the parameters
         * needs both call sites changed. The SKU view is set to GONE when skuTitle is null or has
         * length zero, so an item without a SKU leaves no empty line in the row.
         */
        void bind(String title, String skuTitle, String price, String num, String img) {
            tvTitle.setText(str(title));
            tvSku.setText(str(skuTitle));
            tvSku.setVisibility(skuTitle == null || skuTitle.length() == 0 ? View.GONE : View.VISIBLE);
            // Price text gets a "￥" prefix and quantity text an "x" prefix, each applied to the
            // value returned by str.
            tvPrice.setText("￥" + str(price));
            tvNum.setText("x" + str(num));
            ImageLoader.getInstance().displayImage(img, ivImg);
        }
    }
}
