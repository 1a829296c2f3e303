/*
 * Stateless helpers plus one shared click timestamp: a debounce gate, dp-to-pixel conversion, a
 * digit check, and a text builder that puts a vertically centred icon before a label.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * 杂项工具
 */
public class OtherUtils {

    /** 两次点击的最小间隔 */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so one accepted click anywhere blocks all others for a second.
     */
    private static long lastClickTime;

    /**
     * 防止重复点击：距上次有效点击超过 1 秒返回 true（这次点击有效）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only an accepted click moves the timestamp, so rapid taps cannot extend the lockout;
        // e.g. taps at 0, 600 and 1000 ms give true, false, true.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before truncation: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dp * scale + 0.5f);
    }

    /** 是否全是数字（空串不算） */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文字前加一个图标（与文字垂直居中）
     */
    public static SpannableString textSpanner(Context context, String text, int drawableRes) {
        // Two leading spaces: the first is replaced by the icon, the second separates it from the
        // text.
        SpannableString spannable = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannable.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** 与文字垂直居中的图片 */
    private static class CenterImageSpan extends ImageSpan {
        CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Aligns the drawable's middle with the middle of the font's ascent-descent band: y
            // 100, ascent -40, descent 10 and height 20 give (110+60)/2 - 10 = 75, so the icon
            // spans 75 to 95.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
