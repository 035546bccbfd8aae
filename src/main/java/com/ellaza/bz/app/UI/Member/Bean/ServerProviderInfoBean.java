package com.ellaza.bz.app.UI.Member.Bean;

/**
 * The service-provider application of the user (data.obj): its status and, when refused, the reason.
 */
public class ServerProviderInfoBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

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
