package com.ellaza.bz.app.UI.Launcher.Bean;

import java.util.List;

/**
 * A product list of the home page (data.items).
 */
public class HomeShopListBean {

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
