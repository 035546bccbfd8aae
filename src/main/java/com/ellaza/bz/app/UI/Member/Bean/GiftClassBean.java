package com.ellaza.bz.app.UI.Member.Bean;

import java.util.List;

/**
 * The gift-pack labels (data.items: title and label id lid).
 */
public class GiftClassBean {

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

            private String lid;
            private String title;

            public String getLid() {
                return lid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
