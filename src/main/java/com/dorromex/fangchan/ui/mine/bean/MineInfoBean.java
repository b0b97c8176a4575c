/*
 * Read-only profile record filled only by reflection, such as Gson parsing. Money and both counts
 * arrive as strings and would need parsing before any arithmetic. Paycard and effective are ints
 * that read 0 when the parsed data lacks them.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：个人信息
 */
public class MineInfoBean {

    private String photo_path;
    private String phone;
    private String real_name;
    private String maturity_time;
    private String czz;
    private String money;
    private String effective_count;
    private String customer_count;
    private int paycard;
    private int effective;

    public String getPhoto_path() {
        return photo_path;
    }

    public String getPhone() {
        return phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMaturity_time() {
        return maturity_time;
    }

    public String getCzz() {
        return czz;
    }

    public String getMoney() {
        return money;
    }

    public String getEffective_count() {
        return effective_count;
    }

    public String getCustomer_count() {
        return customer_count;
    }

    public int getPaycard() {
        return paycard;
    }

    public int getEffective() {
        return effective;
    }
}
