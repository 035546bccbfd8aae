package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * Answer of the version check: code "200" when a newer version exists; data.flag "1" forces it.
 */
public class VersionBean {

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

        private String link;
        private String flag;
        private String content;

        public String getLink() {
            return link;
        }

        public String getFlag() {
            return flag;
        }

        public String getContent() {
            return content;
        }
    }
}
