package com.dorromex.fangchan.ui.home.bean;

/**
 * One community on the house map. lat and lng are numeric strings; an entry without them gets no
 * marker and no label.
 */
public class HouseMapBean {

    private String id;
    private String xiaoqum;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getXiaoqum() {
        return xiaoqum;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
