/*
 * Maps one page of bill-payment records: DataBean adds nothing to PageBean beyond fixing its item
 * type to ItemsBean.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The user's bill payments (data.items).
 */
public class MaidanJiluBean extends ResponseBean<MaidanJiluBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String title;
            private String logo;
            /**
             * payPrice, payTime and discount are text as received, so any sum or date sorting
             * needs parsing first.
             */
            private String payPrice;
            private String payTime;
            private String discount;

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
