package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * Answer of the member page's head: invitation code, picture, title and whether the user is a member.
 */
public class GiftVipDataBean {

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

        private int isVip;
        private String inviCode;
        private String img;
        private String titleString;

        public int getIsVip() {
            return isVip;
        }

        public String getInviCode() {
            return inviCode;
        }

        public String getImg() {
            return img;
        }

        public String getTitleString() {
            return titleString;
        }
    }
}
