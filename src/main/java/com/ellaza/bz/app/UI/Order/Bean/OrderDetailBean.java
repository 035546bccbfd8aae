/*
 * Wraps the product list of one order. Each product uses the field set of
 * OrderAgginInfoBean.ItemsBean.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The products of an order (data.productItems).
 */
public class OrderDetailBean extends ResponseBean<OrderDetailBean.DataBean> {

    public static class DataBean {

        private List<ProductItemsBean> productItems;

        public List<ProductItemsBean> getProductItems() {
            return productItems;
        }

        /**
         * An empty subclass: all of its fields and getters are inherited.
         */
        public static class ProductItemsBean extends OrderAgginInfoBean.ItemsBean {
        }
    }
}
