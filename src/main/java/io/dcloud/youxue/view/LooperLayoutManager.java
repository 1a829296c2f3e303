package io.dcloud.youxue.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal layout manager whose list can wrap around: with looping on, the first item follows
 * the last one when scrolling right, and the last precedes the first when scrolling left. With
 * looping off it scrolls like a plain horizontal list, stopping at both ends.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        for (int i = 0; i < getItemCount() && left <= getWidth(); i++) {
            left = addAt(recycler, i, left, true);
        }
    }

    /**
     * Lays out the item at position with its left edge (append) or right edge (prepend) at edge,
     * and returns its other edge.
     */
    private int addAt(RecyclerView.Recycler recycler, int position, int edge, boolean append) {
        View view = recycler.getViewForPosition(position);
        if (append) {
            addView(view);
        } else {
            addView(view, 0);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        if (append) {
            layoutDecorated(view, edge, 0, edge + width, height);
            return edge + width;
        }
        layoutDecorated(view, edge - width, 0, edge, height);
        return edge - width;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int travel = fill(dx, recycler);
        if (travel == 0) {
            return 0;
        }
        offsetChildrenHorizontal(-travel);
        recycleHidden(recycler);
        return travel;
    }

    /**
     * Adds items on the side the content moves away from until that side is covered, and returns
     * how far the list may move (less than dx at an end when looping is off).
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int right = getDecoratedRight(last);
                if (right - dx >= getWidth()) {
                    break;
                }
                int position = getPosition(last);
                if (position == getItemCount() - 1) {
                    // Wraps only if the first item is not on screen already (too few items to
                    // fill the width otherwise show one item twice).
                    if (!looperEnable || isShown(0)) {
                        return Math.max(0, Math.min(dx, right - getWidth()));
                    }
                    position = 0;
                } else {
                    position++;
                }
                addAt(recycler, position, right, true);
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int left = getDecoratedLeft(first);
                if (left - dx <= 0) {
                    break;
                }
                int position = getPosition(first);
                if (position == 0) {
                    if (!looperEnable || isShown(getItemCount() - 1)) {
                        return Math.min(0, Math.max(dx, left));
                    }
                    position = getItemCount() - 1;
                } else {
                    position--;
                }
                addAt(recycler, position, left, false);
            }
        }
        return dx;
    }

    private boolean isShown(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == position) {
                return true;
            }
        }
        return false;
    }

    private void recycleHidden(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null && (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth())) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
