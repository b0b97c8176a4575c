/*
 * Presenter contract, generic in its view type V, with one call to attach a view and one to detach
 * it.
 */
package com.dorromex.fangchan.base;

public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
