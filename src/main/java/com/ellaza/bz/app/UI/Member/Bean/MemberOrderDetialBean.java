package com.ellaza.bz.app.UI.Member.Bean;

import java.util.List;

/**
 * A page of the member's earnings (data.items); status "1" is an estimate.
 */
public class MemberOrderDetialBean {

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

            private String source;
            private String orderTime;
            private String status;
            private String price;

            public String getSource() {
                return source;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
