package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * Reviews of a product (data.items); score is a whole number as text.
 */
public class YonghupingjiaBean {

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

            private String username;
            private String logo;
            private String content;
            private String score;
            private String date;

            public String getUsername() {
                return username;
            }

            public String getLogo() {
                return logo;
            }

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
