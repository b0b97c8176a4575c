/*
 * Mutable parameter holder with sixteen string fields, each null until set. Every field has one
 * getter and one setter that store and return the value unchanged, with no parsing, trimming or
 * cross-field checks.
 */
package com.dorromex.fangchan.ui.home.bean;

/**
 * The filters of a house search, sent as form fields by the presenters; empty ones are not sent.
 */
public class FilterBean {

    /**
     * Coordinates are kept as the text given; formatting and parsing are up to the caller.
     */
    private String lat;
    private String lng;
    private String scope;
    /**
     * minmoney and maxmoney are independent: a minimum above the maximum, or only one bound set,
     * is stored exactly as given.
     */
    private String minmoney;
    private String maxmoney;
    private String moneytype;
    /**
     * moneyId sits beside moneytype and is not derived from it or from the two bounds.
     */
    private String moneyId;
    /**
     * city and county are set separately, so clearing city leaves county as it was.
     */
    private String city;
    private String county;
    private String door;
    private String area;
    private String type;
    private String features;
    private String status;
    private String houseTime;
    private String sort;

    public String getLat() {
        return lat;
    }

    /**
     * Passing null returns a field to its unset state; the same holds for every setter here.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getMinmoney() {
        return minmoney;
    }

    public void setMinmoney(String minmoney) {
        this.minmoney = minmoney;
    }

    public String getMaxmoney() {
        return maxmoney;
    }

    public void setMaxmoney(String maxmoney) {
        this.maxmoney = maxmoney;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHouseTime() {
        return houseTime;
    }

    public void setHouseTime(String houseTime) {
        this.houseTime = houseTime;
    }

    public String getSort() {
        return sort;
    }

    /**
     * sort is a string like the rest, so an order code must be turned into text before it is set.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
}
