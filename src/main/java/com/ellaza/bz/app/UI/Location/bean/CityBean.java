/*
 * Holds one group of the sectioned city list: a key string, read and written through getKey and
 * setKey, and the CityLocationBean entries under that key. Each entry carries a title, which is
 * shown as the row text, along with codes, two ids, its own pinyin and a longAlt string. Both
 * toString methods print every field, nested list included.
 */
package com.ellaza.bz.app.UI.Location.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean {

    /**
     * Exposed as the group key through getKey and setKey, not through getters named after the
     * field.
     */
    private String pinyin;
    /**
     * May be null; LocationListAdapter treats a null list as a section with no rows.
     */
    private List<CityLocationBean> list;

    @Override
    public String toString() {
        return "CityBean{" +
                "pinyin='" + pinyin + '\'' +
                ", list=" + list +
                '}';
    }

    public String getKey() {
        return pinyin;
    }

    public void setKey(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<CityLocationBean> getList() {
        return list;
    }

    public void setList(List<CityLocationBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each instance is created through, and holds a reference to, an
     * enclosing CityBean.
     */
    public class CityLocationBean implements Serializable {
        /**
         * Used by LocationListAdapter as the text of the row.
         */
        private String title;
        private String code;
        private int cid;
        private int tid;
        private String pinyin;
        private String longAlt;

        @Override
        public String toString() {
            return "CityLocationBean{" +
                    "title='" + title + '\'' +
                    ", code='" + code + '\'' +
                    ", cid=" + cid +
                    ", tid=" + tid +
                    ", pinyin='" + pinyin + '\'' +
                    ", longAlt='" + longAlt + '\'' +
                    '}';
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getLongAlt() {
            return longAlt;
        }

        public void setLongAlt(String longAlt) {
            this.longAlt = longAlt;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
