package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * One set-meal card of a list: template 2 is a union card, else a single-store card.
 */
public class UnionCardBean {

    private String smid;
    private int template;
    private String img;
    private String adImg;
    private String title;
    private String price;

    public String getSmid() {
        return smid;
    }

    public int getTemplate() {
        return template;
    }

    public String getImg() {
        return img;
    }

    public String getAdImg() {
        return adImg;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
