/*
 * A read-only record of one store: sid, sname, logo and tag, all kept as strings with getters
 * only.
 */
package com.ellaza.bz.app.UI.Shop.Bean;

/**
 * A store taking part in a union card.
 */
public class SellerBean {

    private String sid;
    private String sname;
    private String logo;
    private String tag;

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getLogo() {
        return logo;
    }

    public String getTag() {
        return tag;
    }
}
