package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardDetailBean;
import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The share ranking of a set meal (data.shareList).
 */
public class TaocanSharePhbBean extends ResponseBean<TaocanSharePhbBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer has no shareList key.
         */
        private List<ShareListBean> shareList;

        public List<ShareListBean> getShareList() {
            return shareList;
        }

        /**
         * Adds nothing to UnionCardDetailBean.ShareListBean, so its objects can go to any code
         * that takes the parent type.
         */
        public static class ShareListBean extends UnionCardDetailBean.ShareListBean {
        }
    }
}
