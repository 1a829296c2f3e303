package io.dcloud.youxue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;

/**
 * One bar of the exercise chart (layout_strip): a column that grows from the bottom to
 * contentPercent of the view's height, with rounded top corners.
 */
public class StripView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float contentPercent;

    public StripView(Context context) {
        super(context);
    }

    public StripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the bar height as a fraction of the view: 0.5 fills the lower half. Values outside
     * 0..1 are clamped.
     */
    public void setContentPercent(float contentPercent) {
        this.contentPercent = Math.max(0f, Math.min(1f, contentPercent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float barHeight = height * contentPercent;
        if (width <= 0 || barHeight <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float right = left + width;
        float bottom = getPaddingTop() + height;
        float top = bottom - barHeight;
        float radius = Math.min(width / 2f, barHeight);
        paint.setShader(new LinearGradient(0, top, 0, bottom,
                ContextCompat.getColor(getContext(), R.color.pro_lo),
                ContextCompat.getColor(getContext(), R.color.dataApp), Shader.TileMode.CLAMP));
        // Rounded top, square bottom, so the bar stands on the axis.
        path.reset();
        path.addRoundRect(new RectF(left, top, right, bottom),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
