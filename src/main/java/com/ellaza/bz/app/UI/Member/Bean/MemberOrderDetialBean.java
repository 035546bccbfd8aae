/*
 * Maps a page of earnings: DataBean takes its item list of ItemsBean from PageBean, and each item
 * carries source, order time, status and amount, all as strings with getters only.
 */
package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of the member's earnings (data.items); status "1" is an estimate.
 */
public class MemberOrderDetialBean extends ResponseBean<MemberOrderDetialBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String source;
            private String orderTime;
            /**
             * Compared as text, such as "1", not as a number.
             */
            private String status;
            private String price;

            public String getSource() {
                return source;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
