/*
 * Maps the address list. DataBean holds the list, and only ItemsBean implements Serializable, so a
 * single address can go into an Intent while the whole DataBean cannot.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (data.items); an item travels between screens as "ADD".
 */
public class MemberAddressListBean extends ResponseBean<MemberAddressListBean.DataBean> {

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * No serialVersionUID is declared, so adding or removing a field changes the default one
         * Java computes.
         */
        public static class ItemsBean implements Serializable {

            /**
             * An int, so 0 when absent; GiftlYudingdanBean keeps its aid as text.
             */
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
