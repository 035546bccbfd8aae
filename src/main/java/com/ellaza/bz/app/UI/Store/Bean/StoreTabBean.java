/*
 * Holds a store's tab list: IntCodeResponseBean carries a plain DataBean with one list of
 * ItemsBean, not a PageBean, so there is no paging here.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;

import java.util.List;

/**
 * The product labels of a store (data.items); selected marks the chosen tab.
 */
public class StoreTabBean extends IntCodeResponseBean<StoreTabBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * lid is text; selected is the only field with a setter, so the screen can move the
             * selection without a new request.
             */
            private String lid;
            private String title;
            private boolean selected;

            public String getLid() {
                return lid;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
