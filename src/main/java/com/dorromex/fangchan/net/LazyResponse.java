/*
 * Generic holder of an answer's int status, info text and payload of type T; the fields are public
 * and are also exposed through getters.
 */
package com.dorromex.fangchan.net;

import java.io.Serializable;

/**
 * The server's envelope: {"status":1,"info":"...","data":...}.
 */
public class LazyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int status;

    public String info;

    public T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
