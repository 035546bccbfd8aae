package com.ellaza.bz.app.UI.Launcher.Adapter;

import java.util.List;

/**
 * A page of union cards (data.items) as UnionCardListActivity reads it.
 */
public class UnionCardBeanZk {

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

            private String smid;
            private int template;
            private String img;
            private String adImg;
            private String title;
            private String price;

            public String getSmid() {
                return smid;
            }

            public int getTemplate() {
                return template;
            }

            public String getImg() {
                return img;
            }

            public String getAdImg() {
                return adImg;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
