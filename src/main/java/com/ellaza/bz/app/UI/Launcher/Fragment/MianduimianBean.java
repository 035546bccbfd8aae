/*
 * Maps the invitation screen's data into one ObjBean with the user's picture and name, the
 * invitation code and the link to its image.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The face-to-face invitation: the user's picture, name, invitation code and its QR image.
 */
public class MianduimianBean extends ResponseBean<MianduimianBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {

            private String img;
            private String userName;
            /**
             * An int, so 0 when absent. Convert it with String.valueOf before TextView.setText,
             * because setText(int) looks the number up as a resource id.
             */
            private int invitationCode;
            private String invitationImg;

            public String getImg() {
                return img;
            }

            public String getUserName() {
                return userName;
            }

            public int getInvitationCode() {
                return invitationCode;
            }

            public String getInvitationImg() {
                return invitationImg;
            }
        }
    }
}
