package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.UI.Launcher.Fragment.HomeBottomShoplistBean;
import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * Answer of the cart's "guess you like" list: code, msg and data.items, the recommended products.
 */
public class CartBottomShoplistBean extends ResponseBean<CartBottomShoplistBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean extends HomeBottomShoplistBean.DataBean.ItemsBean {

            private String storeName;

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
