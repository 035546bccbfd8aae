package com.ellaza.bz.app.UI.Launcher.Adapter;

import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardBean;
import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of union cards (data.items) as UnionCardListActivity reads it.
 */
public class UnionCardBeanZk extends ResponseBean<UnionCardBeanZk.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean extends UnionCardBean {
        }
    }
}
