package com.ellaza.bz.app.UI.Member.Bean;

/**
 * Answer of an upload: the address of the stored file in data.url.
 */
public class UpdataRequestBean {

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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
