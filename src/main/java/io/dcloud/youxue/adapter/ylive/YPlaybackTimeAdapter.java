/*
 * Shows recorded sessions grouped by date. Each row has a date header and a nested vertical list,
 * built from the group's sessions sorted by "live_lat" in "desc" order and shown through a
 * YPlaybackTimeTwoAdapter. The header drops the year when DateUtil.isCurrentYea reports it as the
 * current year. Join-class events from nested rows go to the EventT from setEvent, which is read
 * when the event fires.
 */
package io.dcloud.youxue.adapter.ylive;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.YLiveStreamBean;
import io.dcloud.youxue.bean.ylive.YLiveStreamListBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.SortListUtil;

import java.util.List;

public class YPlaybackTimeAdapter extends RecyclerView.Adapter {

    private List<YLiveStreamListBean> list;
    // 创建 ViewHolder
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View view) {
            super(view);
            collect_course_background = view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = view.findViewById( R.id.collect_course_recyclerView);
         }
    }
    /**
     * Serves as the context for each nested LinearLayoutManager and is passed to every
     * YPlaybackTimeTwoAdapter.
     */
    public Activity mContext;
    public YPlaybackTimeAdapter(List<YLiveStreamListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    public void setData(List<YLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    private EventT vent;
    public YPlaybackTimeAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }
    public interface EventT {
        void joinClass(List list, int pos);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_u_play_back_time, parent, false );
        return new HandViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHand = (HandViewHolder) holder;
        // time must be non-null and contain "年" with digits before it. parts[1] needs at least two
        // pieces after the split, and Integer.valueOf needs a numeric year in parts[0].
        String time = list.get(position).getTime();
        List<YLiveStreamBean.DataBean.ListBean> arrayList = list.get(position).getList();
        list.get(position).getPosition();

        mHand.collect_course_background.setText(time);

        // split cuts at every "年", but only the first two pieces are used below.
        String[] parts = time.split("年");

        // 现在，parts 数组中的每个元素是按照 "年" 分割后的子字符串
        // parts[0] 是年份，parts[1] 是月日

        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(parts[0]));
        String monthDay = parts[1];
        if(currentYea){
            // 删除不需要的字符
            if(monthDay.startsWith("0")){
                String newTime = monthDay.substring(1);
                mHand.collect_course_background.setText(newTime);
            }else{
                mHand.collect_course_background.setText(monthDay);
            }
        }else{
            // Other years keep the full string, year included.
            mHand.collect_course_background.setText(time);
        }

        // A group with a null list clears the nested adapter, so a recycled holder does not keep
        // showing another date's sessions.
        if(arrayList!=null){
            // Passes "desc" to SortListUtil, which YLiveAdapter's call on the same key leaves out.
            List<YLiveStreamBean.DataBean.ListBean> sortList = SortListUtil.sort(arrayList, "live_lat","desc");
            YPlaybackTimeTwoAdapter courseTwoAdapter = new YPlaybackTimeTwoAdapter(sortList,mContext);
            mHand.collect_course_recyclerView.setLayoutManager( new LinearLayoutManager( mContext, LinearLayoutManager.VERTICAL, false ) );
            mHand.collect_course_recyclerView.setAdapter( courseTwoAdapter );
            courseTwoAdapter.setEvent(new YPlaybackTimeTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int pos) {
                    // Forwards the sorted list and the position exactly as the nested adapter
                    // reports them.
                    vent.joinClass(list,pos);
                }
            });
        } else {
            mHand.collect_course_recyclerView.setAdapter(null);
        }

    }

    // 点击事件
    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
