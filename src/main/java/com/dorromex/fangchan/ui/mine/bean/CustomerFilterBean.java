/*
 * One filter option with a name, an int order and a select flag; all three are settable, and order
 * and select default to 0 and false.
 */
package com.dorromex.fangchan.ui.mine.bean;

/**
 * 类描述：客户状态筛选项
 */
public class CustomerFilterBean {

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
