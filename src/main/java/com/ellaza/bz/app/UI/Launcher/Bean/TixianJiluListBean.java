/*
 * Models one page of withdrawal records, with paging taken from PageBean. Each record keeps its
 * status code, a display title for that status, its time and its amount, all as text.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The withdrawal records (data.items): status "0" pending, "1" paid, "2" refused, with its title.
 */
public class TixianJiluListBean extends ResponseBean<TixianJiluListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String status;
            /**
             * The server supplies the status wording here, so a screen can show the text without
             * mapping the status code itself.
             */
            private String statusTitle;
            private String time;
            private String money;

            public String getStatus() {
                return status;
            }

            public String getStatusTitle() {
                return statusTitle;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
