/*
 * Shows a two-level expandable list as the flat rows of a RecyclerView. Each DataTree holds a
 * group item and its sub items, and groupItemStatus has one expanded flag per group. getItemCount
 * adds one row per group plus the sub rows of expanded groups, and getItemStatusByPosition walks
 * the groups to turn a row position into a group index and sub index. Clicking a group row flips
 * its flag and inserts or removes the sub rows right after it. Subclasses create and bind the
 * holders and handle clicks.
 */
package io.dcloud.youxue.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 基于RecycleView的二级列表
 * GVH :  group item's ViewHolder
 * SVH :   sub item's ViewHolder
 *
 */
public abstract class SecondaryListAdapter<GVH, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * false ： 未展开   true：展开
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    /**
     * Holds DataTree elements and must stay the same length as groupItemStatus; the list is not
     * type-checked.
     */
    private List<DataTree> dataTrees = new ArrayList<>();

    /**
     * 通过数据初始化GroupItem状态
     */
    public void notifyNewData(List dataTrees) {
        setDataTrees(dataTrees);
    }

    /**
     * The list is kept by reference. Status flags are reset: every group of the new data starts
     * collapsed, with one flag per group.
     */
    private final void setDataTrees(List dataTrees) {
        this.dataTrees = dataTrees;
        // dataTrees is set first because the flag count comes from dataTrees.size().
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    /**
     * The parameter hides the field of the same name; the only caller passes that field.
     */
    private void initGroupItemStatus(List groupItemStatus) {
        groupItemStatus.clear();
        for (int i = 0; i < dataTrees.size(); i++) {
            groupItemStatus.add(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the two view types from getItemViewType can arrive, so the null result is not
        // reached.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ItemStatus.VIEW_TYPE_GROUPITEM) {
            viewHolder = groupItemViewHolder(viewGroup);
        } else if (viewType == ItemStatus.VIEW_TYPE_SUBITEM) {
            viewHolder = subItemViewHolder(viewGroup);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // Captured so the click listener knows how many sub rows to insert or remove.
        DataTree dt = dataTrees.get(itemStatus.getGroupItemIndex());

        if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_GROUPITEM) {
            onGroupItemBindViewHolder(holder, itemStatus.getGroupItemIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group index comes from itemStatus captured at bind time, which stays
                    // valid until the rows are bound again.
                    int groupIndex = itemStatus.getGroupItemIndex();
                    boolean oldGroupItemStatus = groupItemStatus.get(groupIndex);
                    if (!oldGroupItemStatus) {
                        // The callback receives the state before the click, false here, and the
                        // flag flips after it.
                        onGroupItemClick(false, (GVH) holder, groupIndex);
                        groupItemStatus.set(groupIndex, true);
                        // Example: a group at row 2 with 3 sub items adds rows 3 to 5. This needs
                        // a non-null sub list for every group shown.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dt.getSubItems().size());
                    } else {
                        onGroupItemClick(true, (GVH) holder, groupIndex);
                        groupItemStatus.set(groupIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dt.getSubItems().size());
                    }
                }
            });
        } else if (itemStatus.getViewType() == ItemStatus.VIEW_TYPE_SUBITEM) {
            onSubItemBindViewHolder(holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubItemClick((SVH) holder, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        // No flags, meaning no data yet, gives an empty list.
        if (groupItemStatus.size() == 0) {
            return 0;
        }
        int count = 0;
        // Example: groups with 2 and 3 sub items, only the first expanded, give (1 + 2) + 1 = 4
        // rows.
        for (int i = 0; i < dataTrees.size(); i++) {
            if (groupItemStatus.get(i)) {
                count = count + dataTrees.get(i).getSubItems().size() + 1;
            } else {
                count = count + 1;
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemStatusByPosition(position).getViewType();
    }

    /**
     * Requires position < getItemCount(). Example with A expanded (2 subs) and B collapsed:
     * position 0 is A's row. Position 1 moves dataCount past A to 3, which is above 1, so it is
     * A's sub 1 - (3 - 2) = 0. Position 3 matches B's row exactly.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int groupCount = 0;
        int dataCount = 0;
        for (int i = 0; i < groupItemStatus.size(); i++) {
            if (dataCount == position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (dataCount > position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                itemStatus.setGroupItemIndex(i - 1);
                // dataCount minus the previous group's sub count is the row of that group's first
                // sub item.
                itemStatus.setSubItemIndex(position - (dataCount - dataTrees.get(i - 1).getSubItems().size()));
                break;
            } else {
                groupCount++;
                dataCount++;
                if (groupItemStatus.get(i)) {
                    dataCount = dataCount + dataTrees.get(i).getSubItems().size();
                }
            }
        }

        // position lies in the sub items of the last group
        if (groupCount >= groupItemStatus.size()) {
            // The loop finished without a break, so the row is a sub row of the last group.
            // Example: A collapsed, B expanded with 3 subs, position 2: dataCount ends at 5, so
            // sub index = 2 - (5 - 3) = 0.
            itemStatus.setGroupItemIndex(groupCount - 1);
            itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
            itemStatus.setSubItemIndex(position - (dataCount - dataTrees.get(groupCount - 1).getSubItems().size()));
        }

        return itemStatus;
    }

    /**
     * 每组Dada 的Add和Remove自己实现
     */
    public static final class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem) {
            this.groupItem = groupItem;
        }

        public DataTree(List<V> subItems) {
            this.subItems = subItems;
        }

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }


        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }

    private static class ItemStatus {
        public static final int VIEW_TYPE_GROUPITEM = 0;
        public static final int VIEW_TYPE_SUBITEM = 1;
        /**
         * The default 0 is the group row type.
         */
        private int viewType;
        private int groupItemIndex = 0;
        /**
         * Stays -1 for group rows, which have no sub index.
         */
        private int subItemIndex = -1;

        public ItemStatus() {
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    /**
     * position here is the group index, not the row position.
     */
    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The group index and the index within that group's sub list are given, not the row position.
     */
    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPostion, int position);

    /**
     * isExpand is the state before the click: true means the group is about to collapse.
     */
    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupPostion);

    public abstract void onSubItemClick(SVH holder, int groupPostion, int position);

}
