package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * The red-envelope ranking of a set meal (data.redEnvelopesList).
 */
public class TaocanRedPhbBean {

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

        private List<RedEnvelopesListBean> redEnvelopesList;

        public List<RedEnvelopesListBean> getRedEnvelopesList() {
            return redEnvelopesList;
        }

        public static class RedEnvelopesListBean {

            private String userName;
            private String logo;
            private String price;

            public String getUserName() {
                return userName;
            }

            public String getLogo() {
                return logo;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
