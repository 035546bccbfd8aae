package com.ellaza.bz.app.UI.Launcher.Bean;

import java.util.List;

/**
 * Answer of the cart's "guess you like" list: code, msg and data.items, the recommended products.
 */
public class CartBottomShoplistBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String pid;
            private String sid;
            private String storeName;
            private String title;
            private String img;
            private String price;
            private String sharePrice;
            private int isMember;
            private String sale;

            public String getPid() {
                return pid;
            }

            public String getSid() {
                return sid;
            }

            public String getStoreName() {
                return storeName;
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
