package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of the member page's head: invitation code, picture, title and whether the user is a member.
 */
public class GiftVipDataBean extends ResponseBean<GiftVipDataBean.DataBean> {

    public static class DataBean {

        private int isVip;
        private String inviCode;
        private String img;
        private String titleString;

        public int getIsVip() {
            return isVip;
        }

        public String getInviCode() {
            return inviCode;
        }

        public String getImg() {
            return img;
        }

        public String getTitleString() {
            return titleString;
        }
    }
}
