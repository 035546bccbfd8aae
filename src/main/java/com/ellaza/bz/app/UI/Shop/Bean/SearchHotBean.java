/*
 * Holds the hot search words as a plain list of strings under data, with no id or count for each
 * word.
 */
package com.ellaza.bz.app.UI.Shop.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The hot search words (data.hotLabel).
 */
public class SearchHotBean extends ResponseBean<SearchHotBean.DataBean> {

    public static class DataBean {

        private List<String> hotLabel;

        public List<String> getHotLabel() {
            return hotLabel;
        }
    }
}
