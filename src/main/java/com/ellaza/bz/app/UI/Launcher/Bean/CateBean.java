package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * One category of the home page and the category screen (an item of data.items).
 * type tells where a tap leads; tid is the category id.
 */
public class CateBean {

    private String tid;
    private String title;
    private String img;
    private String type;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
