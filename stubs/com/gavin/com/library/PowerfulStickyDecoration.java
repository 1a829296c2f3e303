/*
 * Stand-in for com.gavin.com.library.PowerfulStickyDecoration (the StickyDecoration library),
 * which no registry serves. Written from YLiveFragment and YPlaybackTimeFragment: an ItemDecoration
 * that leaves groupHeight free above the first row of each group, draws there the view the
 * listener gives for that group, and keeps the header of the top group stuck at the top of the
 * list until the next group's header pushes it up. Rows whose group name is null get no header.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private final int groupHeight;
    // Header views by group name, built once and reused until clearCache().
    private final Map<String, View> headerCache = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, int groupHeight) {
        this.listener = listener;
        this.groupHeight = groupHeight;
    }

    /** Drops the header views built so far; they are built again from the listener. */
    public void clearCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= itemCount) {
                continue;
            }
            String name = listener.getGroupName(position);
            if (name == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // The top group's header sticks to the top, and is pushed up by the next group.
                bottom = Math.max(child.getTop(), top + groupHeight);
                if (position + 1 < itemCount && !TextUtils.equals(name, listener.getGroupName(position + 1))) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, parent, name, position, left, right, bottom - groupHeight);
        }
    }

    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !TextUtils.equals(name, listener.getGroupName(position - 1)));
    }

    private void drawHeader(Canvas c, RecyclerView parent, String name, int position, int left, int right, int top) {
        View header = headerCache.get(name);
        if (header == null) {
            header = listener.getGroupView(position);
            if (header == null) {
                return;
            }
            headerCache.put(name, header);
        }
        int width = right - left;
        if (header.getMeasuredWidth() != width || header.getMeasuredHeight() != groupHeight) {
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
        }
        c.save();
        c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        /** Height in px of each group header. */
        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, groupHeight);
        }
    }
}
