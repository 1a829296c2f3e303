/*
 * Shows playback courses as a two-level list, with one row per subject holding its name and a
 * nested vertical list of that subject's courses. Each bind drops courses whose course count is
 * zero and gives the rest to a fresh YPlaybackCourseTwoAdapter. A click on an inner course first
 * stores the outer subject's name under the "course" preference key, then goes on to this
 * adapter's own EventT. setEvent must be called before any inner course is clicked, because the
 * forwarded call goes through vent directly.
 */
package io.dcloud.youxue.adapter.ylive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ylive.YPlaybackCourseBean;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放课程
 */
public class YPlaybackCourseAdapter extends RecyclerView.Adapter{

    /**
     * Shared with every inner adapter and layout manager and with the preference store, so it must
     * outlive the list.
     */
    public Context mContext;

    /**
     * getItemCount reads its size, so it must be non-null whenever the RecyclerView asks for rows.
     */
    private List<YPlaybackCourseBean.DataBean> list;

    public YPlaybackCourseAdapter(List<YPlaybackCourseBean.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replaces the reference rather than copying, then rebinds every row, which rebuilds every
     * nested adapter.
     */
    public void setData(List<YPlaybackCourseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Receives the joinClass calls that this adapter forwards from every nested adapter.
     */
    private EventT vent;

    public interface EventT{
        void joinClass(YPlaybackCourseBean.DataBean.CitemsBean cou,int courseId);
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public YPlaybackCourseAdapter setEvent(EventT vent){
        this.vent = vent;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_playback_course,parent,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HandViewHolder handViewHolder = (HandViewHolder) holder;
        YPlaybackCourseBean.DataBean dataBean = list.get(position);
        handViewHolder.collect_course_text.setText(dataBean.getSubject_name());
        // Only courses with a nonzero count are kept; for example, counts 3, 0 and 5 give two
        // inner rows, in their original order.
        List<YPlaybackCourseBean.DataBean.CitemsBean> cis = list.get(position).getList();
        List<YPlaybackCourseBean.DataBean.CitemsBean> citemsBeans = new ArrayList<>();
        for (int i = 0 ;i< cis.size(); i++){
            if (cis.get(i).getCourse_count()!=0){
                citemsBeans.add(cis.get(i));
            }
        }
        // A new inner adapter and layout manager on every bind keep a recycled row from showing
        // the previous subject's courses.
        YPlaybackCourseTwoAdapter adapter = new YPlaybackCourseTwoAdapter(citemsBeans,mContext);
        handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        handViewHolder.collect_course_recyclerView.setAdapter(adapter);
        adapter.setEvent(new YPlaybackCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(YPlaybackCourseBean.DataBean.CitemsBean cou,int courseId) {
                // dataBean is captured per bind, so the stored name is the subject of the row that
                // was clicked, written before the listener runs.
                SharePreferentionUtil.getInstance(mContext).putSP("course", dataBean.getSubject_name());
                vent.joinClass(cou,courseId);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the subject title and nested list views once, when the row is created.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder  {
        TextView collect_course_text;

        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_text = (TextView) view.findViewById(R.id.tv_playback_course);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_playback_course);
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
