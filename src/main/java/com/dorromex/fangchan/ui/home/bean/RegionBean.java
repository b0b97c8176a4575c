/*
 * Selectable region entry: id and region_name strings plus a select flag that starts false and
 * changes only through setSelect.
 */
package com.dorromex.fangchan.ui.home.bean;

public class RegionBean {

    private String id;
    private String region_name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
