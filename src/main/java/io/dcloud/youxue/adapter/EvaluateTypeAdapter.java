/*
 * Shows a list of strings as tappable labels, with at most one of them highlighted at the index
 * held in defItem. setDefSelect stores that index and redraws every row. onBindViewHolder then
 * paints the matching row in the highlight colour and drawable, and every other row in the plain
 * style. A row click is passed to the optional OnItemListener with the row's layout position and
 * text. The adapter never moves the highlight itself; only setDefSelect does.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;

import java.util.List;

public class EvaluateTypeAdapter extends RecyclerView.Adapter<EvaluateTypeAdapter.MyViewHolder> {
    private Context context;
    //初始化默认选择第几个 默认不选中
    private int defItem = -1;
    private List<String> list;
    private OnItemListener onItemListener;

    public EvaluateTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
    //设置默认第几个被选中
    public void setDefSelect(int position){
        // Any int is accepted. An index outside the list matches no bound position, so every row
        // is drawn plain, the same as -1.
        this.defItem = position;
        // A full redraw is needed because both the old and the new highlighted rows must be
        // rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_evalutae_type, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        //如果不等于-1才实现背景选中事件
        if (defItem != -1){
            if (defItem == position){
                holder.tv.setTextColor(Color.parseColor("#00c8b6"));
                holder.tv.setBackgroundResource(R.drawable.datapopfour);
            }else {
                holder.tv.setTextColor(Color.parseColor("#303039"));
                holder.tv.setBackgroundResource(R.drawable.gray_da_four);
            }
        } else {
            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.tv.setBackgroundResource(R.drawable.gray_da_four);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_evalutae_type_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        // The position is read at click time, so the index and the text passed to
                        // the listener belong to the row's current place in the list.
                        onItemListener.onClick(view, getLayoutPosition(), list.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemListener {
        /**
         * type carries the label text at the clicked position.
         */
        void onClick(View view, int position, String type);
    }
}
