/*
 * Lists replay groups, one row per LiveOpenListSortBean, each showing the group's time as a header
 * above a nested vertical list run by YOpenBackTwoAdapter. The header drops the year when it is
 * the current one. Each nested adapter's joinClass callbacks are passed on to the EventT set on
 * this adapter.
 */
package io.dcloud.youxue.adapter.ylive;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.bean.ylive.LiveOpenListSortBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YOpenBackAdapter extends RecyclerView.Adapter {
    private RoundedBackgroundSpan span;
    public Activity mContext;
    private Drawable drawable;
    private String text;
    /**
     * Group list read directly by getItemCount, so it must be non-null before the RecyclerView
     * lays out.
     */
    private List<LiveOpenListSortBean> list;


    public YOpenBackAdapter(List<LiveOpenListSortBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(@NonNull List<LiveOpenListSortBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives joinClass calls from nested adapters; it must be set before any nested callback
     * fires.
     */
    private EventT event;

    public YOpenBackAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_play_back_time, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder horder = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        List<LiveOpenBean.ListBean> list1 = list.get(position).getList();
        //是否为当前年
        String[] split = time.split("年");
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String substring = split[1];
        // In the current year only the rest is shown, minus one leading zero, so "2024年03月" shows
        // "3月"; other years show the full string.
        if (currentYea) {
            if (substring.startsWith("0")) {
                String substring1 = substring.substring(1);
                horder.collect_course_background.setText(substring1);
            } else {
                horder.collect_course_background.setText(substring);
            }
        } else {
            horder.collect_course_background.setText(time);
        }
        // A new nested adapter is made on every bind; without a child list the adapter is cleared
        // so a recycled row shows no earlier group's items.
        if (list1 != null) {
            YOpenBackTwoAdapter sonAdapter = new YOpenBackTwoAdapter(list1, mContext, position);
            horder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            horder.collect_course_recyclerView.setAdapter(sonAdapter);
            sonAdapter.setEvent(new YOpenBackTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    // Passes on the nested adapter's own position, not this row's.
                    event.joinClass(list, position);
                }
            });
        } else {
            horder.collect_course_recyclerView.setAdapter(null);
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.tv_play_back_time);
            collect_course_recyclerView = itemView.findViewById(R.id.rv_play_back_time);
        }
    }

    public interface EventT {
        void joinClass(List list, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
