package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * The home page's limited-time offers: head picture and products with their store.
 */
public class XianshibaokuanBean {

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

        private String headImg;
        private List<ItemsBean> items;

        public String getHeadImg() {
            return headImg;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private int pid;
            private int sid;
            private String title;
            private String img;
            private String longAlt;
            private String price;
            private String sharePrice;
            private int isMember;
            private String sale;
            private int isShow;

            public int getPid() {
                return pid;
            }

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

            public int getIsShow() {
                return isShow;
            }
        }
    }
}
