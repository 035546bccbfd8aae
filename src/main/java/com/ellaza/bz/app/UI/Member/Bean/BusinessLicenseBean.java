/*
 * Maps a provider's shop registration: the data wraps a single obj with review state, contact
 * details, address, bank account, location and picture. Every field is a string with a getter and
 * no setter, so the values come only from parsing the response.
 */
package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The shop registration of a service provider (data.obj): status "0" under review, "1" accepted,
 * "2" refused with its reason; longAlt is "longitude,latitude".
 */
public class BusinessLicenseBean extends ResponseBean<BusinessLicenseBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            /**
             * Kept as a string, so callers compare it with "0", "1" or "2" as text, not as a
             * number.
             */
            private String status;
            private String reason;
            private String contact;
            private String tel;
            private String name;
            private String address;
            private String addressDetail;
            private String bank;
            private String bankCode;
            /**
             * Both coordinates sit in one string, longitude first; a caller must split on the
             * comma and parse each half.
             */
            private String longAlt;
            private String img;

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getContact() {
                return contact;
            }

            public String getTel() {
                return tel;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public String getBank() {
                return bank;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getLongAlt() {
                return longAlt;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
