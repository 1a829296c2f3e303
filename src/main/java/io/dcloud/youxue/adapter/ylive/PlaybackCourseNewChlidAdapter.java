/*
 * Binds playback course entries into rows showing the course name, a class-count label and the
 * teacher name, and forwards row taps to an optional listener. Each bind rebuilds all texts from
 * the entry at that position, so recycled rows carry no stale text. setData swaps in a new list
 * and redraws every row.
 */
package io.dcloud.youxue.adapter.ylive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectChildBean;

import java.util.List;

public class PlaybackCourseNewChlidAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so it must be
     * non-null.
     */
    private List<PlaybackCourseSubjectChildBean.DataBean> list;
    private String subName;
    public Context mContext;
    private OnItemClickListener onItemClickListener;

    public PlaybackCourseNewChlidAdapter(List<PlaybackCourseSubjectChildBean.DataBean> list,String subName, Context mContext) {
        this.subName = subName;
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the reference and triggers a full rebind through notifyDataSetChanged; no diffing
     * is done.
     */
    public void setData( List<PlaybackCourseSubjectChildBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back_course, parent, false);
        return new HandViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder holderNew = (HandViewHolder) holder;
        PlaybackCourseSubjectChildBean.DataBean dataBean = list.get(position);

        // A year of 0 means no year prefix; any other value is joined by string concatenation
        // straight onto the course name with no separator, so its digits run into the first
        // character of the name.
        int year = list.get(position).getYear();
        if (year != 0) {
            holderNew.histoey_course_name.setText(year + dataBean.getCourse_name());
        } else {
            holderNew.histoey_course_name.setText( dataBean.getCourse_name());
        }
        // live_type 1 and 2 each append their own suffix after the class count; any other value
        // shows only the count label.
        if (dataBean.getLive_type() == 1) {
            holderNew.tv_live_item_total_at.setText("共" + dataBean.getClass_count() + "课次    客观课");
        } else if (dataBean.getLive_type() == 2) {
            holderNew.tv_live_item_total_at.setText("共" + dataBean.getClass_count() + "课次    主观课");
        } else {
            holderNew.tv_live_item_total_at.setText("共" + dataBean.getClass_count() + "课次");
        }

        // The state label gets the same fixed text for every entry, whatever its data.
        holderNew.state_text.setText("立即观看");
        String teacher_name = dataBean.getTeacher_name();
        holderNew.hand_name.setText(teacher_name);
        // The listener is checked at tap time, so setting it after binding still works; the
        // position reported is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's view lookups once per inflation so binds only set text.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name;
        TextView tv_live_item_total_at;
        TextView hand_name;
        LinearLayout state;
        TextView state_text;

        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.tv_live_item_course_subject_name);
            tv_live_item_total_at = itemView.findViewById(R.id.tv_live_item_total_at);
            hand_name = itemView.findViewById(R.id.tv_live_item_teacher);
            state = itemView.findViewById(R.id.ll_live_state_text);
            state_text = itemView.findViewById(R.id.tv_live_item_state);
        }
    }

    /**
     * Callback receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
