/*
 * Holds the home page's union-card section as one DataBean with its own items list rather than a
 * PageBean, so it carries no paging members. Each ItemsBean pairs smid and template with picture
 * and video links, prices and a sale figure, all read through plain getters.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home page's union-card section: head picture, background colour and the cards.
 */
public class HomeLianmengkaBean extends ResponseBean<HomeLianmengkaBean.DataBean> {

    public static class DataBean {

        private String headImg;
        private String bgColor;
        /**
         * Null if the answer carries no items key, so check it before iterating.
         */
        private List<ItemsBean> items;

        public String getHeadImg() {
            return headImg;
        }

        public String getBgColor() {
            return bgColor;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String smid;
            private String template;
            private String title;
            private String img;
            /**
             * img, adImg, video and videoImg are separate links, and any of them is null when the
             * answer leaves it out.
             */
            private String adImg;
            private String video;
            private String videoImg;
            private String price;
            private String sharePrice;
            /**
             * An int, so a missing value reads as 0, unlike the text fields beside it, which read
             * null.
             */
            private int isMember;
            private String sale;

            public String getSmid() {
                return smid;
            }

            public String getTemplate() {
                return template;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getAdImg() {
                return adImg;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getPrice() {
                return price;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getIsMember() {
                return isMember;
            }

            public String getSale() {
                return sale;
            }
        }
    }
}
