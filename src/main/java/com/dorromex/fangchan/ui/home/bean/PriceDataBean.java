/*
 * Holds an lxid and lxming pair plus a select flag that starts false and changes only through
 * setSelect. Its fields and accessors match UnitTypeBean's, but the two share no type.
 */
package com.dorromex.fangchan.ui.home.bean;

public class PriceDataBean {

    private String lxid;
    private String lxming;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
