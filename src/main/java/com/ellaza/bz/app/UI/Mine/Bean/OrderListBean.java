/*
 * Describes one page of the older order list: the ResponseBean wrapper holds a PageBean-based
 * DataBean whose ItemsBean entries each carry an order id, image, title, order number, creation
 * date, status and total price, all read-only.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of orders (data.items) for the older order list.
 */
public class OrderListBean extends ResponseBean<OrderListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            /**
             * oid is an int here, while OrderListNewBean.GoodsBean keeps its oid as a String.
             */
            private int oid;
            private String img;
            private String title;
            private String orderNum;
            private String createDate;
            private String status;
            private String totalPrice;

            public int getOid() {
                return oid;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getStatus() {
                return status;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
