package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.UI.Launcher.Fragment.GiftDetailBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * The detail of a gift pack: isMember, isReceive (0 not yet, 1 taken, 2 ...), needNum, pictures and obj
 * (all but needNum as in {@link GiftDetailBean.DataBean}).
 */
public class GiftDetail2_Bean extends ResponseBean<GiftDetail2_Bean.DataBean> {

    public static class DataBean extends GiftDetailBean.DataBean {

        private int needNum;

        public int getNeedNum() {
            return needNum;
        }
    }
}
