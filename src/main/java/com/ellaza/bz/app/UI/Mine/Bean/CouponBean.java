package com.ellaza.bz.app.UI.Mine.Bean;

import java.util.List;

/**
 * A page of the user's coupons (data.items).
 */
public class CouponBean {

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

            private String money;
            private String unit;
            private String title;
            private String title2;
            private String subtitle;

            public String getMoney() {
                return money;
            }

            public String getUnit() {
                return unit;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
