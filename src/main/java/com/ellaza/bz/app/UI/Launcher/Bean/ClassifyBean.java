/*
 * Wraps the classify answer. Its items inherit every CateBean field unchanged, which lets the grid
 * adapters show either bean the same way.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home page's classify list (data.items).
 */
public class ClassifyBean extends ResponseBean<ClassifyBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean extends CateBean {
        }
    }
}
