/*
 * Response for one page of gift packs; DataBean extends PageBean with ItemsBean as its item type,
 * so the page fields and item list come from PageBean. Each item carries a pid, a title, two image
 * addresses and an old price, and has no current-price field.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.PageBean;
import com.ellaza.bz.app.bean.ResponseBean;

/**
 * A page of gift packs (data.items).
 */
public class GiftListBean extends ResponseBean<GiftListBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ItemsBean> {

        public static class ItemsBean {

            private String pid;
            private String title;
            private String img;
            private String coverImg;
            private String oldPrice;

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getOldPrice() {
                return oldPrice;
            }
        }
    }
}
