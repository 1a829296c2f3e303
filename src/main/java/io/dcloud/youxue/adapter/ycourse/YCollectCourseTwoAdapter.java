/*
 * Lists the classes under a collected course, one row per class. The title is the year joined
 * directly to the name when the year is nonzero, and the name alone when it is 0. Tapping a row
 * passes the class bean, its id and that same title to the EventT registered through setEvent.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YCollectCourseTwoAdapter extends RecyclerView.Adapter {
    private List<YCollProBean.DataBean.CollClassListBean> list;
    public Context mContext;

    private OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * onClick calls this without a null check, so setEvent must run before any row can be tapped.
     */
    private EventT event;
    public YCollectCourseTwoAdapter(List<YCollProBean.DataBean.CollClassListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    public void setData(List<YCollProBean.DataBean.CollClassListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    public YCollectCourseTwoAdapter setEvent(EventT event) {
        this.event = event;

        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course_two, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new HandViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
            YCollProBean.DataBean.CollClassListBean classBean = list.get(i);
            int year = list.get(i).getYear();
            // A year of 0 means no prefix. Any other value is concatenated with no separator, for
            // example year Y and name N give "YN".
            if (year == 0) {
            handViewHolder.collect_course_titie.setText(classBean.getName());
            }else{
                handViewHolder.collect_course_titie.setText(year + classBean.getName());
            }
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id and name are read from list at tap time, using the position captured
                    // when the row was bound.
                    int id = list.get(i).getId();

                    if (year == 0) {
                        String classTitle = list.get(i).getName();
                        event.joinClass(classBean,id,classTitle);
                    }else {
                        String classTitle = year + list.get(i).getName();
                        event.joinClass(classBean,id,classTitle);

                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * There is no footer row, so the count equals the list size and one view type covers every
     * position.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }


    public interface EventT {
        void joinClass(YCollProBean.DataBean.CollClassListBean classBean, int id, String classTitle);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_titie,
                collect_course_number;


        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_titie = itemView.findViewById(R.id.collect_course_titie);
            collect_course_number = itemView.findViewById(R.id.collect_course_number);
        }
    }

}
