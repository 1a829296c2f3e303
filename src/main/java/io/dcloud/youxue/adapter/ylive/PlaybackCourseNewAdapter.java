/*
 * Shows subject names in a list, one row per entry of the held list, and reports row taps through
 * an optional listener. Each row has two line views, line1 and line2. The first row hides line1
 * and the last row hides line2. setData swaps in a new list and redraws every row.
 */
package io.dcloud.youxue.adapter.ylive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectBean;

import java.util.List;

public class PlaybackCourseNewAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null before the adapter is attached.
     */
    private List<PlaybackCourseSubjectBean.DataBean> list;
    public Context mContext;
    private OnItemClickListener onItemClickListener;

    public PlaybackCourseNewAdapter(List<PlaybackCourseSubjectBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged so every visible row rebinds from the
     * new list; passing null makes the next getItemCount throw.
     */
    public void setData(List<PlaybackCourseSubjectBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_course_line, parent, false);
        return new HandViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder holderNew = (HandViewHolder) holder;
        PlaybackCourseSubjectBean.DataBean dataBean = list.get(position);

        // Both lines are reset to visible first because holders are recycled; a holder that last
        // showed the first or last row would otherwise keep its hidden line.
        holderNew.line1.setVisibility(View.VISIBLE);
        holderNew.line2.setVisibility(View.VISIBLE);
        // With three items, position 0 hides line1, position 2 hides line2 and position 1 shows
        // both; with one item only line1 is hidden, since the branches are exclusive.
        if (position == 0) {
            holderNew.line1.setVisibility(View.INVISIBLE);
        }else if (position == list.size() - 1){
            holderNew.line2.setVisibility(View.INVISIBLE);

        }

        holderNew.textView.setText(dataBean.getSubject_name());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position passed is the one captured at bind.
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
     * Looks up the text and both line views once per inflated row so binds reuse them.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View line1;
        View line2;
        public HandViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_playback_course_line);
            line1 = itemView.findViewById(R.id.view_playback_course_line1);
            line2 = itemView.findViewById(R.id.view_playback_course_line2);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
