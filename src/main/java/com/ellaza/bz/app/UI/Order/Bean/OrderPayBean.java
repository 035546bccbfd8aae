/*
 * Models the reply to a payment request. obj gives the order key and the amount to pay, and
 * weChatObj gives the fields of a WeChat pay request. Gson fills the private fields, and the class
 * has getters only, so the beans are read-only once parsed.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import com.ellaza.bz.app.bean.ResponseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a payment request: data.obj (order key, price to pay) and data.weChatObj, the WeChat
 * pay request (its "package" key is kept as packageX).
 */
public class OrderPayBean extends ResponseBean<OrderPayBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;
        private WeChatObjBean weChatObj;

        public ObjBean getObj() {
            return obj;
        }

        public WeChatObjBean getWeChatObj() {
            return weChatObj;
        }

        public static class ObjBean {

            private String key;
            private String payPrice;

            public String getKey() {
                return key;
            }

            public String getPayPrice() {
                return payPrice;
            }
        }

        public static class WeChatObjBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * The JSON key is "package", which is a Java keyword, so the annotation maps it onto
             * packageX. Renaming the field keeps the mapping, but removing the annotation leaves
             * the value null.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * The timestamp stays a string as received, and this class does no numeric conversion
             * on it.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
