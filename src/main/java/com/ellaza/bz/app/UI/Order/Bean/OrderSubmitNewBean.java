/*
 * Models the reply that comes before an order is submitted. DataBean holds the delivery address,
 * store title, fare, price strings, the products and two coupon lists. Fields are private and have
 * getters only, so the bean is read-only after parsing. UnusableListBean extends UsableListBean,
 * so code written for the usable coupons can take the unusable ones as well.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * Answer of the order pre-submission: address, store, fare, products, prices and the coupons that
 * can (usableList) and cannot (unusableList) be used.
 */
public class OrderSubmitNewBean extends ResponseBean<OrderSubmitNewBean.DataBean> {

    public static class DataBean {

        /**
         * aid is an int here, unlike the string aid of OrderSubmitBean. If the key is missing from
         * the reply, it keeps the field default of 0.
         */
        private int aid;
        private String name;
        private String cellPhone;
        private String address;
        private String sellerTitle;
        /**
         * fare is the only double among the amounts; the price fields beside it are strings.
         * Adding them needs parsing, and double arithmetic rounds: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double fare;
        private int usableNum;
        private String totalPrice;
        private String minusPrice;
        private String payPrice;
        private String money;
        private List<ItemsBean> items;
        private List<UsableListBean> usableList;
        private List<UnusableListBean> unusableList;

        public int getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getSellerTitle() {
            return sellerTitle;
        }

        public double getFare() {
            return fare;
        }

        public int getUsableNum() {
            return usableNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMinusPrice() {
            return minusPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getMoney() {
            return money;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<UsableListBean> getUsableList() {
            return usableList;
        }

        public List<UnusableListBean> getUnusableList() {
            return unusableList;
        }

        /**
         * Unlike the item types of the other order beans, this one does not extend
         * OrderAgginInfoBean.ItemsBean and is not Serializable. It has an int pid and no skuTitle.
         */
        public static class ItemsBean {

            private int pid;
            private String title;
            private String img;
            private String num;
            private String price;

            public int getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class UsableListBean {

            private int clogId;
            private String money;
            private String title;
            private String submoney;
            private String subtitle;

            public int getClogId() {
                return clogId;
            }

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public String getSubmoney() {
                return submoney;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }

        /**
         * Adds no fields. An unusable coupon carries the same clogId, money, title, submoney and
         * subtitle as a usable one.
         */
        public static class UnusableListBean extends UsableListBean {
        }
    }
}
