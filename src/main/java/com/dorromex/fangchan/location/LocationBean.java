/*
 * Holds one lookup result, three names and two coordinates, set only in the constructor and read
 * through getters; nothing here can change it afterwards.
 */
package com.dorromex.fangchan.location;

/**
 * 定位结果, 由 LocationHelper 通过 EventBus 发出
 */
public class LocationBean {
    /**
     * The three names come from the geocoder's address, and any of them may be null when the
     * address leaves that part unset.
     */
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;

    public LocationBean(String province, String city, String district, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
