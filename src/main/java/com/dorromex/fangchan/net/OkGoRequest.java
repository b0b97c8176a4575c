/*
 * Static helpers that start OkGo GET or POST requests under a tag and hand the result to the given
 * callback. Each verb has two forms: one takes a cache key and cache mode, the other turns caching
 * off. The POST forms also attach the form parameters.
 */
package com.dorromex.fangchan.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public abstract class OkGoRequest {

    /**
     * tagName is used as the cache key, not as the request tag.
     */
    public static void get(String singleAddress, Object tag, String tagName, CacheMode cacheMode, AbsCallback callback) {
        OkGo.get(singleAddress)
                .tag(tag)
                .cacheKey(tagName)
                .cacheMode(cacheMode)
                .execute(callback);
    }

    public static void get(String singleAddress, Object tag, AbsCallback callback) {
        OkGo.get(singleAddress)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    public static void post(String singleAddress, Object tag, String tagName, CacheMode cacheMode, HttpParams params, AbsCallback callback) {
        OkGo.post(singleAddress)
                .tag(tag)
                .cacheKey(tagName)
                .cacheMode(cacheMode)
                .params(params)
                .execute(callback);
    }

    public static void post(String singleAddress, Object tag, HttpParams params, AbsCallback callback) {
        OkGo.post(singleAddress)
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .params(params)
                .execute(callback);
    }


}
