/*
 * Describes the JSON answer for a gift pack's pre-order as plain getters over private fields, with
 * one ObjBean under DataBean holding everything. No field has a setter or is assigned here, so
 * values arrive only by reflective filling, and any key the answer leaves out stays null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The pre-order of a gift pack: the default address and the pack with its prices (data.obj).
 */
public class GiftlYudingdanBean extends ResponseBean<GiftlYudingdanBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer carries no obj, so check it before reading the address or the
         * prices.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            /**
             * The address id is text here, while MemberAddressListBean.ItemsBean holds aid as an
             * int, so compare the two as strings.
             */
            private String aid;
            private String isDef;
            private String userName;
            private String cellPhone;
            private String address;
            private String img;
            private String title;
            private String spec;
            private String num;
            /**
             * All four price values are text, so any arithmetic needs parsing first, and an absent
             * one is null.
             */
            private String oldPrice;
            private String delivery;
            private String favorPrice;
            private String payPrice;

            public String getAid() {
                return aid;
            }

            public String getIsDef() {
                return isDef;
            }

            public String getUserName() {
                return userName;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public String getAddress() {
                return address;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getSpec() {
                return spec;
            }

            public String getNum() {
                return num;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getDelivery() {
                return delivery;
            }

            public String getFavorPrice() {
                return favorPrice;
            }

            public String getPayPrice() {
                return payPrice;
            }
        }
    }
}
