/*
 * Read-only record of one commission entry; with no setters or constructor, its fields are set
 * only by reflection, as Gson does.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：佣金记录
 */
public class CommissionBean {

    private String describe;
    private String money;
    private String add_time;

    public String getDescribe() {
        return describe;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }
}
