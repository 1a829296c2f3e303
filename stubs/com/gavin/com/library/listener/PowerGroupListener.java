/*
 * Stand-in for com.gavin.com.library.listener.PowerGroupListener (the StickyDecoration library),
 * which no registry serves: names the group of a row (rows with equal names share one header) and
 * gives the header view of that group.
 */
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
