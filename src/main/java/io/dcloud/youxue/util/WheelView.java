/*
 * A vertical ScrollView holding a LinearLayout of one TextView per row, which shows 2*offset+1
 * rows and snaps to whole rows. setItems or setItemsProject map beans to strings, pad them with
 * blank rows and rebuild the rows; the first row built measures itemHeight, which sizes the view
 * and drives every position calculation. Scrolling recolours the middle row through
 * onScrollChanged, and lifting a finger starts scrollerTask, which waits until scrolling stops,
 * snaps, stores selectedIndex and notifies the listener. Call setOffset before setting items,
 * since padding and height use the offset at that moment.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.dcloud.youxue.base.GetConfigReq;
import io.dcloud.youxue.bean.ProjListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器。列表首尾各补 offset 个空行，所以选中下标 = 数据下标 + offset。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /** 选中项上下各显示几项 */
    private int offset = 1;
    private int selectedIndex = 1;
    /**
     * Zero until the first row is measured; methods that divide by it return early while it is
     * zero.
     */
    private int itemHeight;
    /**
     * Scroll position from the previous poll, compared by scrollerTask to detect when motion has
     * stopped.
     */
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Position changed in the last 50 ms, e.g. a fling still running, so poll again.
            if (initialY != newY) {
                // 还在滚动，稍后再看
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Snaps to the nearest row: with itemHeight 40 and offset 1, y 130 leaves 10, scrolls
            // back to 120 and selects index 4; y 150 leaves 30, scrolls on to 160 and selects 5.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, initialY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, initialY - remainder);
                selectedIndex = divided + offset;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** 问题类型 */
    public void setItems(List<GetConfigReq.DatasBean> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (GetConfigReq.DatasBean bean : list) {
                names.add(bean.getCategoryName());
            }
        }
        setTexts(names);
    }

    /** 项目 */
    public void setItemsProject(List<ProjListBean> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (ProjListBean bean : list) {
                names.add(bean.getName());
            }
        }
        setTexts(names);
    }

    private void setTexts(List<String> names) {
        items.clear();
        // Blank rows let the first and last real items scroll into the middle.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(names);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // At scroll 0 this highlights row offset, the first real item.
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item == null ? "" : item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row created is measured; the other rows are taken to share its height.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            // 只显示 offset*2+1 项
            android.view.ViewGroup.LayoutParams lp = getLayoutParams();
            // Without layout params yet, e.g. before the view is added to a parent, the visible
            // height is not set here.
            if (lp != null) {
                lp.height = itemHeight * (offset * 2 + 1);
                setLayoutParams(lp);
            }
        }
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /** 居中的一项高亮 */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Row index at the middle: y / itemHeight rows scrolled plus offset blank rows above,
        // moved one further past half a row, the same rule scrollerTask uses so highlight and
        // selection agree.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    /** 选中第 position 项（数据下标，从 0 开始） */
    public void setSeletion(int position) {
        final int p = position;
        // Stored at once, while the scroll waits for post so it runs after layout has measured the
        // rows; no listener callback is made.
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling p rows moves padded row p+offset, which is data item p, into the
                // middle.
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
            }
        });
    }

    /** 选中项下标（含开头补的 offset 个空行） */
    public int getSeletedIndex() {
        // Subtract offset for the data index.
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Dividing the velocity by three shortens the fling, e.g. 3000 px/s becomes 1000.
     */
    @Override
    public void fling(int velocityY) {
        // 减慢惯性滚动
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only finger lift starts the settle poll; a fling keeps moving afterwards, which
            // scrollerTask waits out.
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
