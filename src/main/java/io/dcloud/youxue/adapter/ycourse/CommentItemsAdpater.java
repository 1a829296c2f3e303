/*
 * Shows a list of reply comments, each with its time, text and author name, and forwards row taps
 * with their position to the registered listener. The list starts unset and is supplied through
 * any of the three setters. All three behave the same: each stores the given list reference and
 * redraws every row.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.LinkInfoBean;

import java.util.List;

public class CommentItemsAdpater extends RecyclerView.Adapter<CommentItemsAdpater.MyViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Null until a setter runs. The adapter keeps the caller's list rather than a copy, so
     * clearData empties that same list object.
     */
    private List<LinkInfoBean.CommentBean.SonBean> list;

    public CommentItemsAdpater(Context context) {
        super();
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        onItemClickListener = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemPick();

        void onItemClickAll();

        void onItemClick(View view, int position);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_comment, parent, false), viewType);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.time.setText(list.get(position).getComment_time());
        holder.desc.setText(list.get(position).getComment_text());
        holder.name.setText(list.get(position).getUser_name());
        // Each bind sets a fresh listener, so the captured position matches the row now bound.
        // onItemClickListener must be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView name;
        TextView time;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            desc = (TextView) itemView.findViewById(R.id.tv_comment_layout_desc);
            name = (TextView) itemView.findViewById(R.id.tv_comment_layout_name);
            time = (TextView) itemView.findViewById(R.id.tv_comment_layout_time);
        }
    }

    public void setHideList(List<LinkInfoBean.CommentBean.SonBean> sl) {
        this.list = sl;
        notifyDataSetChanged();
    }

    public void setOpenList(List<LinkInfoBean.CommentBean.SonBean> sl) {
        list = sl;
        notifyDataSetChanged();
    }

    public void setRealList(List<LinkInfoBean.CommentBean.SonBean> sl) {
        this.list = sl;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no list was ever set.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the current row count by reading the list directly, so a list must have been set
     * first.
     */
    public int getData() {
        return list.size();
    }

}
