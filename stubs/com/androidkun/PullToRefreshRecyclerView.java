/*
 * Stand-in for com.androidkun.PullToRefreshRecyclerView, a RecyclerView with pull-to-refresh,
 * load-more and footer views, which no registry serves; the app's copy also had loadMoreEnd() and
 * onLoadMoare(). The list itself is XRecyclerView's stand-in under this library's names.
 * YDoRecodeActivity turns the list's own refresh and load-more off, calls loadMoreEnd() when a
 * page ends the list, and asks for the next page with onLoadMoare() when its outer scroll view
 * reaches the bottom.
 */
package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.androidkun.callback.PullToRefreshListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PullToRefreshRecyclerView extends XRecyclerView {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullToRefreshListener(final PullToRefreshListener listener) {
        setLoadingListener(listener == null ? null : new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    /** Adds a view below the rows. */
    @Override
    public void addFooterView(View view) {
        super.addFooterView(view);
    }

    public void setLoadMoreComplete() {
        loadMoreComplete();
    }

    /** Ends the page being loaded; the list no longer loads the next page by itself. */
    public void loadMoreEnd() {
        setNoMore(true);
    }

    /** Fires onLoadMore now, unless a page is still loading. */
    public void onLoadMoare() {
        loadMore();
    }
}
