/*
 * Shows the products of an order being paid again as list rows, reusing the row layout and
 * ViewHolder of OrderShopAdapter so both order screens draw a product the same way.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderAgginInfoBean;

import java.util.List;

/**
 * 再次支付页的商品列表：图片、名称、规格、单价和数量。
 */
public class OrderAgainShopAdapter extends BaseListAdapter<OrderAgginInfoBean.ItemsBean, OrderShopAdapter.ViewHolder> {

    public OrderAgainShopAdapter(Context context, List<OrderAgginInfoBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_order_shop);
    }

    @Override
    protected OrderShopAdapter.ViewHolder createHolder(View view) {
        return new OrderShopAdapter.ViewHolder(view);
    }

    @Override
    protected void bindHolder(OrderShopAdapter.ViewHolder holder, OrderAgginInfoBean.ItemsBean item, int position) {
        // The item's fields go to bind in the order it expects: title, SKU title, price, quantity,
        // then image.
        holder.bind(item.getTitle(), item.getSkuTitle(), item.getPrice(), item.getNum(), item.getImg());
    }
}
