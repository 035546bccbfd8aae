/*
 * Maps the limited-offer answer: DataBean holds the head picture URL and a list of rows. Each row
 * extends MeirituidianBean's item bean, from which the home adapter also reads title, longAlt,
 * isShow and img, and adds a product id, price, share price, member flag and sales text.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The home page's limited-time offers: head picture and products with their store.
 */
public class XianshibaokuanBean extends ResponseBean<XianshibaokuanBean.DataBean> {

    public static class DataBean {

        private String headImg;
        private List<ItemsBean> items;

        public String getHeadImg() {
            return headImg;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean extends MeirituidianBean.DataBean.ItemsBean {

            private int pid;
            private String price;
            private String sharePrice;
            /**
             * The home adapter shows sharePrice only when this is 1 and sharePrice is non-empty.
             */
            private int isMember;
            private String sale;

            public int getPid() {
                return pid;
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
