/*
 * Holds one entry of a multi-type store page list: the item type picks the layout and spanSize
 * sets how many grid columns it fills. Each constructor fills only the fields for the types it
 * accepts. These are product fields for types 6 and 7, an image URL for 2, 3 and 5, and a list for
 * 1 or 4. Passing any other type to a constructor leaves itemType and spanSize both at 0.
 */
package com.ellaza.bz.app.UI.Store;

import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewsInfo;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StoreItem implements MultiItemEntity {
    //item布局类型，1：banner，2：单图, 3:标题 ，4：优惠券列表,5 图片满屏（其实还是单图）
    // 6 一行一个，7 一行两个
    public static final int STORE_BANNER = 1,STORE_GIFLT = 2,STORE_LABEL=3,STORE_COUPON_LIST=4,STORE_AD_IMG=5
          ,STORE_SINGLE_SHOP=6,STORE_DOUBLE_SHOP=7;

    private int itemType;
    private int spanSize;
    private String imgUrl;
    private List<CustomViewsInfo> bannerList;
    /**
     * Package-private, unlike the other fields, and set by a constructor only for
     * STORE_COUPON_LIST.
     */
    List<CouponsBean.DataBean.ItemsBean> couponList;
    // 商品
    private int pid;
    /**
     * Defaults to 0 and is overwritten only by the product constructor or its setter.
     */
    private int isEven =0;
    private int isMember;
    private int salesNum;
    private String sharePrice;
    private String status; // 商品状态
    private String img;
    private String title;
    private String price;
    private String oldPrice;

    /**
     * Product constructor: type 6 gets spanSize 2 and type 7 gets spanSize 1, and both branches
     * copy the same fields. For example, StoreItem(7, ...) gives getSpanSize() 1, while passing
     * type 3 here stores nothing at all.
     */
    public StoreItem(int itemType,int pid,int isEven,int isMember,int salesNum ,
                     String sharePrice, String status,String img ,
                     String title, String price,String oldPrice) {
        if(itemType == STORE_SINGLE_SHOP){
            this.itemType = itemType;
            this.spanSize = 2;
            this.pid =pid;
            this.isEven = isEven;
            this.isMember = isMember;
            this.salesNum = salesNum;
            this.sharePrice= sharePrice;
            this.status =status;
            this.img =img;
            this.title =title;
            this.price = price;
            this.oldPrice = oldPrice;

        }
        if(itemType == STORE_DOUBLE_SHOP){
            this.itemType = itemType;
            this.spanSize = 1;
            this.pid =pid;
            this.isEven = isEven;
            this.isMember = isMember;
            this.salesNum = salesNum;
            this.sharePrice= sharePrice;
            this.status =status;
            this.img =img;
            this.title =title;
            this.price = price;
            this.oldPrice = oldPrice;
        }
    }

    public StoreItem(int itemType,String imgUrl) {
        // Accepts only the single-image, label and full-screen image types; the one string is
        // stored as imgUrl for all three, each spanning 2.
        if(itemType == STORE_GIFLT ||itemType == STORE_LABEL||itemType == STORE_AD_IMG){
            this.itemType = itemType;
            this.imgUrl = imgUrl;
            this.spanSize = 2;
        }

    }

    /**
     * Takes a raw List, so element types go unchecked. A list is stored as bannerList for type 1
     * or as couponList for type 4, and a mismatched list fails only when its elements are used
     * through the typed getter.
     */
    public StoreItem(int itemType,List  list){
        if(itemType ==STORE_BANNER){
            this.itemType = itemType;
            this.bannerList = list;
            this.spanSize = 2;
        }else if(itemType ==STORE_COUPON_LIST){
            this.itemType = itemType;
            this.couponList =list;
            this.spanSize = 2;
        }

    }



    /**
     * Read by the multi-type adapter to choose a layout; it returns 0 when the constructor was
     * given a type it does not handle.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public List<CustomViewsInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<CustomViewsInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<CouponsBean.DataBean.ItemsBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponsBean.DataBean.ItemsBean> couponList) {
        this.couponList = couponList;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsEven() {
        return isEven;
    }

    public void setIsEven(int isEven) {
        this.isEven = isEven;
    }
}
