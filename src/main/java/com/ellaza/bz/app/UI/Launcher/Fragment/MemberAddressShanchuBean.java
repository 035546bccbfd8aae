package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * Plain answer of an address change (delete, make default): code and msg.
 */
public class MemberAddressShanchuBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
