/*
 * Maps the review answer: DataBean takes its item list of ItemsBean from PageBean, and each item
 * is one review with author name, logo, text, score and date, every field a string exposed by a
 * getter only.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Reviews of a product (data.items); score is a whole number as text.
 */
public class YonghupingjiaBean extends ResponseBean<YonghupingjiaBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String username;
            private String logo;
            private String content;
            private String score;
            /**
             * The date is kept as text, with no parsing here.
             */
            private String date;

            public String getUsername() {
                return username;
            }

            public String getLogo() {
                return logo;
            }

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
