/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), written for this app: the library is not served by
 * any registry here. Holds only what the app calls.
 */
package com.stx.xhb.xbanner.entity;

/** One page's model for XBanner.setBannerData; subclasses give the image address. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
