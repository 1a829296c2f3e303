/*
 * Subclass of LoadMoreListViewExpand that adds no behaviour of its own. Each of its three
 * constructors passes its arguments straight to the matching superclass constructor; the
 * two-argument one is the form that layout inflation calls.
 */
package io.dcloud.youxue.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableListView extends LoadMoreListViewExpand {

    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
