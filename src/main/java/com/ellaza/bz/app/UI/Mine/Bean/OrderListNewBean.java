/*
 * Describes the store-grouped order list: DataBean carries the record total and the page's
 * ShopBean list, and each ShopBean is one store order holding its GoodsBean lines. Unlike the
 * other list beans here, DataBean declares total and items itself instead of extending PageBean.
 * ShopBean and GoodsBean are Serializable, so one store order, or its goods list, can be put into
 * an Intent extra.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of orders grouped by store (data.items); a store's order and its goods travel in Intents.
 */
public class OrderListNewBean extends ResponseBean<OrderListNewBean.DataBean> {

    /**
     * DataBean is not Serializable, so a whole page cannot be put into an Intent; only a ShopBean
     * or its goods list can.
     */
    public static class DataBean {

        private int total;
        private List<ShopBean> items;

        public int getTotal() {
            return total;
        }

        public List<ShopBean> getItems() {
            return items;
        }

        public static class ShopBean implements Serializable {

            private int oid;
            private int sid;
            private String title;
            private String num;
            private String payPrice;
            /**
             * status, statusTitle and the five is* flags are the only fields with setters, so code
             * holding a ShopBean can change them in place while ids, prices and goods stay as
             * parsed.
             */
            private String status;
            private String statusTitle;
            private String isCancel;
            private String isComment;
            private String isGift;
            private String isReceiving;
            private String isWuliu;
            /**
             * Declared as ArrayList, which is itself Serializable, so getItems can be passed as an
             * extra directly without copying.
             */
            private ArrayList<GoodsBean> items;

            public int getOid() {
                return oid;
            }

            public int getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusTitle() {
                return statusTitle;
            }

            public void setStatusTitle(String statusTitle) {
                this.statusTitle = statusTitle;
            }

            public String getIsCancel() {
                return isCancel;
            }

            public void setIsCancel(String isCancel) {
                this.isCancel = isCancel;
            }

            public String getIsComment() {
                return isComment;
            }

            public void setIsComment(String isComment) {
                this.isComment = isComment;
            }

            public String getIsGift() {
                return isGift;
            }

            public void setIsGift(String isGift) {
                this.isGift = isGift;
            }

            public String getIsReceiving() {
                return isReceiving;
            }

            public void setIsReceiving(String isReceiving) {
                this.isReceiving = isReceiving;
            }

            public String getIsWuliu() {
                return isWuliu;
            }

            public void setIsWuliu(String isWuliu) {
                this.isWuliu = isWuliu;
            }

            public ArrayList<GoodsBean> getItems() {
                return items;
            }

            public static class GoodsBean implements Serializable {

                /**
                 * oid and pid are strings here, while ShopBean's oid is an int, so matching a
                 * goods line to its order needs a conversion between the two.
                 */
                private String oid;
                private String pid;
                private String img;
                private String title;
                private String num;

                public String getOid() {
                    return oid;
                }

                public String getPid() {
                    return pid;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
