/*
 * Immutable value for one banner page, built through three constructors. The two shorter ones
 * delegate to the full one and put "" in every string they lack, so those getters return "" rather
 * than null. Only the full constructor sets every field.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * One picture of a home banner: image, title, colour behind it, whether it is a video, and where a
 * tap leads (type "1" store sid, "2" link, "3" product pid).
 */
public class CustomData {

    private String img;
    private String title;
    private String backColor;
    private boolean movie;
    private String type;
    private String pid;
    private String sid;
    private String link;

    public CustomData(String img, String title, String backColor, boolean movie, String type, String pid, String sid, String link) {
        this.img = img;
        this.title = title;
        this.backColor = backColor;
        this.movie = movie;
        this.type = type;
        this.pid = pid;
        this.sid = sid;
        this.link = link;
    }
    
    /**
     * For entries with no background colour or link: backColor and link become "", while type, pid
     * and sid are kept.
     */
    public CustomData(String img, String title, boolean movie, String type, String pid, String sid) {
        this(img, title, "", movie, type, pid, sid, "");
    }
    
    /**
     * Picture-only entry: type, pid, sid and link are all "", so its type matches none of the
     * values "1", "2" or "3".
     */
    public CustomData(String img, String title, String backColor, boolean movie) {
        this(img, title, backColor, movie, "", "", "", "");
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getBackColor() {
        return backColor;
    }

    public boolean isMovie() {
        return movie;
    }

    public String getType() {
        return type;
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
}
