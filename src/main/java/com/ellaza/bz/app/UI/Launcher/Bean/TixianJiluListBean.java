package com.ellaza.bz.app.UI.Launcher.Bean;

import java.util.List;

/**
 * The withdrawal records (data.items): status "0" pending, "1" paid, "2" refused, with its title.
 */
public class TixianJiluListBean {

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

        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String status;
            private String statusTitle;
            private String time;
            private String money;

            public String getStatus() {
                return status;
            }

            public String getStatusTitle() {
                return statusTitle;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
