/*
 * Shows a list of strings as tag cells, one text view each. YReportListAdapter creates one of
 * these for every report row it binds.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;

import java.util.List;

/**
 * The type tags of one feedback or report row, one cell each.
 */
public class YFeedItemAdapter extends RecyclerView.Adapter<YFeedItemAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> list;

    public YFeedItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, so that
        // context decides the theme of the cells.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_feed_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is held by reference, so later changes to it show only after a notify call.
        holder.type.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView type;

        ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_item_feed_type);
        }
    }
}
