/*
 * Maps the daily store section: a head picture plus a list of ItemsBean, each a store with an id,
 * a title, a picture, longAlt and an isShow flag.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home page's "daily recommended stores" section: head picture and stores.
 */
public class MeirituidianBean extends ResponseBean<MeirituidianBean.DataBean> {

    public static class DataBean {

        private String headImg;
        private List<ItemsBean> items;

        public String getHeadImg() {
            return headImg;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * sid is an int here but a String in HomeBottomShoplistBean and LmkFenleiBean, and it
             * reads 0 when absent.
             */
            private int sid;
            private String title;
            private String img;
            private String longAlt;
            /**
             * Also an int, so it defaults to 0 when the key is missing.
             */
            private int isShow;

            public int getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getLongAlt() {
                return longAlt;
            }

            public int getIsShow() {
                return isShow;
            }
        }
    }
}
