package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;

/**
 * Answer's data of the membership purchase: the WeChat pay request in weChatObj.
 */
public class BuyVipSubmitBean {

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

        private OrderPayBean.DataBean.WeChatObjBean weChatObj;

        public OrderPayBean.DataBean.WeChatObjBean getWeChatObj() {
            return weChatObj;
        }
    }
}
