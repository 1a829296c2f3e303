/*
 * Stand-in for XRecyclerView's refresh header (com.jcodecraeer.xrecyclerview.ArrowRefreshHeader),
 * which no registry serves: the row above the list that opens as the user pulls down, with a
 * spinner, the state text and the last refresh time.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final int contentHeight;
    private final ProgressBar progressBar;
    private final TextView statusView;
    private final TextView timeView;
    private int state = -1;
    private long lastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        contentHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(contentHeight / 4, 0, 0, 0);
        statusView = new TextView(context);
        timeView = new TextView(context);
        timeView.setVisibility(GONE);
        texts.addView(statusView);
        texts.addView(timeView);
        content.addView(texts);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        timeView.setVisibility(show ? VISIBLE : GONE);
    }

    int getState() {
        return state;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == STATE_NORMAL) {
            statusView.setText("下拉刷新");
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            statusView.setText("释放立即刷新");
        } else {
            statusView.setText("正在刷新...");
        }
        timeView.setText(lastRefreshTime == 0 ? "上次更新：无" : "上次更新："
                + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastRefreshTime)));
    }

    /** Follows the finger: dy > 0 opens the header, dy < 0 closes it. */
    void onMove(float dy) {
        if (getVisibleHeight() > 0 || dy > 0) {
            setVisibleHeight(getVisibleHeight() + (int) dy);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On letting go: true when the header was pulled far enough and now refreshes. */
    boolean releaseAction() {
        boolean started = state == STATE_RELEASE_TO_REFRESH;
        if (started) {
            setState(STATE_REFRESHING);
        }
        setVisibleHeight(state == STATE_REFRESHING ? contentHeight : 0);
        return started;
    }

    void setRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(contentHeight);
    }

    void refreshComplete() {
        lastRefreshTime = System.currentTimeMillis();
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }
}
