/*
 * Mutable holder for a bank card: three text fields and a select flag, each with a getter and
 * setter. The select flag starts false and, unlike the other fields, is a boolean that callers can
 * toggle in place.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：银行卡
 */
public class CardBean {

    private String name;
    private String number;
    private String username;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
