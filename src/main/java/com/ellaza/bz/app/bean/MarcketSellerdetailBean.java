/*
 * Data holder for one merchant's detail values: twenty-one private fields, each read and written
 * through one getter and one setter that copy the value without checks or conversion. Every field
 * except sid is a String, including the yes/no flags and the prices, so any numeric use needs
 * parsing by the caller, and unset fields stay null. Three accessor pairs are named differently
 * from the fields they back (Addr for address, Tel for telePhone, ServiceTime for time). The same
 * field names appear in SellerDetailBean, which types sid and the is* flags as int and implements
 * Serializable; this class does neither for the flags and is not Serializable.
 */
package com.ellaza.bz.app.bean;

public class MarcketSellerdetailBean {
    /**
     * Read and written only through getAddr and setAddr; no accessor uses the field's own name.
     */
    private String address;
    private String collectId;
    /**
     * Kept as text, so comparing or averaging ratings needs parsing first.
     */
    private String evalStar;//评分
    private String freight;//商家配送费
    private String freightStr;//配送说明
    private String invoiceStr;//发票说明
    /**
     * This and the other is* flags are Strings here, while SellerDetailBean holds the same flags
     * as int, so a value cannot move between the two classes without conversion.
     */
    private String isColl;//是否收藏
    private String isFreight;//是否配送
    private String isInvoice;//是否可以开发票
    private String isMinus;  //是否有满几返几
    private String isOpen;  //是否营业
    private String link;//商家链接
    /**
     * One String holds both coordinates; nothing in this class splits or validates it.
     */
    private String longAlt;//经纬度
    private String logo;//商家logo
    private String minusStr;//满返说明
    private String remarks;//商家公告
    private String sendUpPrices;//商家起送价
    private String sname;//商家名称
    private String telePhone;//商家电话
    private String time;//营业时间
    /**
     * The only non-String field; it stays 0 until setSid is called.
     */
    private int sid;
    
    public void setLink(String link) {
        this.link = link;
    }


    public String getLink() {
        return link;
    }


    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }


    public String getCollectId() {
        return collectId;
    }


    public void setMinusStr(String minusStr) {
        this.minusStr = minusStr;
    }


    public String getMinusStr() {
        return minusStr;
    }


    public void setIsMinus(String isMinus) {
        this.isMinus = isMinus;
    }


    public String getIsMinus() {
        return isMinus;
    }


    /**
     * The parameter is named id but the value is stored in sid.
     */
    public void setSid(int id) {
        this.sid = id;
    }


    public int getSid() {
        return sid;
    }


    public void setInvoiceStr(String invoiceStr) {
        this.invoiceStr = invoiceStr;
    }


    public String getInvoiceStr() {
        return invoiceStr;
    }


    public void setAddr(String address) {
        this.address = address;
    }


    public String getAddr() {
        return address;
    }


    /**
     * setTel and getTel back the telePhone field, while SellerDetailBean exposes its field of that
     * name through getTelePhone.
     */
    public void setTel(String telePhone) {
        this.telePhone = telePhone;
    }


    public String getTel() {
        return telePhone;
    }


    public void setLongAlt(String longAlt) {
        this.longAlt = longAlt;
    }


    public String getLongAlt() {
        return longAlt;
    }


    public void setEvalStar(String evalStar) {
        this.evalStar = evalStar;
    }


    public String getEvalStar() {
        return evalStar;
    }


    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getRemarks() {
        return remarks;
    }


    public void setIsColl(String isColl) {
        this.isColl = isColl;
    }


    public String getIsColl() {
        return isColl;
    }


    /**
     * The parameter img is stored in logo.
     */
    public void setLogo(String img) {
        this.logo = img;
    }


    public String getLogo() {
        return logo;
    }


    public void setSendUpPrices(String sendUpPrices) {
        this.sendUpPrices = sendUpPrices;
    }


    public String getSendUpPrices() {
        return sendUpPrices;
    }


    public void setSname(String sname) {
        this.sname = sname;
    }


    public String getSname() {
        return sname;
    }


    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }


    public String getIsOpen() {
        return isOpen;
    }


    public void setFreightStr(String freightStr) {
        this.freightStr = freightStr;
    }


    public String getFreightStr() {
        return freightStr;
    }


    /**
     * setServiceTime and getServiceTime back the field named time; SellerDetailBean exposes its
     * time field as getTime and setTime.
     */
    public void setServiceTime(String time) {
        this.time = time;
    }


    public String getServiceTime() {
        return time;
    }


    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }


    public String getIsInvoice() {
        return isInvoice;
    }


    public void setFreight(String freight) {
        this.freight = freight;
    }


    public String getFreight() {
        return freight;
    }


    public void setIsFreight(String isFreight) {
        this.isFreight = isFreight;
    }


    public String getIsFreight() {
        return isFreight;
    }
   
}
