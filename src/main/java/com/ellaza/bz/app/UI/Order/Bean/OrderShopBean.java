/*
 * Built field by field through setters by the screen that picks a product. Every field is a
 * string.
 */
package com.ellaza.bz.app.UI.Order.Bean;

import java.io.Serializable;

/**
 * One product of an order being made: pid, quantity, per-order limit and SKU; travels in Intents.
 */
public class OrderShopBean implements Serializable {

    private String pid;
    /**
     * The quantity is text, so it must be parsed before it is compared with the limit. As text,
     * "10" sorts before "9", which gives the wrong order.
     */
    private String num;
    private String xiangouNum;
    private String skuId;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getXiangouNum() {
        return xiangouNum;
    }

    public void setXiangouNum(String xiangouNum) {
        this.xiangouNum = xiangouNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
