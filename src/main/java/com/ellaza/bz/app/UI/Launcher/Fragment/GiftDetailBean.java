/*
 * Response whose data holds two int flags, isMember and isReceive, a list of picture addresses,
 * and obj, which describes the pack. obj carries a pid, a title, several image addresses, a video
 * address with its cover and size, a main image list, a price and an old price. Sizes and prices
 * arrive as text, so any arithmetic on them needs parsing first.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The detail of a gift pack: whether the user is a member and has taken it, its pictures and obj.
 */
public class GiftDetailBean extends ResponseBean<GiftDetailBean.DataBean> {

    public static class DataBean {

        /**
         * These are ints, so they read 0 when the response leaves them out.
         */
        private int isMember;
        private int isReceive;
        private List<String> imgArray;
        private ObjBean obj;

        public int getIsMember() {
            return isMember;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public List<String> getImgArray() {
            return imgArray;
        }

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            private String pid;
            private String title;
            private String img;
            private String shareImg;
            private String video;
            private String videoImg;
            /**
             * Width and height are strings; working out an aspect ratio means parsing both values
             * first.
             */
            private String videoWidth;
            private String videoHeight;
            private List<String> mainImgArray;
            /**
             * The price and old price are kept exactly as the response sends them.
             */
            private String price;
            private String oldPrice;

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoWidth() {
                return videoWidth;
            }

            public String getVideoHeight() {
                return videoHeight;
            }

            public List<String> getMainImgArray() {
                return mainImgArray;
            }

            public String getPrice() {
                return price;
            }

            public String getOldPrice() {
                return oldPrice;
            }
        }
    }
}
