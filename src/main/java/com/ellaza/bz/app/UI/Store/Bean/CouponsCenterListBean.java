/*
 * Models the coupon centre reply in two levels. PageBean supplies the page of ItemsBean entries,
 * one per store, and each store holds its coupons in list. As in CouponsBean, only isReceive has a
 * setter, so a coupon's taken state can be changed in place in the parsed tree.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;
import com.ellaza.bz.app.bean.PageBean;

import java.util.List;

/**
 * The coupon centre: per store (data.items) its coupons (list); isReceive "1" once taken.
 */
public class CouponsCenterListBean extends IntCodeResponseBean<CouponsCenterListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String sid;
            private String title;
            /**
             * The list is null when the key is missing from the reply, so code that walks both
             * levels needs a null check before iterating.
             */
            private List<ListBean> list;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String cid;
                private String img;
                private String title;
                private String money;
                private String subtitle;
                private String time;
                /**
                 * Kept as a string, so a value written through setIsReceive must use the same text
                 * form as the reply. The id cid is a string too, unlike the int couponsId in
                 * CouponsBean.
                 */
                private String isReceive;

                public String getCid() {
                    return cid;
                }

                public String getImg() {
                    return img;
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

                public String getTime() {
                    return time;
                }

                public String getIsReceive() {
                    return isReceive;
                }

                public void setIsReceive(String isReceive) {
                    this.isReceive = isReceive;
                }
            }
        }
    }
}
