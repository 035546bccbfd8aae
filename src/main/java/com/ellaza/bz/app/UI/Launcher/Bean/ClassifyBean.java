package com.ellaza.bz.app.UI.Launcher.Bean;

import java.util.List;

/**
 * The home page's classify list (data.items).
 */
public class ClassifyBean {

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

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String tid;
            private String title;
            private String img;
            private String type;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }
        }
    }
}
