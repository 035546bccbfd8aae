/*
 * Wraps a category's sub-category list. Each item's selected flag is written through setSelected
 * as well as parsed, and that flag is how tab state reaches the rendering in
 * ShopClassfiyTabAdapter.
 */
package com.ellaza.bz.app.UI.Shop.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;

import java.util.List;

/**
 * The second-level categories of a category (data.items); selected marks the chosen tab.
 */
public class ShopClassfiyTopBean extends IntCodeResponseBean<ShopClassfiyTopBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String tid;
            private String title;
            /**
             * Defaults to false when the key is missing from the reply, so no tab shows as chosen
             * until a caller sets one.
             */
            private boolean selected;

            public String getTid() {
                return tid;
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
