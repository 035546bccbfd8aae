/*
 * Holds an order's price result after a coupon is applied, as the payload type that ResponseBean
 * is parameterised with.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of the price calculation of an order with a coupon.
 */
public class CalculatePriceNewBean extends ResponseBean<CalculatePriceNewBean.DataBean> {

    /**
     * The three amounts stay strings as received, and this class does no arithmetic on them.
     */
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
