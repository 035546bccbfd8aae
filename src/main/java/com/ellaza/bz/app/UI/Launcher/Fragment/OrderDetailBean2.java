/*
 * Maps an order detail. DataBean holds one ObjBean with the order's store, numbers, date, payment
 * and delivery contact, plus a list of ProductItemsBean, and each product nests a SellerInfoBean
 * and a list of CodeArrayBean. None of these types implements Serializable, so unlike
 * OrderDetailNewBean this data cannot travel in an Intent as a Serializable extra.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.IntCodeResponseBean;

import java.util.List;

/**
 * Order detail as OrderDetailActivityZ reads it (code is a number here).
 */
public class OrderDetailBean2 extends IntCodeResponseBean<OrderDetailBean2.DataBean> {

    public static class DataBean {

        /**
         * Both obj and productItems are null when their keys are absent, so check each before use.
         */
        private ObjBean obj;
        private List<ProductItemsBean> productItems;

        public ObjBean getObj() {
            return obj;
        }

        public List<ProductItemsBean> getProductItems() {
            return productItems;
        }

        public static class ObjBean {

            /**
             * Every ObjBean field is text, including oid and num, so any numeric use needs
             * parsing.
             */
            private String oid;
            private String status;
            private String sname;
            private String longAltTx;
            private String orderNum;
            private String createDate;
            private String payAlias;
            private String name;
            private String cellPhone;
            private String address;
            /**
             * This is the order-level num, separate from each product's own num below.
             */
            private String num;

            public String getOid() {
                return oid;
            }

            public String getStatus() {
                return status;
            }

            public String getSname() {
                return sname;
            }

            public String getLongAltTx() {
                return longAltTx;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getPayAlias() {
                return payAlias;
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

            public String getNum() {
                return num;
            }
        }

        public static class ProductItemsBean {

            private String pid;
            private String title;
            private String img;
            private String price;
            private String num;
            /**
             * isComment is text, not a boolean, so compare it with equals against the value the
             * answer sends.
             */
            private String isComment;
            /**
             * Null when the answer has no sellerInfo for this product, so check it before reading
             * the title, address or phone.
             */
            private SellerInfoBean sellerInfo;
            /**
             * Holds one CodeArrayBean per code of this product. The list is null if absent, and
             * nothing here ties its size to num.
             */
            private List<CodeArrayBean> codeArray;

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getIsComment() {
                return isComment;
            }

            public SellerInfoBean getSellerInfo() {
                return sellerInfo;
            }

            public List<CodeArrayBean> getCodeArray() {
                return codeArray;
            }

            public static class SellerInfoBean {

                private String title;
                private String address;
                private String cellPhone;

                public String getTitle() {
                    return title;
                }

                public String getAddress() {
                    return address;
                }

                public String getCellPhone() {
                    return cellPhone;
                }
            }

            /**
             * Unlike OrderDetailNewBean.ProductItemsBean.CodeArrayBean, this one also carries img.
             */
            public static class CodeArrayBean {

                private String disCode;
                private String img;
                private String status;

                public String getDisCode() {
                    return disCode;
                }

                public String getImg() {
                    return img;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
