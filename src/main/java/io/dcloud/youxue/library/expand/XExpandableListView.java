/*
 * Adds pull gestures to an expandable list by resizing a header hint and relabelling a footer from
 * onTouchEvent. headerVisibleHeight follows the finger while the first row is visible, and
 * footerPull counts upward pull at the last row. On release, each is compared with its threshold
 * to decide whether to start a refresh or a load. The refreshing and loadingMore flags block
 * repeated starts until the owner calls stopRefresh or stopLoadMore, so one of those must follow
 * every onRefresh and onLoadMore.
 */
package io.dcloud.youxue.library.expand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;

/**
 * An ExpandableListView with pull to refresh and pull up to load more. Pulling down at the top
 * opens a header; released beyond its full height it calls onRefresh and stays open until
 * stopRefresh. With setPullLoadEnable(true), pulling up at the bottom or tapping the footer calls
 * onLoadMore, which lasts until stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger movement is damped by this factor, so the header follows at a little over half speed.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener listener;
    /**
     * -1 means no finger position is recorded; every action other than DOWN and MOVE resets it.
     */
    private float lastY = -1;

    private LinearLayout headerView;
    private TextView headerHint;
    private int headerVisibleHeight;
    /**
     * Threshold in pixels for starting a refresh, and also the height the header is held at while
     * refreshing.
     */
    private int headerRefreshHeight;
    private boolean refreshing;

    private TextView footerView;
    /**
     * Accumulated upward pull in pixels at the bottom of the list; it only changes the footer
     * text, and the footer itself does not grow.
     */
    private int footerPull;
    private int footerLoadHeight;
    private boolean pullLoadEnable;
    private boolean loadingMore;

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerRefreshHeight = dp(60);
        footerLoadHeight = dp(50);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerHint = newHintView(context);
        headerHint.setText("下拉刷新");
        // The hint starts at zero height, so the header takes no space until a pull resizes it
        // through setHeaderHeight; header and footer are both added as not selectable.
        headerView.addView(headerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = newHintView(context);
        footerView.setPadding(0, dp(14), 0, dp(14));
        footerView.setText("查看更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
    }

    private TextView newHintView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(ContextCompat.getColor(context, R.color.use_gray));
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: at density 3.0, dp(60) is 180 and dp(14) is 42.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the "查看更多" footer and with it pull up to load more.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            // Clearing loadingMore on disable lets a later re-enable start a new load even if
            // stopLoadMore never came.
            loadingMore = false;
        }
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /**
     * Ends a load more: the footer shows "查看更多" again.
     */
    public void stopLoadMore() {
        loadingMore = false;
        footerPull = 0;
        footerView.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights clamp to 0. With a 180 px threshold, 200 px shows the release hint and
        // 150 px the pull hint; while refreshing, the refreshing text wins at any height.
        headerVisibleHeight = Math.max(0, height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
        params.height = headerVisibleHeight;
        headerHint.setLayoutParams(params);
        if (refreshing) {
            headerHint.setText("正在刷新...");
        } else if (headerVisibleHeight > headerRefreshHeight) {
            headerHint.setText("松开刷新数据");
        } else {
            headerHint.setText("下拉刷新");
        }
    }

    private void startLoadMore() {
        // A tap or pull while disabled or during a running load does nothing, so onLoadMore fires
        // at most once per load.
        if (!pullLoadEnable || loadingMore) {
            return;
        }
        loadingMore = true;
        footerPull = 0;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position so the first delta after a reset is 0 instead of a jump measured from
        // -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Taken when the finger moves down, or when the header is already open and may
                // shrink as the finger moves up. Example: a 36 px move adds 20 px of header.
                if (getFirstVisiblePosition() == 0 && (headerVisibleHeight > 0 || deltaY > 0)) {
                    // At the top: the pull opens the header instead of scrolling.
                    setHeaderHeight(headerVisibleHeight + (int) (deltaY / OFFSET_RADIO));
                    setSelection(0);
                    // The base list does not see this pull, so its pending tap is cancelled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                } else if (pullLoadEnable && !loadingMore && getLastVisiblePosition() == getCount() - 1
                        && (footerPull > 0 || deltaY < 0)) {
                    // Upward movement makes deltaY negative, so subtracting it grows footerPull: a
                    // -90 px move adds 50 px. The event is not consumed, so the list still
                    // scrolls.
                    footerPull = Math.max(0, footerPull - (int) (deltaY / OFFSET_RADIO));
                    footerView.setText(footerPull > footerLoadHeight ? "松开载入更多" : "查看更多");
                }
                break;
            default:
                lastY = -1;
                if (headerVisibleHeight > 0) {
                    // Released past the threshold and not yet refreshing starts a refresh settled
                    // at the threshold; otherwise the header snaps to the threshold during a
                    // refresh, or closes.
                    if (!refreshing && headerVisibleHeight > headerRefreshHeight) {
                        refreshing = true;
                        setHeaderHeight(headerRefreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(refreshing ? headerRefreshHeight : 0);
                    }
                }
                // A pull past the load height starts loading; a shorter one resets the text unless
                // a load is already showing.
                if (footerPull > footerLoadHeight) {
                    startLoadMore();
                } else if (!loadingMore) {
                    footerPull = 0;
                    footerView.setText("查看更多");
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
