/*
 * Stand-in for XRecyclerView's load-more footer (com.jcodecraeer.xrecyclerview.LoadingMoreFooter),
 * which no registry serves: the row below the list showing a spinner while a page loads, the
 * no-more text at the end, and nothing (no height) otherwise.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NO_MORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(pad, pad, pad, pad);
        addView(progressBar);
        addView(textView);
        setState(STATE_COMPLETE);
    }

    void setHints(String loading, String noMore) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    void setState(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        textView.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        textView.setText(state == STATE_LOADING ? loadingHint : noMoreHint);
    }
}
