package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of an upload: the address of the stored file in data.url.
 */
public class UpdataRequestBean extends ResponseBean<UpdataRequestBean.DataBean> {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
