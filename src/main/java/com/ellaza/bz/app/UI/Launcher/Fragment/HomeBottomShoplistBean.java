package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * The home page's product list at the bottom: a head picture and a page of products.
 */
public class HomeBottomShoplistBean {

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

        private String headImg;
        private int total;
        private List<ItemsBean> items;

        public String getHeadImg() {
            return headImg;
        }

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String pid;
            private String sid;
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
