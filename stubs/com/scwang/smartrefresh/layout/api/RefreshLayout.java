// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the refresh-layout interface handed to the listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The operations of a refresh layout; SmartRefreshLayout implements it and passes itself to the listeners. */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh started by {@link #autoRefresh()} (or by a pull). */
    RefreshLayout finishRefresh();

    /** Ends the load-more started by {@link #autoLoadMore()} (or by a pull). */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as if the user pulled down: calls OnRefreshListener.onRefresh. False if refresh is off or busy. */
    boolean autoRefresh();

    /** Starts a load-more as if the user pulled up: calls OnLoadMoreListener.onLoadMore. False if load-more is off or busy. */
    boolean autoLoadMore();

    boolean isRefreshing();
}
