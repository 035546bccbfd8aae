/*
 * Pairs IntCodeResponseBean with a PageBean of coupon items, so the items list itself comes from
 * PageBean. ItemsBean holds the three fields that SelectCouponAdapter shows, plus an id.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;
import com.ellaza.bz.app.bean.PageBean;

/**
 * The coupons that fit an order (data.items).
 */
public class SelectCouponBean extends IntCodeResponseBean<SelectCouponBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            /**
             * The id is a string here, while the coupons in OrderSubmitNewBean use an int clogId.
             */
            private String id;
            private String title;
            private String money;
            private String subtitle;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
