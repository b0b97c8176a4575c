/*
 * Wraps one list of Price entries, each an lxid and lxming string pair with setters. setData
 * stores the given list itself, so later changes to that list show through getData.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

/**
 * One price group of doolMoney: 0 total prices, 1 unit prices.
 */
public class PriceBean {

    private List<Price> data;

    public List<Price> getData() {
        return data;
    }

    public void setData(List<Price> data) {
        this.data = data;
    }

    public static class Price {

        private String lxid;
        private String lxming;

        public String getLxid() {
            return lxid;
        }

        public void setLxid(String lxid) {
            this.lxid = lxid;
        }

        public String getLxming() {
            return lxming;
        }

        public void setLxming(String lxming) {
            this.lxming = lxming;
        }
    }
}
