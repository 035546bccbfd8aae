/*
 * Holds the address response as a tree of Serializable types, with code and msg on top and one
 * DataBean with a large and a small address slot, so the whole object can go into an Intent extra.
 * MiniAddressBean adds no fields, so both slots expose the same aid, userName, cellPhone and
 * address getters while keeping distinct types.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import java.io.Serializable;

/**
 * The user's two kinds of addresses (data.maxAddress, data.miniAddress); travels in an Intent.
 */
public class MyAddressBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private MaxAddressBean maxAddress;
        private MiniAddressBean miniAddress;

        public MaxAddressBean getMaxAddress() {
            return maxAddress;
        }

        public MiniAddressBean getMiniAddress() {
            return miniAddress;
        }

        /**
         * Each nested class must stay Serializable, since serializing the outer bean fails if any
         * reachable object's class is not.
         */
        public static class MaxAddressBean implements Serializable {

            private String aid;
            private String userName;
            private String cellPhone;
            private String address;

            public String getAid() {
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
        }

        public static class MiniAddressBean extends MaxAddressBean {
        }
    }
}
