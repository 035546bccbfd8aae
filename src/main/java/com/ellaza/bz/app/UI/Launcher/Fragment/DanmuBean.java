package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * One danmaku line of a set-meal page: its text and the head picture shown beside it.
 */
public class DanmuBean {

    private String content;
    private String headPictureUrl;

    public DanmuBean(String content, String headPictureUrl) {
        this.content = content;
        this.headPictureUrl = headPictureUrl;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }
}
