/*
 * Maps the home video list: DataBean wraps a list of ItemsBean, each giving a video link, a title
 * and a picture link, all as text.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home page's videos (data.items).
 */
public class HomeViedeBean extends ResponseBean<HomeViedeBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer has no items, so guard before binding a list.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String video;
            private String videoTitle;
            private String videoImg;

            public String getVideo() {
                return video;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public String getVideoImg() {
                return videoImg;
            }
        }
    }
}
