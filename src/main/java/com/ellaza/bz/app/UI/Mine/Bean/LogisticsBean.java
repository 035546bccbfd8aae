/*
 * Mirrors a nested JSON reply for a logistics query: an envelope with code, msg and data, data
 * holding obj, and obj holding shipment fields plus a list of trace entries. The types only nest
 * and carry values; nothing here parses, checks or orders them. Field names keep the capitalised
 * keys of the JSON, so a reflective mapper such as Gson binds them by those exact spellings, while
 * the accessors use ordinary bean-style names.
 */
package com.ellaza.bz.app.UI.Mine.Bean;

import java.util.List;

/**
 * Outer envelope; code is a String here, so comparing it against a number needs a string
 * comparison or a parse.
 */
public class LogisticsBean {

    /**
     * Null when the reply carries no data object, so callers must check before calling getObj.
     */
    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only wraps obj; it adds no fields of its own.
     */
    public static class DataBean {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * The capitalised field names must stay as they are, because they are what a field-name
         * mapper compares against the JSON keys.
         */
        public static class ObjBean {

            private String EBusinessID;
            private String LogisticCode;
            private String ShipperCode;
            /**
             * A primitive, so a reply without this key leaves it false rather than null.
             */
            private boolean Success;
            private String State;
            private String Name;
            private String Tel;
            private String Address;
            private String Img;
            /**
             * May be null when the key is absent and empty when there are no entries; the list
             * order is whatever the reply gives, since nothing here sorts it.
             */
            private List<TracesBean> Traces;

            public String getEBusinessID() {
                return EBusinessID;
            }

            public void setEBusinessID(String EBusinessID) {
                this.EBusinessID = EBusinessID;
            }

            public String getLogisticCode() {
                return LogisticCode;
            }

            public void setLogisticCode(String LogisticCode) {
                this.LogisticCode = LogisticCode;
            }

            public String getShipperCode() {
                return ShipperCode;
            }

            public void setShipperCode(String ShipperCode) {
                this.ShipperCode = ShipperCode;
            }

            public boolean isSuccess() {
                return Success;
            }

            public void setSuccess(boolean Success) {
                this.Success = Success;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public void setTraces(List<TracesBean> Traces) {
                this.Traces = Traces;
            }

            /**
             * One trace entry, held as two strings; the time is not parsed, so sorting by it needs
             * parsing first.
             */
            public static class TracesBean {

                private String AcceptStation;
                private String AcceptTime;

                public String getAcceptStation() {
                    return AcceptStation;
                }

                public void setAcceptStation(String AcceptStation) {
                    this.AcceptStation = AcceptStation;
                }

                public String getAcceptTime() {
                    return AcceptTime;
                }

                public void setAcceptTime(String AcceptTime) {
                    this.AcceptTime = AcceptTime;
                }
            }
        }
    }


}
