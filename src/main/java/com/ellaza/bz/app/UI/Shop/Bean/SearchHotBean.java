package com.ellaza.bz.app.UI.Shop.Bean;

import java.util.List;

/**
 * The hot search words (data.hotLabel).
 */
public class SearchHotBean {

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

        private List<String> hotLabel;

        public List<String> getHotLabel() {
            return hotLabel;
        }
    }
}
