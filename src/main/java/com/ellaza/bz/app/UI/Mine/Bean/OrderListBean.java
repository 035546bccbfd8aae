package com.ellaza.bz.app.UI.Mine.Bean;

import java.util.List;

/**
 * A page of orders (data.items) for the older order list.
 */
public class OrderListBean {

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

            private int oid;
            private String img;
            private String title;
            private String orderNum;
            private String createDate;
            private String status;
            private String totalPrice;

            public int getOid() {
                return oid;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getStatus() {
                return status;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
