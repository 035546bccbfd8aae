/*
 * Lists a store's coupons as flat items with an int couponsId. The only setter writes isReceive,
 * so a parsed item's taken state can be changed in place.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;

import java.util.List;

/**
 * The coupons of a store (data.items); isReceive "1" once taken.
 */
public class CouponsBean extends IntCodeResponseBean<CouponsBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private int couponsId;
            private String sname;
            private String title;
            private String money;
            private String dateTitle;
            /**
             * isReceive is a string, so a check must compare text rather than a number or a
             * boolean. It is null when the key is missing from the reply.
             */
            private String isReceive;

            public int getCouponsId() {
                return couponsId;
            }

            public String getSname() {
                return sname;
            }

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getDateTitle() {
                return dateTitle;
            }

            public String getIsReceive() {
                return isReceive;
            }

            public void setIsReceive(String isReceive) {
                this.isReceive = isReceive;
            }
        }
    }
}
