package com.ellaza.bz.app.UI.Launcher.Bean;

/**
 * One review of a product as sent with the order review (pid, content, score).
 */
public class CommBean {

    private String pid;
    private String content;
    private String score;

    public CommBean(String pid, String content, String score) {
        this.pid = pid;
        this.content = content;
        this.score = score;
    }

    public String getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
