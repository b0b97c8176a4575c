/*
 * Read-only record of one customer: name, sex, phone, status, xiaoqum, time and expected, all kept
 * as strings with getters only. Without setters or a constructor the fields are filled only by
 * reflection, such as Gson parsing, and stay null when absent.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：我的客户
 */
public class CustomerBean {

    private String customer_name;
    private String customer_sex;
    private String customer_phone;
    private String status;
    private String xiaoqum;
    private String customer_time;
    private String expected;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_sex() {
        return customer_sex;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getStatus() {
        return status;
    }

    public String getXiaoqum() {
        return xiaoqum;
    }

    public String getCustomer_time() {
        return customer_time;
    }

    public String getExpected() {
        return expected;
    }
}
