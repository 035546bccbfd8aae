package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;

/**
 * Answer of a bill payment (sellerDis_save): the WeChat pay request in data.weChatObj.
 */
public class BuyDanBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private WeChatObjBean weChatObj;

        public WeChatObjBean getWeChatObj() {
            return weChatObj;
        }

        public static class WeChatObjBean extends OrderPayBean.DataBean.WeChatObjBean {
        }
    }
}
