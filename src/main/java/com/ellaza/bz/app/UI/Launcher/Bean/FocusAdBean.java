package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * An ad or carousel item: its image and where a tap leads (type "1" product pid, "2" link ...).
 */
public class FocusAdBean {

    private String img;
    private String type;
    private String pid;
    private String sid;
    private String link;
    private String backColor;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public String getLink() {
        return link;
    }

    public String getBackColor() {
        return backColor;
    }
}
