/*
 * Holds one response in three nested levels: top-level message, code and data; a DataBean that
 * wraps a single ObjBean; and the ObjBean with amount and order-count fields. Every class only
 * stores and returns values through getters and setters, with no checks or conversions, so any
 * parsing, arithmetic or formatting happens in the caller.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * 收益预览
 */
public class ShouyiyulanBean {

    /**
     * Null until setMessage is called.
     */
    private String message;
    /**
     * Null until setData is called, so a caller going through getData().getObj() has to check both
     * levels for null.
     */
    private DataBean data;
    /**
     * Kept as a String, so callers compare it with string equality rather than as a number.
     */
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Single-field wrapper whose only content is obj.
     */
    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * Flat holder of nine amount strings and four int counts. No field is derived from
         * another, so setting one never changes the rest.
         */
        public static class ObjBean {

            /**
             * Amounts are strings: an unset one reads as null, and "12.50" keeps its exact text.
             * Combining two needs parsing first, since "1.2" + "3" gives the text "1.23" rather
             * than 4.2.
             */
            private String total;
            private String todayMoney;
            private String yestodayMoney;
            private String lastMonthMoney;
            private String monthWillMoney;
            private String todayWillMoney;
            private String lastMonthWillMoney;
            private String yestodayWillMoney;
            /**
             * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart
             * from a real zero. An unset amount string reads as null instead.
             */
            private int monthOrderNum;
            private int yestodayOrderNum;
            private int orderNum;
            private int lastMonthOrderNum;
            private String monthMoney;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTodayMoney() {
                return todayMoney;
            }

            public void setTodayMoney(String todayMoney) {
                this.todayMoney = todayMoney;
            }

            public String getYestodayMoney() {
                return yestodayMoney;
            }

            public void setYestodayMoney(String yestodayMoney) {
                this.yestodayMoney = yestodayMoney;
            }

            public String getLastMonthMoney() {
                return lastMonthMoney;
            }

            public void setLastMonthMoney(String lastMonthMoney) {
                this.lastMonthMoney = lastMonthMoney;
            }

            public String getMonthWillMoney() {
                return monthWillMoney;
            }

            public void setMonthWillMoney(String monthWillMoney) {
                this.monthWillMoney = monthWillMoney;
            }

            public String getTodayWillMoney() {
                return todayWillMoney;
            }

            public void setTodayWillMoney(String todayWillMoney) {
                this.todayWillMoney = todayWillMoney;
            }

            public String getLastMonthWillMoney() {
                return lastMonthWillMoney;
            }

            public void setLastMonthWillMoney(String lastMonthWillMoney) {
                this.lastMonthWillMoney = lastMonthWillMoney;
            }

            public String getYestodayWillMoney() {
                return yestodayWillMoney;
            }

            public void setYestodayWillMoney(String yestodayWillMoney) {
                this.yestodayWillMoney = yestodayWillMoney;
            }

            public int getMonthOrderNum() {
                return monthOrderNum;
            }

            public void setMonthOrderNum(int monthOrderNum) {
                this.monthOrderNum = monthOrderNum;
            }

            public int getYestodayOrderNum() {
                return yestodayOrderNum;
            }

            public void setYestodayOrderNum(int yestodayOrderNum) {
                this.yestodayOrderNum = yestodayOrderNum;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getLastMonthOrderNum() {
                return lastMonthOrderNum;
            }

            public void setLastMonthOrderNum(int lastMonthOrderNum) {
                this.lastMonthOrderNum = lastMonthOrderNum;
            }

            public String getMonthMoney() {
                return monthMoney;
            }

            public void setMonthMoney(String monthMoney) {
                this.monthMoney = monthMoney;
            }
        }
    }
}
