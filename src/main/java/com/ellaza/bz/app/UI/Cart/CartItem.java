/*
 * Flattens the cart screen into one list of typed rows for a two-column grid. Each constructor
 * copies the fields of one source bean; unused fields keep their defaults, which are empty strings
 * or 0. getSpanSize lets recommended products sit two per row while every other type fills a row.
 * Quantity, check state and sale status can be changed afterwards; check state stays as the
 * server's "1"/"0" text.
 */
package com.ellaza.bz.app.UI.Cart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellaza.bz.app.UI.Launcher.Bean.CartBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopListBean;

/**
 * One row of the cart list (CartItemAdapter). The type picks the row:
 * 1 store head, 2 product of a store, 3 store foot (select all, checked total, order),
 * 4 empty cart, 5 "guess you like" banner, 6 recommended product.
 * Recommended products take one of the two grid columns, every other row the whole width.
 * isCheck and status keep the server's text ("1" checked, "1" on sale).
 */
public class CartItem implements MultiItemEntity {

    /**
     * The row type, 1–6, fixed at construction.
     */
    private int itemType;
    private String sid = "";
    private String sname = "";
    private String checkPrice = "";
    private String pid = "";
    private String img = "";
    private String title = "";
    private String price = "";
    private String sharePrice = "";
    private int isMember;
    private String sale = "";
    private int num;
    private int buyNum;
    private int inventory;
    private String isCheck = "0";
    private String status = "";

    /**
     * Used for rows that carry no data, such as the empty cart or banner types.
     */
    public CartItem(int itemType) {
        this.itemType = itemType;
    }

    /** A recommended product (type 6). */
    public CartItem(int itemType, CartBottomShoplistBean.DataBean.ItemsBean item) {
        this.itemType = itemType;
        // Copied without null checks, so these fields can be null here; only sharePrice is turned
        // into "".
        this.pid = item.getPid();
        this.sid = item.getSid();
        this.img = item.getImg();
        this.title = item.getTitle();
        this.price = item.getPrice();
        this.sharePrice = item.getSharePrice() == null ? "" : item.getSharePrice();
        this.isMember = item.getIsMember();
        this.sale = item.getSale();
    }

    /** The head (type 1) or foot (type 3) of a store's group. */
    public CartItem(int itemType, CartShopListBean.DataBean.ItemsBean store) {
        this.itemType = itemType;
        this.sid = store.getSid();
        this.sname = store.getSname();
        // A head and a foot built from the same store hold the same sid, name and checked total.
        this.checkPrice = store.getCheckPrice();
    }

    /** A product of the store sid (type 2). */
    public CartItem(int itemType, String sid, CartShopListBean.DataBean.ItemsBean.PitemsBean product) {
        this.itemType = itemType;
        this.sid = sid;
        this.pid = product.getPid();
        this.img = product.getImg();
        this.title = product.getTitle();
        this.price = product.getPrice();
        this.sharePrice = product.getSharePrice() == null ? "" : product.getSharePrice();
        this.isMember = product.getIsMember();
        this.sale = product.getSale();
        this.num = product.getNum();
        this.buyNum = product.getBuyNum();
        this.inventory = product.getInventory();
        // A null check state from the server becomes "0" (unchecked), and a null status becomes
        // "".
        this.isCheck = product.getIsCheck() == null ? "0" : product.getIsCheck();
        this.status = product.getStatus() == null ? "" : product.getStatus();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        // In a two-column grid, type 6 takes 1 column (two per row) and types 1–5 take 2 (the full
        // width).
        return itemType == 6 ? 1 : 2;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getCheckPrice() {
        return checkPrice;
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

    public void setNum(String num) {
        try {
            // Surrounding spaces are trimmed: " 3 " gives 3, "abc" gives 0. A null argument throws
            // NullPointerException, since only NumberFormatException is caught.
            this.num = Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            this.num = 0;
        }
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

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        // true stores "1" and false "0", matching the server text.
        this.isCheck = isCheck ? "1" : "0";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
