/*
 * Maps the home tab list: DataBean holds a list of ItemsBean, each pairing a tab title with its
 * tid.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home tabs (data.items: title and category id tid).
 */
public class TablyoutBean extends ResponseBean<TablyoutBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * tid is text, so pass it or compare it as a String; it is null when missing.
             */
            private String tid;
            private String title;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
