/*
 * One ordering choice: a display name, an int order code and a select flag, which start as null, 0
 * and false on a new instance.
 */
package com.dorromex.fangchan.ui.home.bean;

public class OrderByBean {

    private String name;
    private int order;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
