package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * The share ranking of a set meal (data.shareList).
 */
public class TaocanSharePhbBean {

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

        private List<ShareListBean> shareList;

        public List<ShareListBean> getShareList() {
            return shareList;
        }

        public static class ShareListBean {

            private String userName;
            private String logo;
            private String num;

            public String getUserName() {
                return userName;
            }

            public String getLogo() {
                return logo;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
