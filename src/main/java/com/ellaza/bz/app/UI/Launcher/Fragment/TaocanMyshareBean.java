/*
 * Maps share records into a list of ItemsBean, each with a logo link, a phone number and a
 * creation date, all as text.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The users reached by my set-meal shares (data.items).
 */
public class TaocanMyshareBean extends ResponseBean<TaocanMyshareBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer has no items, so guard before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String logo;
            private String cellPhone;
            private String createDate;

            public String getLogo() {
                return logo;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
