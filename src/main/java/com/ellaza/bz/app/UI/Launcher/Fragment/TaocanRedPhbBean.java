/*
 * Wraps the redEnvelopesList as entries typed to a nested subclass of
 * UnionCardDetailBean.RedListBean.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardDetailBean;
import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The red-envelope ranking of a set meal (data.redEnvelopesList).
 */
public class TaocanRedPhbBean extends ResponseBean<TaocanRedPhbBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer lacks redEnvelopesList.
         */
        private List<RedEnvelopesListBean> redEnvelopesList;

        public List<RedEnvelopesListBean> getRedEnvelopesList() {
            return redEnvelopesList;
        }

        /**
         * Adds no members, so it holds exactly what UnionCardDetailBean.RedListBean declares and
         * can be passed wherever a RedListBean is expected.
         */
        public static class RedEnvelopesListBean extends UnionCardDetailBean.RedListBean {
        }
    }
}
