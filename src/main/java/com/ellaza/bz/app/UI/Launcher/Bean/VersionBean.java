package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of the version check: code "200" when a newer version exists; data.flag "1" forces it.
 */
public class VersionBean extends ResponseBean<VersionBean.DataBean> {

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
