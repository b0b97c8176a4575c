/*
 * Option of a choice list: a display name, a value string and a select flag. A new instance starts
 * with select false, and the setters change all three.
 */
package com.dorromex.fangchan.ui.home.bean;

public class DistanceBean {

    private String name;
    private String value;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
