/*
 * Holds the app configuration answer: ResponseBean carries a DataBean with two parts, an ObjBean
 * and a SettingBean, each read through getters only.
 */
package com.ellaza.bz.app.UI.User.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The app settings (data.obj: the red-envelope ad and where it leads; data.setting: my-page
 * background, service phone, whether coupons can be taken).
 */
public class AppConfigBean extends ResponseBean<AppConfigBean.DataBean> {

    public static class DataBean {

        /**
         * Either part stays null when the answer leaves it out.
         */
        private ObjBean obj;
        private SettingBean setting;

        public ObjBean getObj() {
            return obj;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public static class ObjBean {

            /**
             * Every field here, the ids included, is a String, so an absent value reads null and a
             * numeric id must be parsed before use.
             */
            private String img;
            /**
             * type sits with pid, sid, smid, ptid and typeid in one flat object, and the bean does
             * not say which of them a given type uses.
             */
            private String type;
            private String pid;
            private String sid;
            private String smid;
            private String template;
            private String ptid;
            private String typeid;
            private String t2name;

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getPid() {
                return pid;
            }

            public String getSid() {
                return sid;
            }

            public String getSmid() {
                return smid;
            }

            public String getTemplate() {
                return template;
            }

            public String getPtid() {
                return ptid;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getT2name() {
                return t2name;
            }
        }

        public static class SettingBean {

            /**
             * mybg and telePhone are text as given; isLingQuan is also a String rather than a
             * boolean, so it is tested by comparing text.
             */
            private String mybg;
            private String telePhone;
            private String isLingQuan;

            public String getMybg() {
                return mybg;
            }

            public String getTelePhone() {
                return telePhone;
            }

            public String getIsLingQuan() {
                return isLingQuan;
            }
        }
    }
}
