package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * The user's bill payments (data.items).
 */
public class MaidanJiluBean {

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

            private String title;
            private String logo;
            private String payPrice;
            private String payTime;
            private String discount;

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
