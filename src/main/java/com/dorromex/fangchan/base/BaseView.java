/*
 * Minimal view contract with two callbacks, one for an empty state and one for an error.
 */
package com.dorromex.fangchan.base;

public interface BaseView {

    void onEmpty();

    void onError();
}
