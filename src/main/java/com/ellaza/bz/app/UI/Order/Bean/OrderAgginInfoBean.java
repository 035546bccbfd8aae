/*
 * Carries one order's recipient, price totals and product list between screens. The bean and its
 * nested ItemsBean are Serializable, so the whole object, items included, can be put into an
 * Intent. ItemsBean is also the base of the product types in OrderDetailBean and OrderSubmitBean,
 * so a field added to it also appears in those responses.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order to pay again, handed to OrderAgainActivity in an Intent.
 */
public class OrderAgginInfoBean implements Serializable {

    private String sid;
    private String oid;
    private String name;
    private String cellPhone;
    private String address;
    private String totalPrice;
    private String minusPrice;
    private String payPrice;
    private String money;
    /**
     * Java serialization needs the list and each element to be serializable; ItemsBean implements
     * Serializable, and a list class that does not would make writing the bean fail.
     */
    private List<ItemsBean> items;

    public String getSid() {
        return sid;
    }

    public String getOid() {
        return oid;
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

    public static class ItemsBean implements Serializable {

        private String pid;
        private String title;
        private String img;
        private String skuTitle;
        private String num;
        private String price;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
