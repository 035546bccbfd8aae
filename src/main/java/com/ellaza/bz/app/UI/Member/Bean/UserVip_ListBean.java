/*
 * Maps a page of the user's members: DataBean takes its item list of ItemsBean from PageBean, and
 * each item holds id, name, avatar URL, phone, level and join date as strings.
 */
package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of the members the user brought in (data.items).
 */
public class UserVip_ListBean extends ResponseBean<UserVip_ListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            /**
             * UnderlingListAdapter shows the other five fields but not uid.
             */
            private String uid;
            private String userName;
            private String logo;
            private String cellPhone;
            private String level;
            private String createDate;

            public String getUid() {
                return uid;
            }

            public String getUserName() {
                return userName;
            }

            public String getLogo() {
                return logo;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public String getLevel() {
                return level;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
