/*
 * Holds the status and info of a server reply that has no data field, and copies them into the
 * LazyResponse<Void> that JsonCallback returns on status 1.
 */
package com.dorromex.fangchan.net;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int status;

    public String info;

    public LazyResponse<Void> toLazyResponse() {
        LazyResponse<Void> lzyResponse = new LazyResponse<Void>();
        lzyResponse.status = status;
        lzyResponse.info = info;
        return lzyResponse;
    }
}
