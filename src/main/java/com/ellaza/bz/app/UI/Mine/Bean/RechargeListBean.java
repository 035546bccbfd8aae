package com.ellaza.bz.app.UI.Mine.Bean;

import java.util.List;

/**
 * The recharge records (data.items).
 */
public class RechargeListBean {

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
            private String money;
            private String date;
            private String status;
            private String reason;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
