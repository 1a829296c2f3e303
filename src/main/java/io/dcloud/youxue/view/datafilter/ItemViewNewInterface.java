package io.dcloud.youxue.view.datafilter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One kind of row of a BaseRecyclerNewAdapter: its layout, how its holder is made, which items it
 * shows and how it binds one.
 */
public interface ItemViewNewInterface<T, K extends BaseViewNewHolder> {

    int getItemLayoutId();

    BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int layoutId);

    boolean isForViewType(T item, int position);

    void convert(K holder, T t, int position);
}
