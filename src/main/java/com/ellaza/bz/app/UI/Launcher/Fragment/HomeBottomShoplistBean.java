/*
 * Holds one page of home-page products: DataBean takes its item list and its other members from
 * PageBean, typed to ItemsBean, and adds only headImg. No field has a setter or is assigned here,
 * so values arrive only by reflective filling.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The home page's product list at the bottom: a head picture and a page of products.
 */
public class HomeBottomShoplistBean extends ResponseBean<HomeBottomShoplistBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        private String headImg;

        public String getHeadImg() {
            return headImg;
        }

        public static class ItemsBean {

            private String pid;
            private String sid;
            private String title;
            private String img;
            private String price;
            private String sharePrice;
            /**
             * isMember is an int while the other item fields are text, so a missing value reads as
             * 0, not null.
             */
            private int isMember;
            private String sale;

            public String getPid() {
                return pid;
            }

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getIsMember() {
                return isMember;
            }

            public String getSale() {
                return sale;
            }
        }
    }
}
