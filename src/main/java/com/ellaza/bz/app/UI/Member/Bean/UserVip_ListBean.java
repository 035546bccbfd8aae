package com.ellaza.bz.app.UI.Member.Bean;

import java.util.List;

/**
 * A page of the members the user brought in (data.items).
 */
public class UserVip_ListBean {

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

        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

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
