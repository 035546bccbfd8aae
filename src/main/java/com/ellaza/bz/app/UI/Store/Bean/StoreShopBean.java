/*
 * Holds one answer of a store's product page: ResponseBean carries a DataBean that is both a
 * PageBean of ItemsBean rows and the holder of one ObjBean. All fields are private with getters
 * only.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of a store's products (data.items) and the store's record numbers (data.obj).
 */
public class StoreShopBean extends ResponseBean<StoreShopBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        /**
         * One object per page answer rather than per product; it stays null when the answer has no
         * obj.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            /**
             * Both record values are kept as text exactly as given, and the bean does not
             * interpret them.
             */
            private String record;
            private String record2;

            public String getRecord() {
                return record;
            }

            public String getRecord2() {
                return record2;
            }
        }

        public static class ItemsBean {

            /**
             * pid and salesNum are ints and read 0 when absent, while every price field, price10
             * and upPrice10 included, is text.
             */
            private int pid;
            private String img;
            private String videoImg;
            private String title;
            private String subtitle;
            private String price;
            private String oldPrice;
            private String price10;
            private String upPrice10;
            private int salesNum;
            /**
             * status is text, not a number, so it is compared as a string.
             */
            private String status;
            private int isMember;
            /**
             * isMember is an int flag beside sharePrice, the same pair that StoreListBean's rows
             * carry.
             */
            private String sharePrice;

            public int getPid() {
                return pid;
            }

            public String getImg() {
                return img;
            }

            public String getVideoImg() {
                return videoImg;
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

            public String getPrice10() {
                return price10;
            }

            public String getUpPrice10() {
                return upPrice10;
            }

            public int getSalesNum() {
                return salesNum;
            }

            public String getStatus() {
                return status;
            }

            public int getIsMember() {
                return isMember;
            }

            public String getSharePrice() {
                return sharePrice;
            }
        }
    }
}
