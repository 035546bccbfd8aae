/*
 * Maps the home union-card categories into a list of ItemsBean, each with a picture, a title, a
 * type, three ids and a template.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The union-card categories of the home page: each leads to a store ("1"), a product ("2") or a
 * set-meal card ("3").
 */
public class LmkFenleiBean extends ResponseBean<LmkFenleiBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String img;
            private String title;
            /**
             * type is a String, so test it with equals, as in "1".equals(type), because ==
             * compares references and can fail for equal text.
             */
            private String type;
            /**
             * All three ids are held on every item, and each is null when the answer leaves it
             * out.
             */
            private String sid;
            private String pid;
            private String smid;
            private String template;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getSid() {
                return sid;
            }

            public String getPid() {
                return pid;
            }

            public String getSmid() {
                return smid;
            }

            public String getTemplate() {
                return template;
            }
        }
    }
}
