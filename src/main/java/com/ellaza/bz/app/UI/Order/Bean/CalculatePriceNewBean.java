package com.ellaza.bz.app.UI.Order.Bean;

/**
 * Answer of the price calculation of an order with a coupon.
 */
public class CalculatePriceNewBean {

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

        private String totalPrice;
        private String minusPrice;
        private String payPrice;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMinusPrice() {
            return minusPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }
    }
}
