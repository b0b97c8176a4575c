/*
 * Holds one house entry as ten String properties plus a String list; this is the element type that
 * the HomeContract and SearchContract views receive in lists. Each getter returns the stored
 * reference and each setter replaces it, with no checks or conversion. So every field starts null,
 * and numeric-looking values stay Strings.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

public class HouseBean {

    private String average;
    private String id;
    private String xiaoqum;
    private String shoujia;
    private String county;
    private String street;
    private String mianji;
    private String commission;
    private String yongtu;
    /**
     * images is a single String, not a list; nothing here splits or parses it.
     */
    private String images;
    /**
     * csbq is the only collection here; no method in this class fills or defaults it, so it stays
     * null until setCsbq is called.
     */
    private List<String> csbq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoqum() {
        return xiaoqum;
    }

    public void setXiaoqum(String xiaoqum) {
        this.xiaoqum = xiaoqum;
    }

    public String getShoujia() {
        return shoujia;
    }

    public void setShoujia(String shoujia) {
        this.shoujia = shoujia;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getMianji() {
        return mianji;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public List<String> getCsbq() {
        return csbq;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getCsbq.
     */
    public void setCsbq(List<String> csbq) {
        this.csbq = csbq;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getYongtu() {
        return yongtu;
    }

    public void setYongtu(String yongtu) {
        this.yongtu = yongtu;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
