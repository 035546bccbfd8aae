package com.ellaza.bz.app.UI.User.Bean;

/**
 * Answer of a login: the user record in data.obj, kept by SharedPreferencesUtil.writeUser.
 */
public class UserBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private com.ellaza.bz.app.bean.UserBean obj;

        public com.ellaza.bz.app.bean.UserBean getObj() {
            return obj;
        }
    }
}
