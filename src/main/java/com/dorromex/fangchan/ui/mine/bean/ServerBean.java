/*
 * Holds one customer-service contact, a display name and its phone number, read and written
 * through plain getters and setters.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：客服电话
 */
public class ServerBean {

    private String name;
    private String name_phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_phone() {
        return name_phone;
    }

    public void setName_phone(String name_phone) {
        this.name_phone = name_phone;
    }
}
