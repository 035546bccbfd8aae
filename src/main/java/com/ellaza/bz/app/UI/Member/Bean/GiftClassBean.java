/*
 * Maps the gift-pack labels: DataBean holds a plain list rather than a PageBean, so there are no
 * paging fields, and each ItemsBean pairs a title with its lid, kept as a string.
 */
package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The gift-pack labels (data.items: title and label id lid).
 */
public class GiftClassBean extends ResponseBean<GiftClassBean.DataBean> {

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
