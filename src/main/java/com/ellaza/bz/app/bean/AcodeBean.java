/*
 * Holds a mobile number with an mcode value, using plain getters and setters that do no checks.
 */
package com.ellaza.bz.app.bean;

public class AcodeBean {

    private String mcode;
    private String mobile;

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
