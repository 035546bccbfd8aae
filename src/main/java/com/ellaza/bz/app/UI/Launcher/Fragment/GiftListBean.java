package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.util.List;

/**
 * A page of gift packs (data.items).
 */
public class GiftListBean {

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

        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String pid;
            private String title;
            private String img;
            private String coverImg;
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

            public String getCoverImg() {
                return coverImg;
            }

            public String getOldPrice() {
                return oldPrice;
            }
        }
    }
}
