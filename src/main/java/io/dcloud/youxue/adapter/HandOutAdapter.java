/*
 * Lists HandOutBean.ListBean entries by name, one TextView per row. Row clicks are reported by
 * position to the listener set through setOnItemClickListener. The list is held by reference, so
 * setData swaps in a new list and redraws everything, and getItemCount always reflects the current
 * list's size.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.HandOutBean;

import java.util.List;

public class HandOutAdapter extends RecyclerView.Adapter {
    private List<HandOutBean.ListBean> date;
    private OnItemClickListener mListener;
    public Context mContext;
    public HandOutAdapter(List<HandOutBean.ListBean> date,Context mContext) {
        this.date=date;
        this.mContext=mContext;
    }
    public void setData(List<HandOutBean.ListBean> date){
        // Only the reference is stored. Later changes the caller makes to this same list appear on
        // the next rebind.
        this.date=date;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hand_outs,parent,false);
        return new HandViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder= (HandViewHolder) holder;
        viewHolder.name.setText(date.get(position).getName());
        // The click listener is replaced on every bind, so it captures the position this holder
        // was most recently bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A listener must be set before any row is clicked, since it is called here without
               // a null check.
               mListener.OnItemClick(view,position);
            }
        });
    }
    public void setOnItemClickListener(HandOutAdapter.OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return date.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.tv_hand_outs_name);
        }

    }
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
