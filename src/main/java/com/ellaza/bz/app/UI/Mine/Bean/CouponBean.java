/*
 * Describes a coupon-list response as nested types: the ResponseBean wrapper holds a DataBean
 * page, and each ItemsBean is one coupon with money, unit, two titles and a subtitle as strings.
 * There are no setters, so values can only arrive through reflective parsing such as a JSON
 * mapper.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of the user's coupons (data.items).
 */
public class CouponBean extends ResponseBean<CouponBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String money;
            private String unit;
            private String title;
            private String title2;
            private String subtitle;

            public String getMoney() {
                return money;
            }

            public String getUnit() {
                return unit;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
