/*
 * A text view that measures its height with the width's constraint, making it square when the
 * width is exact.
 */
package io.dcloud.youxue.view.customviews;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
