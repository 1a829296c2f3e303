/*
 * Renders chapter names as selectable tags and tracks selection in booleanlist, which holds one
 * flag per chapter in the same order. Item 0 works as a fallback: it starts selected, tapping it
 * resets the selection to item 0 alone, and tapping any other tag deselects it. It is selected
 * again when the last other tag is turned off. After each tap the OnItemListener, if set, receives
 * the position and chapter name.
 */
package io.dcloud.youxue.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.YChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YTypeAdapter extends RecyclerView.Adapter<YTypeAdapter.MyViewHolder> {

    private OnItemListener onItemListener;
    private Context context;
    private List<YChapterBean.DataBean> list;
    /**
     * The flag at index j marks list item j as selected. It must stay the same length as list,
     * because binding and getSelect look up both lists by the same index.
     */
    private List<Boolean> booleanlist = new ArrayList();
    public static HashMap<Integer, Boolean> isSelected;

    public YTypeAdapter(Context context, List<YChapterBean.DataBean> list) {
        super();
        this.context = context;
        this.list = list;
        init();
    }

    public void init() {

        if (list != null) {
            for (int j = 0; j < list.size(); j++) {

                if (j == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }

    }

    /**
     * Walks the flags in order and collects the matching chapters; for example, flags [false,
     * true, true] over three chapters return chapters 1 and 2.
     */
    public List<YChapterBean.DataBean> getSelect() {
        List<YChapterBean.DataBean> sl = new ArrayList();

        if (booleanlist != null) {
            for (int j = 0; j < booleanlist.size(); j++) {
                if (booleanlist.get(j)) {
                    if (list != null) {
                        sl.add(list.get(j));
                    }

                }
            }
        }

        return sl;
    }


    /**
     * Appends one flag per item without clearing first, so callers must empty booleanlist
     * beforehand, as setUnSelect does, or the flags outgrow the list.
     */
    public void Select() {

        if (list != null) {
            for (int j = 0; j < list.size(); j++) {

                if (j == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Deselects item 0 and redraws only that row; at least one flag must already exist.
     */
    public void inits() {

        booleanlist.set(0, false);
        notifyItemChanged(0);

    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_types, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getName());


        // Tap handling over three items starting as [T,F,F]: tapping 2 gives [F,F,T], tapping 1
        // gives [F,T,T], and tapping 2 gives [F,T,F]. Tapping 1 then empties the selection, so
        // item 0 is restored to give [T,F,F].
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (booleanlist.get(position)) {
                    // Tapping item 0 cannot turn it off; the tap only reports to the listener.
                    if (position == 0) {
                        if (onItemListener != null) {
                            onItemListener.onClick(v, position, list.get(position).getName());
                        }
                        return;
                    }
                    booleanlist.set(position, false);
                    notifyItemChanged(position);

                    // Falls back to item 0, so at least one tag stays selected.
                    if (getSelect().size() == 0) {
                        booleanlist.set(0, true);
                        notifyItemChanged(0);

                    }


                } else {
                    // Tapping 0 clears all flags and rebuilds them with only 0 set, while tapping
                    // another item deselects 0. The tapped flag is set afterwards.
                    setUnSelect(position);
                    booleanlist.set(position, true);
                    notifyItemChanged(position);
                }

                if (onItemListener != null) {
                    onItemListener.onClick(v, position, list.get(position).getName());
                }

            }
        });

        if (booleanlist.get(position)) {
            holder.tv.setTextColor(Color.parseColor("#00c8b6"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }

    }

    public void setUnSelect(int position) {
        if (position == 0) {
            booleanlist.clear();
            Select();
        } else {
            inits();

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            lin_type = (LinearLayout) itemView.findViewById(R.id.ll_question_types_type);
            tv = (TextView) itemView.findViewById(R.id.tv_question_types_text);
            // A View holds a single click listener, so the one set in onBindViewHolder replaces
            // this one once the holder is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }
    }

    /**
     * item点击回调接口
     */
    public interface OnItemListener {
        void onClick(View v, int postion, String content);
    }


}
