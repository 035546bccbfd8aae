package com.ellaza.bz.app.UI.Member.Bean;

import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer's data of the membership purchase: the WeChat pay request in weChatObj.
 */
public class BuyVipSubmitBean extends ResponseBean<BuyVipSubmitBean.DataBean> {

    public static class DataBean {

        private OrderPayBean.DataBean.WeChatObjBean weChatObj;

        public OrderPayBean.DataBean.WeChatObjBean getWeChatObj() {
            return weChatObj;
        }
    }
}
