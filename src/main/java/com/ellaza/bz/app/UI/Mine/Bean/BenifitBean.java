package com.ellaza.bz.app.UI.Mine.Bean;

/**
 * One commission record of the user (an item of data.items).
 */
public class BenifitBean {

    private String title;
    private String money;
    private String date;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
