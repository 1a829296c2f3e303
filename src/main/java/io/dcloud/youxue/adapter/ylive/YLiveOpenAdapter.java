/*
 * Shows live lessons grouped by date: each outer row has a date header and a nested vertical list
 * built by YLiveOpenTwoAdapter from that group's entries. The header text uses DateUtil. A group
 * dated today gets a fixed label. Other groups in the current year show the part after the year
 * marker, and groups from other years show the full time string. A join request from a nested row
 * is passed up through the EventT set with setEvent.
 */
package io.dcloud.youxue.adapter.ylive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.bean.ylive.LiveOpenListSortBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YLiveOpenAdapter extends RecyclerView.Adapter {
    /**
     * Passed on to every nested YLiveOpenTwoAdapter created during binding.
     */
    private final Activity activity;
    private List<LiveOpenListSortBean> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private String text;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    /**
     * The forwarding callback calls this directly, so setEvent must be called before any nested
     * row can raise a join event.
     */
    private EventT vent;

    public YLiveOpenAdapter(List<LiveOpenListSortBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    public void setData(List<LiveOpenListSortBean> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public YLiveOpenAdapter  setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_list, parent, false);
        return new HandViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder holderNew = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        // time must contain the year marker: split[0] is parsed as the year and split[1] becomes
        // the day part. A string without the marker makes split[1] throw
        // ArrayIndexOutOfBoundsException, and a prefix that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        String[] split = time.split("年");

        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String day = split[1];
        boolean todays = DateUtil.isTodays(time);
        // Today wins within the current year; the year check comes first, so a string from another
        // year always shows in full.
        if (currentYea) {
            if (todays) {
                holderNew.collect_course_background.setText("今日直播");
            } else {
                // Only one leading zero is dropped, so a day part starting with "0" loses just its
                // first character.
                if (day.startsWith("0")) {
                    String substring = day.substring(1);
                    holderNew.collect_course_background.setText(substring);
                }else {
                    holderNew.collect_course_background.setText(day);

                }
            }
        } else {
            holderNew.collect_course_background.setText(time);
        }

        // A new nested adapter and layout manager are built on every bind, so the nested list
        // always matches this group even when the holder is recycled.
        List<LiveOpenBean.ListBean> listBean = list.get(position).getList();
        if (listBean != null) {
            YLiveOpenTwoAdapter yLiveOpenTwoAdapter = new YLiveOpenTwoAdapter(listBean, mContext, activity);
            holderNew.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holderNew.collect_course_recyclerView.setAdapter(yLiveOpenTwoAdapter);
            // Logs the nested position and forwards the list and position unchanged; the position
            // is within the nested list, not the outer one.
            yLiveOpenTwoAdapter.setEvent(new YLiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List list,  int position) {
                    Log.e("tag", "joinClass: "+position);
                     YLiveOpenAdapter.this.vent.joinClass(list,position);
                }
            });
        } else {
            // Clearing the adapter stops a recycled holder from still showing the previous group's
            // lessons when this group has no list.
            holderNew.collect_course_recyclerView.setAdapter(null);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.tv_u_list);
            collect_course_recyclerView = itemView.findViewById(R.id.rv_u_list);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Receives the nested list and the position inside it of the lesson to join.
     */
    public interface EventT {
        void joinClass(List list, int position);
    }
}
