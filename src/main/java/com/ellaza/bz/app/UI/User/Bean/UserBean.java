package com.ellaza.bz.app.UI.User.Bean;

import com.ellaza.bz.app.bean.IntCodeResponseBean;

/**
 * Answer of a login: the user record in data.obj, kept by SharedPreferencesUtil.writeUser.
 */
public class UserBean extends IntCodeResponseBean<UserBean.DataBean> {

    public static class DataBean {

        private com.ellaza.bz.app.bean.UserBean obj;

        public com.ellaza.bz.app.bean.UserBean getObj() {
            return obj;
        }
    }
}
