/*
 * Maps the user's provider application: the data wraps one obj with status, name, phone and
 * refusal reason, all strings exposed through getters only.
 */
package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The service-provider application of the user (data.obj): its status and, when refused, the reason.
 */
public class ServerProviderInfoBean extends ResponseBean<ServerProviderInfoBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            /**
             * The status is text; this class fixes no set of values, so callers decide which
             * strings they handle.
             */
            private String status;
            private String name;
            private String tel;
            private String reason;

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
