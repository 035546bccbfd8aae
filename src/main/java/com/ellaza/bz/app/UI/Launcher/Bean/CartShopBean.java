/*
 * Keeps one cart product line as mutable fields set one at a time through setters. Price and count
 * are held as text, while the buy count and stock are ints. The check mark can be set from the
 * server's string flag or directly as a boolean.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * One product line of the cart as the older cart screens keep it (also saved as JSON by util.DBCart).
 * shopNum and shopPricce are text; select is the local check mark.
 */
public class CartShopBean {

    private String sid;
    private String storeName;
    private String pid;
    private String skuId;
    private String skuTitle;
    private String shopImg;
    private String shopTitle;
    private String shopPricce;
    private String shopNum;
    /**
     * buyNumOrder and inventory are ints, so they read 0 until set, whereas the text fields read
     * null.
     */
    private int buyNumOrder;
    private int inventory;
    private String status;
    /**
     * select starts false, so a line is unchecked until one of the two setSelect overloads runs.
     */
    private boolean select;

    /** The server's isCheck flag ("1" checked) as the check mark. */
    public void setSelect(String isCheck) { this.select = "1".equals(isCheck); }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopPricce() {
        return shopPricce;
    }

    public void setShopPricce(String shopPricce) {
        this.shopPricce = shopPricce;
    }

    public String getShopNum() {
        return shopNum;
    }

    public void setShopNum(String shopNum) {
        this.shopNum = shopNum;
    }

    public int getBuyNumOrder() {
        return buyNumOrder;
    }

    public void setBuyNumOrder(int buyNumOrder) {
        this.buyNumOrder = buyNumOrder;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This overload takes the state directly, for local toggling. The String overload maps the
     * server's flag instead: "1" checks the line, and "0", "" or null unchecks it. Calling
     * setSelect(null) does not compile, because both overloads accept null.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
