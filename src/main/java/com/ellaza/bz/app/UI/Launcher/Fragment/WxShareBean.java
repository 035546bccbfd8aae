package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of a share request: data.obj, the WeChat mini-program share (title, description, the page
 * path in the mini program, its original id userName, and webpageUrl for old WeChat versions).
 */
public class WxShareBean extends ResponseBean<WxShareBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            private String title;
            private String description;
            private String path;
            private String userName;
            private String webpageUrl;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPath() {
                return path;
            }

            public String getUserName() {
                return userName;
            }

            public String getWebpageUrl() {
                return webpageUrl;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
