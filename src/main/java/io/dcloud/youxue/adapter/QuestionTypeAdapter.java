/*
 * A chip-style RecyclerView list of question-type names with at most one highlighted entry. The
 * caller picks the highlighted row through setDefSelect, and each bind colours the row from that
 * index. A tap reports the row's position and its text to the registered OnItemListener, but does
 * not move the highlight by itself.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder> {
    private Context context;

    private List<String> list;
    private OnItemListener onItemListener;
    /**
     * The selected index, where -1 means nothing is highlighted. It is compared against the
     * adapter position on every bind, so it must be a row index of list.
     */
    private  int defItem=-1;

    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
    /**
     * Each call redraws every row, so the old highlight clears and the new one appears in one
     * pass. Passing -1 turns every row back to the grey style.
     */
    public void setDefSelect(int defItem) {
        this.defItem = defItem;
        notifyDataSetChanged();
    }
    public QuestionTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_type, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        // With no selection every row gets the grey text and the gray_da_four background.
        if(defItem==-1){
            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.tv.setBackgroundResource(R.drawable.gray_da_four);

        }else {
            // Only the row whose position equals defItem gets the teal text and the datapopfour
            // background. For example, defItem 2 highlights the third chip and greys the rest,
            // which also resets recycled views that were highlighted before.
            if (defItem == position) {

                holder.tv.setTextColor(Color.parseColor("#00c8b6"));
                holder.tv.setBackgroundResource(R.drawable.datapopfour);


            } else {
                holder.tv.setTextColor(Color.parseColor("#303039"));
                holder.tv.setBackgroundResource(R.drawable.gray_da_four);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_question_type_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        // The name is read from list at the current layout position, so it matches
                        // the row as drawn even after the list shifts. The click is dropped when
                        // no listener is set.
                        int position = getLayoutPosition();
                        onItemListener.onClick(v, position, list.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
