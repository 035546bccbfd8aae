package com.ellaza.bz.app.UI.Launcher.Fragment;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (data.items); an item travels between screens as "ADD".
 */
public class MemberAddressListBean {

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

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {

            private int aid;
            private String userName;
            private String cellPhone;
            private String address;
            private String isDef;

            public int getAid() {
                return aid;
            }

            public String getUserName() {
                return userName;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public String getAddress() {
                return address;
            }

            public String getIsDef() {
                return isDef;
            }
        }
    }
}
