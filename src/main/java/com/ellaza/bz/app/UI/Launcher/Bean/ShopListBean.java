package com.ellaza.bz.app.UI.Launcher.Bean;

import java.util.List;

/**
 * A page of products: data.total and data.items. status "1" is on sale; isMember 1 shows sharePrice.
 */
public class ShopListBean {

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

        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String pid;
            private String img;
            private String title;
            private String subtitle;
            private String salesNum;
            private String price;
            private String oldPrice;
            private String price10;
            private String upPrice10;
            private int isMember;
            private String sharePrice;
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

            public String getSalesNum() {
                return salesNum;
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

            public int getIsMember() {
                return isMember;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
