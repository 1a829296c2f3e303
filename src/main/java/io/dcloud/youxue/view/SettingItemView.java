package io.dcloud.youxue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;

/**
 * A settings row: a title on the left, a tip (the current value) on the right and an arrow. The
 * title comes from android:text and the tip's placeholder from android:hint in the layout, e.g.
 * "所在地区" / "请选择省市区".
 */
public class SettingItemView extends LinearLayout {

    private TextView tipView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence title = null;
        CharSequence hint = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            hint = a.getText(1);
            a.recycle();
        }
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.use_black));
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(ContextCompat.getColor(context, R.color.use_gray));
        tipView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tipView.setSingleLine(true);
        tipView.setText(hint);
        LayoutParams tipParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tipParams.leftMargin = dp(12);
        addView(tipView, tipParams);

        TextView arrow = new TextView(context);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTextColor(ContextCompat.getColor(context, R.color.use_gray));
        arrow.setText("›");
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrow, arrowParams);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the chosen value in place of the placeholder.
     */
    public void setItemTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * Takes a color resource id such as R.color.use_black, not a color value.
     */
    public void setItemTipColor(int colorRes) {
        tipView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * A tap anywhere on the row reaches the listener. It replaces any click listener set on the
     * row before.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
