/*
 * Holds one answer of the store list: ResponseBean carries a DataBean, which as
 * PageBean<ItemsBean> binds each row to an ItemsBean. Every field is private with a getter only,
 * so the rows cannot be changed once built.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of stores (data.items); isShow 1 offers bill payment, longAlt is the distance text.
 */
public class StoreListBean extends ResponseBean<StoreListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        /**
         * The int fields sid, isShow and isMember read 0 when absent from the answer, while price,
         * sharePrice and sale stay text, so any sum or comparison needs parsing first.
         */
        public static class ItemsBean {

            private int sid;
            private String title;
            private String img;
            private String longAlt;
            private int isShow;
            private String price;
            private String sharePrice;
            private int isMember;
            private String sale;

            public int getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getLongAlt() {
                return longAlt;
            }

            public int getIsShow() {
                return isShow;
            }

            public String getPrice() {
                return price;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getIsMember() {
                return isMember;
            }

            public String getSale() {
                return sale;
            }
        }
    }
}
