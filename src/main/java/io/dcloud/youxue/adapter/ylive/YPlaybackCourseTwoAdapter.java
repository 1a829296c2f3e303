/*
 * Binds one subject's playback courses, one row per course. Each row shows the title, prefixed by
 * the year when it is nonzero, and the lesson count. When a teacher string is present, it also
 * shows the first teacher name and a badge holding that name's last character. A click stores the
 * course id as a string under two preference keys and then calls the EventT set through setEvent.
 * The parent adapter creates one instance per subject row and always sets that EventT.
 */
package io.dcloud.youxue.adapter.ylive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ylive.YPlaybackCourseBean;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

public class YPlaybackCourseTwoAdapter extends RecyclerView.Adapter {

    public Context mContext;

    /**
     * Held by reference; the parent passes in an already filtered list built fresh for each bind.
     */
    private List<YPlaybackCourseBean.DataBean.CitemsBean> list;

    public YPlaybackCourseTwoAdapter(List<YPlaybackCourseBean.DataBean.CitemsBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<YPlaybackCourseBean.DataBean.CitemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private EventT event;

    private RoundedBackgroundSpan span;
    private Drawable drawable;

    /**
     * Same signature as the parent adapter's interface, so the parent can pass the course and id
     * straight through.
     */
    public interface EventT{
        void joinClass(YPlaybackCourseBean.DataBean.CitemsBean cou,int courseId);
    }
    public YPlaybackCourseTwoAdapter setEvent(EventT vent){
        this.event = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_playback_two,parent,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HandViewHolder handViewHolder = (HandViewHolder) holder;
        YPlaybackCourseBean.DataBean.CitemsBean citemsBean = list.get(position);
        // A year of 0 means no prefix. Otherwise the digits are joined with no separator, so year
        // 2021 and name "Math" give "2021Math".
        int year = list.get(position).getYear();
        if (year!=0){
            handViewHolder.collect_course_titie.setText(year+citemsBean.getCourse_name());
        }else {
            handViewHolder.collect_course_titie.setText(citemsBean.getCourse_name());
        }

        // Built from the count as "共", the number and "课次", so a count of 12 reads "共12课次".
        handViewHolder.course_time.setText("共"+citemsBean.getCourse_count()+"课次");

        // Null or empty hides the badge. Any other value shows it before the name is parsed.
        String teacher = citemsBean.getTeacher();
        if (!TextUtils.isEmpty(teacher)){
            handViewHolder.hand_text.setVisibility(View.VISIBLE);
            if (teacher.length()>0){
                // Splitting on commas and dropping empty parts turns ",Wang,,Li" into the tags
                // Wang and Li.
                String strings[] = teacher.split(",");
                List<String> tags = new ArrayList<>();
                for (int u = 0 ;u<strings.length;u++){
                    if (!TextUtils.isEmpty(strings[u])){
                        tags.add(strings[u]);
                    }
                }
                // Every pass writes tag 0, so only the first non-empty name is shown, however many
                // names follow.
                for (int o = 0; o<tags.size(); o++){
                    if (0 < tags.get(0).length()) {
                        // The badge text is the last character of that first name, so "Wang" shows
                        // "g".
                        String aword = tags.get(0).substring(tags.get(0).length() - 1);
                        handViewHolder.hand_text.setText(aword);
                    }
                    handViewHolder.collect_course_number.setText(tags.get(0));
                }
            }
        }else {
            handViewHolder.hand_text.setVisibility(View.GONE);
        }



        // position is captured at bind time and read again at click time, so it relies on the list
        // not shrinking between the bind and the click.
        handViewHolder.itemView.setOnClickListener(v -> {
            int courseId = list.get(position).getCourse_id();
            // Stored twice, under Constants.SUBJECT and "courseId", before the listener is called,
            // so the listener can read either key.
            SharePreferentionUtil.getInstance(mContext).putSP(Constants.SUBJECT,courseId+"");
            SharePreferentionUtil.getInstance(mContext).putSP("courseId",courseId+"");
            event.joinClass(citemsBean, courseId);
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds all five child views once per created row; hand_img is looked up but is not changed by
     * the bind.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder  {

        TextView collect_course_titie;
        TextView course_time;
        TextView collect_course_number;
        ImageView hand_img;
        TextView hand_text;

        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = (TextView) view.findViewById(R.id.tv_playback_two_title);
            course_time = (TextView) view.findViewById(R.id.course_time);
            collect_course_number = (TextView) view.findViewById(R.id.tv_playback_two_number);

            hand_img = (ImageView) view.findViewById(R.id.iv_playback_two_hand);
            hand_text = (TextView) view.findViewById(R.id.tv_playback_two_hand);

        }
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
