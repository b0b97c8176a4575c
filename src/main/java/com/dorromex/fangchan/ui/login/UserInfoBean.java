/*
 * Serializable holder of nine string fields, each null until set, with one getter and one setter
 * per field. A whole instance can be written and read back with Java serialization, and since
 * equals is not overridden, equality is object identity.
 */
package com.dorromex.fangchan.ui.login;

import java.io.Serializable;

/**
 * The logged-in agent, as the login answer gives it and AccountUtils caches it.
 */
public class UserInfoBean implements Serializable {

    /**
     * Stored as given; nothing here checks its format or how long it lasts.
     */
    private String token;
    private String phone;
    private String real_name;
    private String photo_path;
    private String user_city;
    /**
     * user_lat and user_lng are text, so callers parse them before using them as numbers.
     */
    private String user_lat;
    private String user_lng;
    /**
     * user_region_id is kept apart from user_city; setting one does not update the other.
     */
    private String user_region_id;
    private String share_url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public void setUser_lat(String user_lat) {
        this.user_lat = user_lat;
    }

    public String getUser_lng() {
        return user_lng;
    }

    public void setUser_lng(String user_lng) {
        this.user_lng = user_lng;
    }

    public String getUser_region_id() {
        return user_region_id;
    }

    public void setUser_region_id(String user_region_id) {
        this.user_region_id = user_region_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
