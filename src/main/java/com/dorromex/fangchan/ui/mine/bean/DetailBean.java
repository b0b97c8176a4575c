/*
 * Read-only record of one detail entry: description, status and time as strings, filled only by
 * reflection.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：提现明细
 */
public class DetailBean {

    private String describe;
    private String status;
    private String add_time;

    public String getDescribe() {
        return describe;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }
}
