package com.ellaza.bz.app.UI.Order.Bean;

import java.util.List;

/**
 * The products of a refund (data.productItems).
 */
public class RefundBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductItemsBean> productItems;

        public List<ProductItemsBean> getProductItems() {
            return productItems;
        }

        public static class ProductItemsBean {

            private String pid;
            private String img;
            private String title;
            private String skuTitle;
            private String num;
            private String price;

            public String getPid() {
                return pid;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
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
}
