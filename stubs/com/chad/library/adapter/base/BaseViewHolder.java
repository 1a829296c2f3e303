/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's com.chad.library.adapter.base.BaseViewHolder.
 * 3.0.14 (served) moved the holder to viewholder.BaseViewHolder and dropped addOnClickListener(int);
 * this class keeps the old name and that call and hands the rest on to the 3.x holder.
 * BaseQuickAdapter creates it reflectively through its (View) constructor.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * A tap on the view goes to the adapter's item-child-click listener with the row's position
     * (headers not counted), as in 2.x.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getViewOrNull(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                RecyclerView.Adapter<?> bindingAdapter = getBindingAdapter();
                int position = getBindingAdapterPosition();
                if (!(bindingAdapter instanceof BaseQuickAdapter) || position == RecyclerView.NO_POSITION) {
                    return;
                }
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) bindingAdapter;
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }
}
