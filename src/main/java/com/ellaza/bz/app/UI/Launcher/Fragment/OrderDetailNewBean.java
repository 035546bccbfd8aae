/*
 * Maps an order detail into DataBean, which holds an ObjBean with status, delivery, contact,
 * prices and action flags, plus a list of ProductItemsBean, each with its CodeArrayBean list.
 * Every nested type implements Serializable because Java serialization walks each non-transient
 * field. A single non-serializable object in that graph makes writeObject throw
 * NotSerializableException.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Order detail (newer order screens); data travels between screens, so it is Serializable.
 * The is* flags are "1" when the action applies.
 */
public class OrderDetailNewBean extends ResponseBean<OrderDetailNewBean.DataBean> {

    /**
     * None of these classes declares serialVersionUID, so adding, removing or retyping a field
     * changes the computed value, and an older serialized form will then fail to read back.
     */
    public static class DataBean implements Serializable {

        private ObjBean obj;
        /**
         * The List instances must be serializable too at run time, as an ArrayList is; a list type
         * that is not would fail when DataBean is written.
         */
        private List<ProductItemsBean> productItems;

        public ObjBean getObj() {
            return obj;
        }

        public List<ProductItemsBean> getProductItems() {
            return productItems;
        }

        public static class ObjBean implements Serializable {

            private String oid;
            /**
             * sid is an int and defaults to 0, while oid and the other ids in this file are text.
             */
            private int sid;
            private String sname;
            private String status;
            private String statusTitle;
            private String disMode;
            private String disModeType;
            private String wuLiuAddress;
            private String name;
            private String cellPhone;
            private String address;
            /**
             * All four price fields are text exactly as received. Nothing here adds, rounds or
             * checks them, so parse before any arithmetic.
             */
            private String totalPrice;
            private String couponsPrice;
            private String price;
            private String payPrice;
            private String createDate;
            private String orderNum;
            private String payAlias;
            /**
             * These flags are Strings, so a missing key gives null. Test them with
             * "1".equals(flag) so that a null flag counts as not applicable.
             */
            private String isCancel;
            private String isComment;
            private String isGift;
            private String isReceiving;
            private String isWuliu;
            private String isDelete;

            public String getOid() {
                return oid;
            }

            public int getSid() {
                return sid;
            }

            public String getSname() {
                return sname;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusTitle() {
                return statusTitle;
            }

            public String getDisMode() {
                return disMode;
            }

            public String getDisModeType() {
                return disModeType;
            }

            public String getWuLiuAddress() {
                return wuLiuAddress;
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

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getCouponsPrice() {
                return couponsPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getPayAlias() {
                return payAlias;
            }

            public String getIsCancel() {
                return isCancel;
            }

            public String getIsComment() {
                return isComment;
            }

            public String getIsGift() {
                return isGift;
            }

            public String getIsReceiving() {
                return isReceiving;
            }

            public String getIsWuliu() {
                return isWuliu;
            }

            public String getIsDelete() {
                return isDelete;
            }
        }

        public static class ProductItemsBean implements Serializable {

            private String pid;
            private String title;
            private String img;
            private String price;
            private String num;
            /**
             * Null when absent; each entry has only disCode and status, with no image.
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

            public List<CodeArrayBean> getCodeArray() {
                return codeArray;
            }

            /**
             * Must stay Serializable, because DataBean reaches it through productItems and
             * codeArray.
             */
            public static class CodeArrayBean implements Serializable {

                private String disCode;
                private String status;

                public String getDisCode() {
                    return disCode;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
