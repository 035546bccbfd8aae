/*
 * Holds the pre-submission reply of the older order screen. It declares its own code, msg and data
 * fields instead of extending ResponseBean. DataBean carries the address, a usable count, price
 * strings and items. The two setters let a caller replace the data, or just its item list, after
 * parsing.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import java.util.List;

/**
 * Answer of the order pre-submission (older order screen): address, products and prices.
 */
public class OrderSubmitBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * aid is a string here but an int in OrderSubmitNewBean, so code that moves a value
         * between the two screens must convert it.
         */
        private String aid;
        private String name;
        private String cellPhone;
        private String address;
        private int usableNum;
        private String totalPrice;
        private String minusPrice;
        private String payPrice;
        private String money;
        private List<ItemsBean> items;

        public String getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getAddress() {
            return address;
        }

        public int getUsableNum() {
            return usableNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMinusPrice() {
            return minusPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getMoney() {
            return money;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * An empty subclass of OrderAgginInfoBean.ItemsBean, so these items are Serializable and
         * share its fields. OrderShopAdapter reads them through those inherited getters.
         */
        public static class ItemsBean extends OrderAgginInfoBean.ItemsBean {
        }
    }
}
