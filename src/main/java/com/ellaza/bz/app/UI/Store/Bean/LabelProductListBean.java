/*
 * Holds one image string and a list of StoreShopBean item beans, read and written through plain
 * getters and setters. Both stay null until set, and the sample shows img may be null.
 */
package com.ellaza.bz.app.UI.Store.Bean;

import java.util.List;

// 标签商品数据对象
public class LabelProductListBean {


    /**
     * productArr : [{"proId":"1","title":"123","subTitle":"123","price":"1","isTime":"1","flag":"1","clickNum":"1","img":"1","subImg":"1","svipPrice":"1"}]
     * img : null
     */

    private String img;
    private List<StoreShopBean.DataBean.ItemsBean> productArr;

    public List<StoreShopBean.DataBean.ItemsBean> getProductArr() {
        return productArr;
    }

    public void setProductArr(List<StoreShopBean.DataBean.ItemsBean> productArr) {
        this.productArr = productArr;
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
