/*
 * Stand-in for com.androidkun.callback.PullToRefreshListener (the PullToRefreshRecyclerView
 * library), which no registry serves: what the list tells its owner.
 */
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
