/*
 * RecyclerView adapter over a caller's list that hands layout choice, holder creation and binding
 * to item-view interfaces registered in an ItemRecycleViewNewView. getItemViewType asks that
 * registry for each item's type. onCreateViewHolder finds the interface for the type, builds the
 * holder, runs the onViewHolderCreated hook and then attaches click listeners. onBindViewHolder
 * gives the item at the position to convert, which forwards it to the registry. The list is kept
 * by reference, so changes the caller makes appear on the next notify and rebind.
 */
package io.dcloud.youxue.view.datafilter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseRecyclerNewAdapter<T, K extends BaseViewNewHolder> extends RecyclerView.Adapter<K> {

    private Context mContext;
    protected ItemRecycleViewNewView mItemView;
    /**
     * Shared with the caller; getItemCount, getItem and binding all read this list directly.
     */
    private List<T> mData;
    /**
     * May be null, in which case taps do nothing and long presses report unhandled.
     */
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Runs once per new holder, before setListener, so a subclass override can prepare the item
     * view before the listeners go on; it is empty here.
     */
    public void onViewHolderCreated(K holder, View itemView) {
    }

    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewNewInterface itemViewInterface = mItemView.getItemViewInterface(viewType);
        int layoutId = itemViewInterface.getItemLayoutId();
        // The cast is unchecked: the registered interface decides the holder's real class.
        K holder = (K) itemViewInterface.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void convert(K holder, T t) {
        // The adapter position can be RecyclerView.NO_POSITION (-1) if the holder has already left
        // the adapter.
        mItemView.convert(holder, t, holder.getAdapterPosition());
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final BaseViewNewHolder viewHolder, int viewType) {
        // A subclass can return false for a view type to leave those items with no click or
        // long-press handling.
        if (!isEnabled(viewType))
            return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not when the listener is set,
                    // so it follows items that have moved since creation.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Without a listener the long press is not consumed, so the normal view handling
                // continues.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // With no interfaces registered, every item gets the default type 0; onCreateViewHolder
        // still asks the registry for that type.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemView.getItemViewType(mData.get(position), position);
    }

    protected boolean useItemViewDelegateManager() {
        return mItemView.getItemViewInterfaceCount() > 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    public BaseRecyclerNewAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        // The registry starts empty; interfaces arrive through addItemViewInterface.
        mItemView = new ItemRecycleViewNewView<T>();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Returns the adapter so registrations can be chained.
     */
    public BaseRecyclerNewAdapter<T, K> addItemViewInterface(ItemViewNewInterface<T, K> itemView) {
        mItemView.addInterface(itemView);
        return this;
    }
}
