/*
 * Extends the home product item with member-price fields, so these items can go wherever the home
 * item type is expected.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of products: data.total and data.items. status "1" is on sale; isMember 1 shows sharePrice.
 */
public class ShopListBean extends ResponseBean<ShopListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean extends HomeShopListBean.DataBean.ItemsBean {

            private String price10;
            private String upPrice10;
            private int isMember;
            private String sharePrice;

            public String getPrice10() {
                return price10;
            }

            public String getUpPrice10() {
                return upPrice10;
            }

            /**
             * An int compared with 1, whereas the inherited status is a string compared with "1".
             * Only isMember is numeric here. price10, upPrice10 and sharePrice are text like the
             * inherited prices.
             */
            public int getIsMember() {
                return isMember;
            }

            public String getSharePrice() {
                return sharePrice;
            }
        }
    }
}
