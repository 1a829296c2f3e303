package io.dcloud.youxue.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使用 WheelView 时的适配器接口，in adapter for wheel view.
 *
 */

public interface WheelViewAdapter {
    /**
     * 获取条目.
     */
    View getItem(final int index, final View convertView, final ViewGroup parent);

    /**
     * 获取总条目数.
     */
    int getItemsCount();

    /**
     * 获取空条目(在循环滚动或者空白处使用，blank item in wheel view).
     */
    View getEmptyItem(final View convertView, final ViewGroup parent);

    /**
     * 注册观察者(to provide the data set changes).
     */
    void registerDataSetObserver(final DataSetObserver observer);

    /**
     * 注销观察者.
     */
    void unregisterDataSetObserver(final DataSetObserver observer);
}
