/*
 * Shows a vertical list of session groups, one row per YLiveStreamListBean, and each row holds its
 * own nested vertical list. On every bind, the row's header text is hidden and the group's
 * sessions are sorted by SortListUtil on "live_lat". A fresh YLiveTwoAdapter is then built for
 * those sorted sessions. A join-class event from any nested row goes straight to the EventT given
 * to setEvent. That EventT is read only when the event fires, so setEvent may be called after
 * binding, as long as it comes before a join can be triggered.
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
import io.dcloud.youxue.bean.ylive.YLiveStreamBean;
import io.dcloud.youxue.bean.ylive.YLiveStreamListBean;
import io.dcloud.youxue.util.SortListUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YLiveAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied. getItemCount reads its size, so it must be non-null before
     * the RecyclerView asks for a count.
     */
    private List<YLiveStreamListBean> list;
    private boolean currentYea;
    private Drawable drawable;
    private OnItemClickListener mListener;


    private RoundedBackgroundSpan backgroundSpan;
    private String title;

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
     * Used as the context for each nested LinearLayoutManager and handed to every YLiveTwoAdapter
     * built in onBindViewHolder.
     */
    private final Activity activity;
    public YLiveAdapter(List<YLiveStreamListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }
    /**
     * Swapping the reference and calling notifyDataSetChanged makes every visible row rebind,
     * which rebuilds each nested adapter from the new groups.
     */
    public void setData(List<YLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    private EventT vent;
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public YLiveAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }
    public interface EventT {
        void joinClass(List list, int pos);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_u_list, parent, false );
        return new HandViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHand = (HandViewHolder) holder;
        // Hidden on every bind, so no row of this adapter shows the header view, even when the
        // holder is recycled from a row where it was visible.
        mHand.collect_course_background.setVisibility(View.GONE);

        List<YLiveStreamBean.DataBean.ListBean> arrayList = list.get(position).getList();
        // A group with a null list clears the nested adapter a recycled holder showed before.
        if(arrayList!=null){
            // Sorted without the order argument that YPlaybackTimeAdapter passes for the same key,
            // so this list gets SortListUtil's default order on "live_lat".
            List<YLiveStreamBean.DataBean.ListBean> sortList = SortListUtil.sort(arrayList, "live_lat");
            // A new nested adapter and layout manager are made on each bind, and setAdapter
            // replaces whatever the recycled holder held before.
            YLiveTwoAdapter liveTwoAdapter = new YLiveTwoAdapter(sortList,activity);
            mHand.collect_course_recyclerView.setLayoutManager( new LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false ) );
            mHand.collect_course_recyclerView.setAdapter( liveTwoAdapter );
            liveTwoAdapter.setEvent(new YLiveTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int pos) {
                    // Forwards the inner list and position unchanged, so the receiver indexes the
                    // sorted list, not the group's original order.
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
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
