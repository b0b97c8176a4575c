package com.dorromex.fangchan.net;

/**
 * Status and info of an answer without data, as the presenters hand it to their views.
 */
public class CommonResult {

    private int status;

    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
