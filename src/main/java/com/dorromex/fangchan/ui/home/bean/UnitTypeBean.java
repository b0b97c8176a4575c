/*
 * Holds an lxid and lxming pair with a select flag; this is the item type that
 * SearchFilterContract.View.showUnitTypeData receives. select starts false and is written only
 * through setSelect.
 */
package com.dorromex.fangchan.ui.home.bean;

public class UnitTypeBean {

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
