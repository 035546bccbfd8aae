/*
 * Holds one store's data as plain fields with getters and setters that store and return values
 * unchanged, with no validation. Unset fields keep Java defaults, zero for numbers and null for
 * strings. Prices, freight, star rating and distance are floats, the flag-like fields are ints,
 * and time and longAlt are raw strings.
 */
package com.ellaza.bz.app.bean;

public class EatSellerBean {
    private int sid;
    private String sname;
    private String img;
    /**
     * Stored as float, which cannot hold values such as 0.1 exactly, so sums or direct formatting
     * can show rounding digits.
     */
    private float sendUpPrices;
    private float freight;
    private float evalStar;
    private float distance;
    /**
     * isOpen, isFreight, isInvoice and isMinus are not range-checked, so any int is accepted and
     * callers decide what each value means.
     */
    private int isOpen;
    private int isFreight;
    private int isInvoice;
    private int salesNum;
    private int isMinus;
    private String time;
    /**
     * Kept as one unparsed string. Nothing here splits it into separate coordinates.
     */
    private String longAlt;

    public String getLongAlt() {
        return longAlt;
    }

    public void setLongAlt(String longAlt) {
        this.longAlt = longAlt;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public float getEvalStar() {
        return evalStar;
    }

    public void setEvalStar(float evalStar) {
        this.evalStar = evalStar;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public int getIsMinus() {
        return isMinus;
    }

    public void setIsMinus(int isMinus) {
        this.isMinus = isMinus;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getSendUpPrices() {
        return sendUpPrices;
    }

    public void setSendUpPrices(float sendUpPrices) {
        this.sendUpPrices = sendUpPrices;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public int getIsFreight() {
        return isFreight;
    }

    public void setIsFreight(int isFreight) {
        this.isFreight = isFreight;
    }
}
