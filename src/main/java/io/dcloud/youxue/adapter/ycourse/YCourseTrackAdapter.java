/*
 * Shows track groups, one row per BRTackBean: a heading built from the bean's time string and,
 * under it, a nested vertical list of that bean's entries drawn by YCourseTrackTwoAdapter. Each
 * bind creates a fresh child adapter and passes the child's joinClass callback on to the EventT
 * set on this adapter, so the host receives clicks from every nested row through one listener.
 * setData swaps the list and redraws every row.
 */
package io.dcloud.youxue.adapter.ycourse;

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
import io.dcloud.youxue.bean.ycourse.BRCourseTrackNewBean;
import io.dcloud.youxue.bean.ycourse.BRTackBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * 云课程轨迹适配器.
 */
public class YCourseTrackAdapter extends RecyclerView.Adapter {
    public Context mContext;

    private List<BRTackBean> list;
    private OnItemClickListener mListener;

    private Drawable drawable;
    private RoundedBackgroundSpan span;
    /**
     * Overwritten on every bind with the year check of the row being bound, so it holds the result
     * only for the most recently bound row.
     */
    private boolean currentYea;

    /**
     * 传递进去的是跟进的列表.
     *
     * @param list    List<BRTackBean>
     * @param context Context
     */
    public YCourseTrackAdapter(List<BRTackBean> list, Context context) {
        this.list = list;
        mContext = context;

    }

    //更新数据;
    public void setData(List<BRTackBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public List<BRTackBean> getList() {
        return list;
    }


    /**
     * Returns this so it can be chained after the constructor; it must be called before any nested
     * joinClass fires, because the forwarder below calls vent directly.
     */
    public YCourseTrackAdapter setEvent(EventT eventT) {
        vent = eventT;
        return this;

    }

    private EventT vent;

    public interface EventT {
        void joinClass(List liveList, int pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_course_track, parent, false);
        return new HandViewHolder(taskView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder holder1 = (HandViewHolder) holder;
            final BRTackBean bean = list.get(position);
            String time = bean.getTime();
            // Splits the time on 年; the part before it must be a decimal year for Integer.valueOf,
            // and a part after it must exist because trackTime[1] is read unconditionally.
            String[] trackTime = time.split("年");
            int year = Integer.valueOf(trackTime[0]);
            currentYea = DateUtil.isCurrentYea(year);
            String trackTimeMonth = trackTime[1];
            // For a year that DateUtil.isCurrentYea accepts, only the part after 年 is shown, with
            // one leading zero dropped, so 05月 shows as 5月; any other year shows the whole time
            // string.
            if (currentYea) {
                if (trackTimeMonth.startsWith("0")) {
                    String substring = trackTimeMonth.substring(1);
                    holder1.collect_course_background.setText(substring);
                } else {
                    holder1.collect_course_background.setText(trackTimeMonth);
                }
            } else {
                holder1.collect_course_background.setText(time);
            }


            final List<BRCourseTrackNewBean.DataBean.ListBean> beanListBeans = bean.getListBeans();
            // A new child adapter and layout manager are attached on each bind, so a recycled row
            // always shows the entries of the bean at its current position.
            YCourseTrackTwoAdapter adapter2 = new YCourseTrackTwoAdapter(beanListBeans, mContext);
            holder1.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder1.collect_course_recyclerView.setAdapter(adapter2);
            adapter2.setEvent(new YCourseTrackTwoAdapter.EventT() {
                @Override
                public void joinClass(List liveList, int pos) {
                    Log.e("tag", "joinClass: " + pos);
                    vent.joinClass(liveList, pos);
                }
            });


        }

    }


    /**
     * 设置item的监听事件的接口.
     *
     * @param listener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for a count.
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(final View itemView) {

            super(itemView);
            collect_course_background = (TextView) itemView.findViewById(R.id.tv_course_track);
            collect_course_recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_item_course_track);

        }

    }

    /**
     * 设置条目点击接口.
     */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);

    }
}
