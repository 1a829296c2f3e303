/*
 * Shows history groups as rows, each with a title and a nested vertical list that a
 * YCourseHistoryTwoAdapter fills from that group's entries. setData replaces the group list and
 * redraws everything. A joinClass call from a nested adapter is passed on to the EventT set on
 * this adapter, so setEvent must be called before any such call arrives.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.YCourseHistoryBean;
import io.dcloud.youxue.bean.ycourse.YRecodeHistory;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YCourseHistroyAdapter extends RecyclerView.Adapter{
    private List<YRecodeHistory>list;
    public  Activity mContext;
    private  OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private String  text;
    /**
     * Outer listener that receives joinClass calls relayed from each nested adapter.
     */
    private EventT vent;


    public YCourseHistroyAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    public interface EventT{
        void joinClass(List list,int position);
    }
    public YCourseHistroyAdapter(List<YRecodeHistory>list, Activity context){
        this.list=list;
        this.mContext=context;

    }
    /**
     * Swaps in a new group list and redraws all rows; the list must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<YRecodeHistory>list){
        this.list=list;
        notifyDataSetChanged();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_course_history, parent, false);
        HandViewHolder viewHolder = new HandViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandViewHolder){
            HandViewHolder handViewHolder=(HandViewHolder) holder;
            String title = list.get(position).getTitle();
            List<YCourseHistoryBean.DataBean.ListBean>newCourseHistoryBeans=list.get(position).getNewCourseHistoryBeans();
            handViewHolder.collect_course_background.setText(title);
            // When a group has no entries list, the nested RecyclerView's adapter is cleared, so a
            // recycled row does not keep its earlier contents.
            if (newCourseHistoryBeans!=null){
                // Each bind creates a new nested adapter and layout manager, so a recycled row
                // always shows only the current group's entries.
                YCourseHistoryTwoAdapter yCourseHistoryTwoAdapter = new YCourseHistoryTwoAdapter(newCourseHistoryBeans, mContext);
                handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
                handViewHolder.collect_course_recyclerView.setAdapter(yCourseHistoryTwoAdapter);
                // Relays the nested list and position unchanged to vent.
                yCourseHistoryTwoAdapter.setEvent(new YCourseHistoryTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List listBeans, int p) {
                        Log.e("tag", "joinClass: "+p );
                        vent.joinClass(listBeans,p);

                    }
                });
            } else {
                handViewHolder.collect_course_recyclerView.setAdapter(null);
            }

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder  extends RecyclerView.ViewHolder{
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View itemView) {
            super(itemView);
            this.collect_course_background= itemView.findViewById(R.id.tv_course_history);
            this.collect_course_recyclerView= itemView.findViewById(R.id.rv_item_course_history);

        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }

}
