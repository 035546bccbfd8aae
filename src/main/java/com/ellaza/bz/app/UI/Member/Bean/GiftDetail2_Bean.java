package com.ellaza.bz.app.UI.Member.Bean;

import java.util.List;

/**
 * The detail of a gift pack: isMember, isReceive (0 not yet, 1 taken, 2 ...), needNum, pictures and obj.
 */
public class GiftDetail2_Bean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isMember;
        private int isReceive;
        private int needNum;
        private List<String> imgArray;
        private ObjBean obj;

        public int getIsMember() {
            return isMember;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public int getNeedNum() {
            return needNum;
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
            private String videoWidth;
            private String videoHeight;
            private List<String> mainImgArray;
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
