package io.dcloud.youxue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Base of view.ExpandableListView: a plain android ExpandableListView that layouts can name. No
 * caller uses more than its constructors.
 */
public class LoadMoreListViewExpand extends ExpandableListView {

    public LoadMoreListViewExpand(Context context) {
        super(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
