/*
 * Holds a titled option group with an int type, which is 0 on a new instance, and a list of
 * MoreData. Each MoreData carries lxid, lxming, v and a select flag, and setters can change all of
 * them.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

/**
 * One group of the more filters; type 0-4 is sent as area, type, features, status, houseTime.
 */
public class MoreFilterBean {

    private String title;
    private int type;
    private List<MoreData> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MoreData> getData() {
        return data;
    }

    /**
     * Stores the list itself, so toggling select on an element shows through getData.
     */
    public void setData(List<MoreData> data) {
        this.data = data;
    }

    public static class MoreData {

        private String lxid;
        private String lxming;
        private String v;
        /**
         * Starts false; nothing here limits how many elements are selected at once.
         */
        private boolean select;

        public String getLxid() {
            return lxid;
        }

        public void setLxid(String lxid) {
            this.lxid = lxid;
        }

        public String getLxming() {
            return lxming;
        }

        public void setLxming(String lxming) {
            this.lxming = lxming;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
