/*
 * An adapter registers row kinds with addInterface, asks getItemViewType for each item, fetches
 * the kind for a type with getItemViewInterface to make holders, and binds through convert.
 * getItemViewType and convert scan the kinds in the same registration order, so both pick the same
 * kind as long as isForViewType answers the same for an item.
 */
package io.dcloud.youxue.view.datafilter;

import androidx.collection.SparseArrayCompat;

/**
 * Keeps the row kinds of a BaseRecyclerNewAdapter. Each registered interface gets the next view
 * type (0, 1, ...); an item's type is that of the first interface that accepts it.
 */
public class ItemRecycleViewNewView<T> {

    private final SparseArrayCompat<ItemViewNewInterface<T, BaseViewNewHolder>> interfaces = new SparseArrayCompat<>();

    public int getItemViewInterfaceCount() {
        return interfaces.size();
    }

    @SuppressWarnings("unchecked")
    public ItemRecycleViewNewView<T> addInterface(ItemViewNewInterface<T, ? extends BaseViewNewHolder> itemView) {
        if (itemView != null) {
            // The key is the current size and nothing removes entries, so keys run 0..n-1 with no
            // gaps; a null argument is skipped and takes no number.
            interfaces.put(interfaces.size(), (ItemViewNewInterface<T, BaseViewNewHolder>) itemView);
        }
        return this;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < interfaces.size(); i++) {
            if (interfaces.valueAt(i).isForViewType(item, position)) {
                return interfaces.keyAt(i);
            }
        }
        // Reached when no kind accepts the item, including when none is registered.
        throw new IllegalArgumentException("No ItemViewNewInterface accepts the item at position " + position);
    }

    public ItemViewNewInterface<T, BaseViewNewHolder> getItemViewInterface(int viewType) {
        // Returns null for a type that was never handed out.
        return interfaces.get(viewType);
    }

    public void convert(BaseViewNewHolder holder, T item, int position) {
        for (int i = 0; i < interfaces.size(); i++) {
            ItemViewNewInterface<T, BaseViewNewHolder> itemView = interfaces.valueAt(i);
            if (itemView.isForViewType(item, position)) {
                itemView.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewNewInterface accepts the item at position " + position);
    }
}
