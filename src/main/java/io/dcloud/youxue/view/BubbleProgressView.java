/*
 * Draws a horizontal progress bar with rounded ends: a full-width background in pro_back, then a
 * gradient bar whose width is currentCount/maxCount of the view width. onMeasure stores the
 * measured size in mWidth and mHeight, which onDraw uses for all geometry. setCurrentCount clamps
 * the value and invalidates the view to trigger a redraw. The gradient is built on first use and
 * then cached, so it keeps the width it had at that first draw.
 */
package io.dcloud.youxue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import io.dcloud.youxue.R;

public class BubbleProgressView extends View {

    private int mHeight;
    private int mWidth;
    /**
     * Defaults to 100. setMaxCount neither redraws nor re-clamps currentCount, so call it before
     * setCurrentCount.
     */
    private float maxCount = 100;
    private float currentCount;
    private Context mContext;


    public BubbleProgressView(Context context) {
        super(context);
        initView(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Half the height gives fully round ends; for example, a 30px bar gets radius 15.
        int radius = mHeight / 2;
        //底下布局
        paint.setColor(getResources().getColor(R.color.pro_back));
        RectF bjRectF = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(bjRectF, radius, radius, paint);
        // The share of the width to fill. For example, 40 of 100 on a 300px view gives f = 0.4, so
        // the bar ends at x = 120.
        float f = currentCount / maxCount;
        RectF proRectF = new RectF(0, 0, mWidth * f, mHeight);
        Log.e("BubbleProgressView",currentCount+"");
        Log.e("BubbleProgressView",f+"");
        // Once the shader is set on the next line, it supplies the fill colours instead of this
        // colour.
        paint.setColor(getResources().getColor(R.color.white));
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(proRectF, radius, radius, paint);
        // When the bar is not full, a plain rectangle over its last radius pixels squares off the
        // right end, so only the left end stays round. With x = 120 and radius 15, that rectangle
        // spans 105 to 120.
        if (maxCount != currentCount) {
            RectF rectF2 = new RectF((mWidth * f) - radius, 0, mWidth * f, mHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(rectF2, paint);
        }
    }

    private LinearGradient linearGradient;

    /**
     * Created once using getWidth() at first draw. It runs diagonally from (1,0) to (width,
     * mHeight), going from pro_lo to dataSelect, and is not rebuilt if the view is resized later.
     */
    private LinearGradient getLinearGradient() {
        if (linearGradient == null) {
            int[] colors = new int[]{mContext.getResources().getColor(R.color.pro_lo), mContext.getResources().getColor(R.color.dataSelect)};
            linearGradient = new LinearGradient(1, 0, getWidth(), mHeight, colors, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    /**
     * Rounds half away from zero. For example, 15dp at density 1.5 gives 22.5 + 0.5, which
     * truncates to 23.
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }


    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }


    public void setCurrentCount(float currentCount) {
        // A value above maxCount is cut down to maxCount, so the bar never extends past the view
        // width.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return this.maxCount;
    }

    public float getCurrentCount() {
        return this.currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST takes all of the offered width, while UNSPECIFIED gives a width of 0, which
        // draws nothing.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // The height is honoured only when it is exact; wrap_content and unspecified heights get
        // 15dp.
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = dipToPx(15);
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
