/*
 * Response wrapper whose data holds a list of banner items. Each item carries an image address, a
 * type string and pid, sid and link strings. The classes have only getters and no setters or
 * constructors, so their fields stay null unless something fills them reflectively.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.util.List;

/**
 * Home banner on the right (store banners): data.items, each with its image and where a tap leads.
 */
public class BannerRightBean extends ResponseBean<BannerRightBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        /**
         * Returns null when items was never set, so callers must check before looping.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String img;
            private String type;
            private String pid;
            private String sid;
            private String link;

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getPid() {
                return pid;
            }

            public String getSid() {
                return sid;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
