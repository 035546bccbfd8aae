/*
 * Plain holder for a store configuration response: an int code, a message, and a nested DataBean
 * with seven text settings. Each field changes only through its setter, and nothing here checks
 * the values.
 */
package com.ellaza.bz.app.UI.Store.Bean;

public class StoreConfigBean{

    /**
     * code is a primitive int, so it reads 0 when never set, unlike data and msg, which read null.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every setting, including flag-like ones such as isShowGift and isSingle, is kept as a
     * String. Callers therefore compare text rather than booleans, and any setting may be null if
     * never set.
     */
    public static class DataBean {

        private String isShowGift;
        private String bgColour;
        private String headBg;
        private String isSingle;
        private String lineImg1;
        private String lineImg2;
        private String title;

        public String getIsShowGift() {
            return isShowGift;
        }

        public void setIsShowGift(String isShowGift) {
            this.isShowGift = isShowGift;
        }

        public String getBgColour() {
            return bgColour;
        }

        public void setBgColour(String bgColour) {
            this.bgColour = bgColour;
        }

        public String getHeadBg() {
            return headBg;
        }

        public void setHeadBg(String headBg) {
            this.headBg = headBg;
        }

        public String getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(String isSingle) {
            this.isSingle = isSingle;
        }

        public String getLineImg1() {
            return lineImg1;
        }

        public void setLineImg1(String lineImg1) {
            this.lineImg1 = lineImg1;
        }

        public String getLineImg2() {
            return lineImg2;
        }

        public void setLineImg2(String lineImg2) {
            this.lineImg2 = lineImg2;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
