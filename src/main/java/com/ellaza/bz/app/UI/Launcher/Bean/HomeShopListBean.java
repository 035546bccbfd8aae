/*
 * Models one page of home products: DataBean takes its paging and item list from PageBean, and
 * ItemsBean holds one product's display fields as read-only strings.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A product list of the home page (data.items).
 */
public class HomeShopListBean extends ResponseBean<HomeShopListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        /**
         * ShopListBean's item extends this class, and HomeAdapter's list is typed on it, so adding
         * a field here reaches both.
         */
        public static class ItemsBean {

            private String pid;
            private String img;
            private String title;
            private String subtitle;
            /**
             * price, oldPrice and salesNum are strings, so any sum or comparison must parse them
             * first. For example, "9.90" and "12" must become 9.9 and 12 before they can be added.
             */
            private String price;
            private String oldPrice;
            private String salesNum;
            private String status;

            public String getPid() {
                return pid;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getPrice() {
                return price;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getSalesNum() {
                return salesNum;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
