/*
 * Mirrors the cart_list answer as nested beans with getters only: DataBean holds the store groups,
 * and each ItemsBean is one store with its products in pitems. Nothing here sets a field. Fields
 * left unfilled stay null for objects and 0 for ints.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * Answer of cart_list: the cart grouped by store (items), each store with its products (pitems).
 * isCheck is "1" for a checked product, status "1" for one on sale.
 */
public class CartShopListBean extends ResponseBean<CartShopListBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String sid;
            private String sname;
            private String checkPrice;
            /**
             * A store with no products may leave this null or empty, so check it before looping
             * over a store's products.
             */
            private List<PitemsBean> pitems;

            public String getSid() {
                return sid;
            }

            public String getSname() {
                return sname;
            }

            public String getCheckPrice() {
                return checkPrice;
            }

            public List<PitemsBean> getPitems() {
                return pitems;
            }

            public static class PitemsBean {

                private String pid;
                private String title;
                private String img;
                private String price;
                /**
                 * sharePrice is text like price. It sits beside the int isMember, the flag that
                 * goes with it.
                 */
                private String sharePrice;
                /**
                 * isMember is an int compared with 1, while isCheck and status are strings
                 * compared with "1" through equals. Mixing the two styles gives wrong results, for
                 * example isCheck == 1 does not compile, and "1" == isCheck compares references.
                 */
                private int isMember;
                private String sale;
                /**
                 * num, buyNum and inventory are ints that default to 0 when the answer omits them,
                 * so a zero cannot be told apart from a missing key.
                 */
                private int num;
                private int buyNum;
                private int inventory;
                private String isCheck;
                private String status;

                public String getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg() {
                    return img;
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

                public int getNum() {
                    return num;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public int getInventory() {
                    return inventory;
                }

                public String getIsCheck() {
                    return isCheck;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
