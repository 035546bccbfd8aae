/*
 * Describes the recharge-record response: the ResponseBean wrapper holds a PageBean-based
 * DataBean, and each ItemsBean is one record with title, money, date, status and a reason, all as
 * read-only strings. RechargeActivity appends these items to its list page by page.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The recharge records (data.items).
 */
public class RechargeListBean extends ResponseBean<RechargeListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String title;
            private String money;
            private String date;
            private String status;
            private String reason;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
