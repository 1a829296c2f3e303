/*
 * Shows a list of strings as tappable tags that flow left to right and wrap to a new line when the
 * next tag would pass the available width. setList builds one TextView per string and keeps the
 * views and their selected flags aligned by index, and setState updates a flag together with that
 * tag's background and text color. onMeasure and onLayout apply the same wrapping rule, so the
 * lines counted for the height are the lines used for placing. A tap selects only the tapped tag
 * and calls the listener, while selecting by index from code changes one tag and calls no
 * listener.
 */
package io.dcloud.youxue.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping onto as many lines as they need (projects, subjects,
 * interests). A tap selects the tapped tag alone and reports its index and text.
 */
public class MultiLineChooseLayout extends ViewGroup {

    /**
     * items and selected are parallel: entry i of each describes child i, and setList clears and
     * refills both together with the children.
     */
    private final List<TextView> items = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();
    private onItemClickListener listener;
    private int horizontalSpacing;
    private int verticalSpacing;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same 10dp is used between tags on a line and between lines; at density 2 that is
        // 20px.
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    public interface onItemClickListener {
        /**
         * Called only from a tap, with the tag's index in the list last given to setList and the
         * text the tag shows at that moment.
         */
        void onItemClick(int index, String item);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the tags with one per string, all unselected.
     */
    public void setList(List<String> list) {
        removeAllViews();
        items.clear();
        selected.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Copied to a final local so that each click listener keeps its own position.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(list.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(14), dp(6), dp(14), dp(6));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tag so that the tapped one ends up as the only selected tag,
                    // whatever was selected before.
                    for (int j = 0; j < selected.size(); j++) {
                        setState(j, j == index);
                    }
                    if (listener != null) {
                        listener.onItemClick(index, items.get(index).getText().toString());
                    }
                }
            });
            items.add(item);
            // The flag has to exist before setState runs, because setState overwrites entry i with
            // set, which throws if there is no entry i yet.
            selected.add(false);
            addView(item);
            setState(i, false);
        }
    }

    /**
     * Marks the tag at index as selected; other tags keep their state. An index outside the list
     * is ignored.
     */
    public void setIndexItemSelected(int index) {
        setIndexItemSelected(index, true);
    }

    /**
     * Passing false clears just that tag. The listener is not called in either case.
     */
    public void setIndexItemSelected(int index, boolean isSelected) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        setState(index, isSelected);
    }

    private void setState(int index, boolean isSelected) {
        selected.set(index, isSelected);
        TextView item = items.get(index);
        // Each call makes a new drawable, so tags never share a background. Only the selected look
        // gets a 1dp stroke.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        if (isSelected) {
            bg.setColor(ContextCompat.getColor(getContext(), R.color.dataBackgrounds));
            bg.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.dataApp));
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.dataApp));
        } else {
            bg.setColor(ContextCompat.getColor(getContext(), R.color.dataBg));
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.use_black));
        }
        item.setBackground(bg);
        item.setSelected(isSelected);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED the width is unbounded, so the wrap test below never fires and every
        // tag stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // A tag never gets wider than a line; a longer one is cut to the line's width.
        int childWidthSpec = maxLineWidth == Integer.MAX_VALUE
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth), MeasureSpec.AT_MOST);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 check keeps a tag off a fresh line while the current line is still
            // empty. Example with 300px available and 10px spacing: tags of 120, 120 and 80 give
            // line widths of 120, then 250, then 250 + 10 + 80 = 340 > 300. The third tag
            // therefore starts line two, usedWidth becomes 250, and totalHeight gains the first
            // line's height plus 10.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxLineWidth) {
                // Wrap: close the current line.
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Closes the last line, which the loop never closes itself. With no visible tags both
        // values stay 0 and only the padding is measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x already includes the spacing after the previous tag, so the test x + w > maxRight
        // matches the test lineWidth + spacing + w > maxLineWidth in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
