/*
 * Holds a price-calculation reply as plain get/set properties: an integer code, a message, and a
 * nested DataBean with the amounts, with no checks or conversions.
 */
package com.ellaza.bz.app.UI.Order.Bean;

public class CalculatePriceBean {

    private int code;
    /**
     * Stays null until setData is called, because nothing here creates a DataBean.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {
        /**
         * Amounts are kept as strings, exactly as they are set, and nothing here parses or
         * validates them. Callers must convert them before doing any arithmetic.
         */
        private String minusPrice;
        private String minusTitle;
        private String payPrice;
        private String uPrice;

        public int getUsableNum() {
            return usableNum;
        }

        public void setUsableNum(int usableNum) {
            this.usableNum = usableNum;
        }

        /**
         * Unlike the amounts, this is an int, so it reads 0 if it is never set.
         */
        private int usableNum;
        private String totalPrice;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getMinusPrice() {
            return minusPrice;
        }

        public void setMinusPrice(String minusPrice) {
            this.minusPrice = minusPrice;
        }

        public String getMinusTitle() {
            return minusTitle;
        }

        public void setMinusTitle(String minusTitle) {
            this.minusTitle = minusTitle;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Under the JavaBeans naming rule this getter maps to a property named UPrice, not uPrice,
         * because the first two letters after get are both capitals.
         */
        public String getUPrice() {
            return uPrice;
        }

        public void setUPrice(String uPrice) {
            this.uPrice = uPrice;
        }
    }
}
