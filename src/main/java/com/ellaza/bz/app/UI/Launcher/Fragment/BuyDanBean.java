package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * Answer of a bill payment (sellerDis_save): the WeChat pay request in data.weChatObj.
 */
public class BuyDanBean extends ResponseBean<BuyDanBean.DataBean> {

    public static class DataBean {

        private WeChatObjBean weChatObj;

        public WeChatObjBean getWeChatObj() {
            return weChatObj;
        }

        public static class WeChatObjBean extends OrderPayBean.DataBean.WeChatObjBean {
        }
    }
}
