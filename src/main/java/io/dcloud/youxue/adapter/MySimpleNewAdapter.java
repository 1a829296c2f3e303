package io.dcloud.youxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.dcloud.youxue.view.datafilter.BaseRecyclerNewAdapter;
import io.dcloud.youxue.view.datafilter.BaseViewNewHolder;
import io.dcloud.youxue.view.datafilter.ItemViewNewInterface;

import java.util.List;

/**
 * A BaseRecyclerNewAdapter with one kind of row: every item is inflated from layoutId and bound
 * by convert. Subclasses may override createViewHolder to return their own holder class.
 */
public abstract class MySimpleNewAdapter<T, VH extends BaseViewNewHolder> extends BaseRecyclerNewAdapter<T, VH> {

    public MySimpleNewAdapter(Context context, final int layoutId, List<T> data) {
        super(context, data);
        addItemViewInterface(new ItemViewNewInterface<T, VH>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
                return MySimpleNewAdapter.this.createViewHolder(context, parent, layoutId);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(VH holder, T t, int position) {
                MySimpleNewAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * The holder must be a VH, as convert receives it cast to that type.
     */
    protected BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new BaseViewNewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    protected abstract void convert(VH holder, T t, int position);
}
