package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One picture of an XBanner: its address and, for store banners, where a tap leads
 * (type, product pid, link).
 */
public class CustomViewsInfo extends SimpleBannerInfo {

    private String info;
    private String type;
    private String pid;
    private String link;

    public CustomViewsInfo(String info) {
        this.info = info;
    }

    public CustomViewsInfo(String info, String type, String pid, String link) {
        this.info = info;
        this.type = type;
        this.pid = pid;
        this.link = link;
    }

    @Override
    public String getXBannerUrl() {
        return info;
    }

    public String getType() {
        return type;
    }

    public String getPid() {
        return pid;
    }

    public String getLink() {
        return link;
    }
}
