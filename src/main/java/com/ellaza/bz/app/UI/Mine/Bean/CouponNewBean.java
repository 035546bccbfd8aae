/*
 * Plain data holder for one coupon entry: sixteen String fields, each with a getter and setter and
 * no validation or conversion. CouponNewFragment fills a list of these with Gson from the "items"
 * array of its response, shows them through the adapter and passes a tapped one to CouponDialog.
 * No annotations rename the fields, so Gson matches JSON keys to the field names exactly as
 * written. Renaming a field therefore silently leaves it null on parsing, while the accessors
 * still compile.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

/**
 * Every field stays null until a setter or Gson fills it, so readers must allow for null on any
 * getter.
 */
public class CouponNewBean {

    private String template;
    private String telePhone;
    private String img;
    private String smcid;
    private String title;
    private String sname;
    private String simg;
    private String longAlt;
    private String longAltTx;
    private String address;
    private String pimg;
    private String smid;
    /**
     * Kept as raw text; the shown code never compares or parses it, so any meaning of its values
     * lives with the code that reads it.
     */
    private String status;
    /**
     * A plain string, not a parsed date, so ordering or expiry checks need parsing by the caller.
     */
    private String validityDate;
    /**
     * Numeric-looking values are still held as text; arithmetic on them requires parsing and
     * handling a null or malformed value.
     */
    private String shengyuNum;
    private String check;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSmcid() {
        return smcid;
    }

    public void setSmcid(String smcid) {
        this.smcid = smcid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }


    public String getLongAlt() {
        return longAlt;
    }

    public void setLongAlt(String longAlt) {
        this.longAlt = longAlt;
    }

    public String getLongAltTx() {
        return longAltTx;
    }

    public void setLongAltTx(String longAltTx) {
        this.longAltTx = longAltTx;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getPimg() {
        return pimg;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }


    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }


    public String getShengyuNum() {
        return shengyuNum;
    }

    public void setShengyuNum(String shengyuNum) {
        this.shengyuNum = shengyuNum;
    }


    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
