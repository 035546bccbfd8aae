/*
 * Holds code, msg and a data object whose class shares this class's simple name, so that type is
 * written fully qualified.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * Answer of basedata_location: the located city, kept by SharedPreferencesUtil.writeCity.
 */
public class CityBean {

    private String code;
    private String msg;
    private com.ellaza.bz.app.bean.CityBean.CityLocationBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public com.ellaza.bz.app.bean.CityBean.CityLocationBean getData() {
        return data;
    }
}
