/*
 * Mirrors a set-meal card's detail: ObjBean carries the card's own fields, and independent lists
 * beside it carry included products, picture urls, QR code strings, sellers and three kinds of
 * user entries. It does not extend ResponseBean, so it is read as the inner object of a response.
 * Nearly every value is text, so numbers must be parsed before arithmetic. Any list can be null
 * when the answer leaves it out.
 */
package com.ellaza.bz.app.UI.Launcher.Bean;

import com.ellaza.bz.app.UI.Shop.Bean.SellerBean;
import java.util.List;

/**
 * The detail of a set-meal card (the "data" object of its answer).
 */
public class UnionCardDetailBean {

    /**
     * obj and each list are filled separately. One of them being present says nothing about the
     * others, so each needs its own null check.
     */
    private ObjBean obj;
    private List<PiaoBean> piaoList;
    private List<BrowseBean> browseList;
    private List<ItemsBean> items;
    /**
     * imgArray and qrcode are bare string lists, not bean lists, so each entry is one string.
     */
    private List<String> imgArray;
    private List<ShareListBean> shareList;
    private List<RedListBean> redList;
    private List<String> qrcode;
    /**
     * Sellers reuse SellerBean from the Shop package, so a change there alters this answer's shape
     * too.
     */
    private List<SellerBean> sellerList;

    public ObjBean getObj() {
        return obj;
    }

    public List<PiaoBean> getPiaoList() {
        return piaoList;
    }

    public List<BrowseBean> getBrowseList() {
        return browseList;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<String> getImgArray() {
        return imgArray;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public List<RedListBean> getRedList() {
        return redList;
    }

    public List<String> getQrcode() {
        return qrcode;
    }

    public List<SellerBean> getSellerList() {
        return sellerList;
    }

    public static class ObjBean {

        private String smid;
        private String title;
        private String img;
        private String shareImg;
        private String headimg;
        private String bgColour;
        private String bgMusic;
        private String status;
        private String video;
        private String videoImg;
        /**
         * videoWidth and videoHeight are text and must be parsed to be used as sizes. For example,
         * "720" and "1280" give a height-to-width ratio of 1280 / 720 ≈ 1.78.
         */
        private String videoWidth;
        private String videoHeight;
        private String content;
        /**
         * secEnd is the one numeric field of ObjBean. As a long it holds values beyond int range,
         * so keep it long when it is stored or compared.
         */
        private long secEnd;
        private String price;
        private String oldPrice;
        private String totalPrice;
        private String givePrice;
        private String activityDate;
        private String inventory;
        private String salesNum;
        private String browse;
        private String buyNumPerson;
        /**
         * isShowLianmeng is a string, not a boolean, so test it by comparing strings.
         */
        private String isShowLianmeng;
        private String remarks;

        public String getSmid() {
            return smid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getBgColour() {
            return bgColour;
        }

        public String getBgMusic() {
            return bgMusic;
        }

        public String getStatus() {
            return status;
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

        public String getContent() {
            return content;
        }

        public long getSecEnd() {
            return secEnd;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getGivePrice() {
            return givePrice;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public String getInventory() {
            return inventory;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public String getBrowse() {
            return browse;
        }

        public String getBuyNumPerson() {
            return buyNumPerson;
        }

        public String getIsShowLianmeng() {
            return isShowLianmeng;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * PiaoBean carries only tel and logo, with no user name, unlike the other three user-entry
     * beans.
     */
    public static class PiaoBean {

        private String tel;
        private String logo;

        public String getTel() {
            return tel;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * BrowseBean, ShareListBean and RedListBean all carry userName and logo. They differ only in a
     * third field: none here, num for sharers and price for red-list entries.
     */
    public static class BrowseBean {

        private String userName;
        private String logo;

        public String getUserName() {
            return userName;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * A product included in the card. num, price and totalPrice are strings, so a total such as 2
     * × "19.9" = 39.8 must be computed from parsed values if it is ever checked against
     * totalPrice.
     */
    public static class ItemsBean {

        private String pid;
        private String title;
        private String img;
        private String num;
        private String ctips;
        private String price;
        private String totalPrice;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getCtips() {
            return ctips;
        }

        public String getPrice() {
            return price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    public static class ShareListBean {

        private String userName;
        private String logo;
        /**
         * num is text, so parse it before comparing or sorting sharers by count.
         */
        private String num;

        public String getUserName() {
            return userName;
        }

        public String getLogo() {
            return logo;
        }

        public String getNum() {
            return num;
        }
    }

    public static class RedListBean {

        private String userName;
        private String logo;
        /**
         * price is text, like every other price in this answer.
         */
        private String price;

        public String getUserName() {
            return userName;
        }

        public String getLogo() {
            return logo;
        }

        public String getPrice() {
            return price;
        }
    }
}
