/*
 * A text view that sizes its height from the width constraint, so it comes out square when the
 * width is fixed.
 */
package io.dcloud.youxue.view.calendar.view.customviews;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so an exact 100px width also gives a 100px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
