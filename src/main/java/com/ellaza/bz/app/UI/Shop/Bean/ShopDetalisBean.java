/*
 * Models a product detail reply in three parts: ObjBean for the product and its store, ItemsBean
 * for other products of that store, and imgArray for detail pictures. Almost every value is a
 * string, so prices, stock and counts must be parsed before any arithmetic; only isMember is an
 * int and sec is a long. Every member is a getter over a field filled at parsing, so the beans are
 * read-only.
 */
package com.ellaza.bz.app.UI.Shop.Bean;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * The detail of a product: data.obj (the product and its store), data.items (other products of
 * the store) and data.imgArray (the detail pictures).
 */
public class ShopDetalisBean extends ResponseBean<ShopDetalisBean.DataBean> {

    public static class DataBean {

        private ObjBean obj;
        private List<ItemsBean> items;
        private List<String> imgArray;

        public ObjBean getObj() {
            return obj;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<String> getImgArray() {
            return imgArray;
        }

        /**
         * A flat object: the product's fields and its store's fields sit side by side rather than
         * in nested beans.
         */
        public static class ObjBean {

            private String pid;
            private String sid;
            private String sname;
            private String simg;
            private String title;
            private String img;
            /**
             * Four separate price strings, and this class does not relate them to each other.
             * Compared as text, "9.90" sorts after "19.90", so parse them before comparing.
             */
            private String price;
            private String oldPrice;
            private String selfPrice;
            private String sharePrice;
            /**
             * isMember is an int rather than a boolean, and it is 0 when the key is missing.
             */
            private int isMember;
            private String status;
            /**
             * sec is a long that is 0 when the key is missing. It is kept as the raw number from
             * the reply, and this class applies no unit conversion.
             */
            private long sec;
            private String buyNumOrder;
            private String inventory;
            private String commNum;
            private String address;
            private String longAltTX;
            private String telePhone;
            private String average;
            private String evalStar;
            private String content;
            private String video;
            private String videoImg;
            /**
             * The video width and height are strings, so sizing a view from them needs parsing. A
             * missing or empty value makes Integer.parseInt throw NumberFormatException.
             */
            private String videoWidth;
            private String videoHeight;
            /**
             * mainImgArray is separate from DataBean.imgArray: mainImgArray belongs to the product
             * object, and imgArray sits at the data level of the reply.
             */
            private List<String> mainImgArray;

            public String getPid() {
                return pid;
            }

            public String getSid() {
                return sid;
            }

            public String getSname() {
                return sname;
            }

            public String getSimg() {
                return simg;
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

            public String getOldPrice() {
                return oldPrice;
            }

            public String getSelfPrice() {
                return selfPrice;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getIsMember() {
                return isMember;
            }

            public String getStatus() {
                return status;
            }

            public long getSec() {
                return sec;
            }

            public String getBuyNumOrder() {
                return buyNumOrder;
            }

            public String getInventory() {
                return inventory;
            }

            public String getCommNum() {
                return commNum;
            }

            public String getAddress() {
                return address;
            }

            public String getLongAltTX() {
                return longAltTX;
            }

            public String getTelePhone() {
                return telePhone;
            }

            public String getAverage() {
                return average;
            }

            public String getEvalStar() {
                return evalStar;
            }

            public String getContent() {
                return content;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoWidth() {
                return videoWidth;
            }

            public String getVideoHeight() {
                return videoHeight;
            }

            public List<String> getMainImgArray() {
                return mainImgArray;
            }
        }

        /**
         * A slimmer product record that keeps only the id, title, image, price and member fields
         * that ObjBean also has. Here too, isMember is an int.
         */
        public static class ItemsBean {

            private String pid;
            private String title;
            private String img;
            private String price;
            private String selfPrice;
            private String sharePrice;
            private int isMember;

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

            public String getSelfPrice() {
                return selfPrice;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getIsMember() {
                return isMember;
            }
        }
    }
}
