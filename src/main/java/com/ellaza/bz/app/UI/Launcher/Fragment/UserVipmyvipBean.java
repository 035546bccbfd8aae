/*
 * Maps the member centre head into one ObjBean of thirteen text fields: the user's name, picture,
 * level and invitation code, three tui* fields, and several money and order figures. Nothing is
 * assigned here, so each field is null when the answer leaves it out.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The member centre's head: the user, the referrer (tui*) and the earnings (data.obj).
 */
public class UserVipmyvipBean extends ResponseBean<UserVipmyvipBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer has no obj, so check it first.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            private String userName;
            private String img;
            private String level;
            /**
             * invitationCode is text here but an int in MianduimianBean, so convert one of them
             * before comparing the two.
             */
            private String invitationCode;
            private String tuiJian;
            private String tuiImg;
            private String tuiLevel;
            /**
             * Money figures are text. Parse them, for example with BigDecimal, before adding or
             * comparing, since string order puts "10" before "9".
             */
            private String total;
            private String money;
            private String willMoney;
            private String orderNum;
            private String todayWillMoney;
            private String todayMoney;

            public String getUserName() {
                return userName;
            }

            public String getImg() {
                return img;
            }

            public String getLevel() {
                return level;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public String getTuiJian() {
                return tuiJian;
            }

            public String getTuiImg() {
                return tuiImg;
            }

            public String getTuiLevel() {
                return tuiLevel;
            }

            public String getTotal() {
                return total;
            }

            public String getMoney() {
                return money;
            }

            public String getWillMoney() {
                return willMoney;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getTodayWillMoney() {
                return todayWillMoney;
            }

            public String getTodayMoney() {
                return todayMoney;
            }
        }
    }
}
