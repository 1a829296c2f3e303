/*
 * Adapter for a RecyclerView of live-class sessions that styles each row by its is_live state and,
 * on tapping a playable row, loads the course's video list and opens the player. onBindViewHolder
 * fills the row views, and for is_live 3 rows it attaches a tap handler that records the row
 * position in posi and sends a course request through YCourseTabPresenter. The adapter itself is
 * the presenter's view, so onScuess receives the reply, builds the playlist from it, finds the
 * tapped session, saves project and course details to shared preferences and starts
 * NewSpeedPlayActivity.
 */
package io.dcloud.youxue.adapter.ylive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.bean.ylive.LiveTimeItemBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.ProjectNameUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.XMathUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also implements Contract.BaseView, so each presenter it creates calls back into onScuess or
 * onFaile on this same instance.
 */
public class YPlaybackTimeTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * Backing rows for every bind, for getItemCount and for the lookup in onScuess; it must not be
     * null, or getItemCount throws.
     */
    private List<LiveTimeItemBean> listBean;
    public Activity mContext;
    private OnItemClickListener mListener;
    /**
     * Title text built during a bind for an is_live 2 or 3 row and then shown in
     * histoey_course_name.
     */
    private SpannableString spannableString;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private String s_name1;
    /**
     * Position of the row whose play label was tapped most recently, so onScuess can find that
     * row's session among the response items.
     */
    private int posi;
    /**
     * Project id written to preferences and parsed with Integer.parseInt in onScuess, so it must
     * hold a decimal integer or that call throws NumberFormatException.
     */
    private String currentPid;
    /**
     * Playlist passed to the player; onScuess replaces it with a new list on each successful
     * response.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private EventT event;

    /**
     * Callback with a row list and a position, registered through setEvent.
     */
    public interface EventT{
        void joinClass(List<LiveTimeItemBean> resources, int position);
    }
    /**
     * Stores the list reference, the activity used for resources, toasts and starting the player,
     * and the project id used when a session opens.
     */
    public YPlaybackTimeTwoAdapter(List<LiveTimeItemBean> listBean, Activity mContext, String currentPid) {
        this.listBean = listBean;
        this.mContext = mContext;
        this.currentPid = currentPid;
    }

    /**
     * Swaps only the list reference; the caller has to notify the adapter so the rows redraw.
     */
    public void setData(List<LiveTimeItemBean> listBean) {
        this.listBean = listBean;
    }
    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public YPlaybackTimeTwoAdapter setEvent(EventT event){
        this.event = event;
        return this;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_playback_time_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns HandViewHolder.
        final HandViewHolder holder1 = (HandViewHolder) holder;
        // 复用的行先清掉上一行的"点击观看"，回放生成中的行点了不应播放别的回放
        holder1.state_text.setOnClickListener(null);
        final String course_name = listBean.get(position).getCourse_name();
        final String subject_name = listBean.get(position).getSubject_name();
        final int live_at_start = listBean.get(position).getLive_at_start();
        final int live_at_end = listBean.get(position).getLive_at_end();
        final int live_s_id = listBean.get(position).getCourse_id();
        final String live_name = listBean.get(position).getLive_name();
        final int duration = listBean.get(position).getDuration();
        final int is_live = listBean.get(position).getIs_live();
        final int years = listBean.get(position).getYears();
        DateUtil.getOldDateChuo(-3);
        System.currentTimeMillis();
        String stringEnd = DateUtil.getStringEnd(live_at_start);
        String stringEnd1 = DateUtil.getStringEnd(live_at_end);

        // Only rows with at least one name get a new title; is_live 2 gets the pending style with
        // no click handler, and is_live 3 gets the playable style with the tap handler.
        if (!TextUtils.isEmpty(subject_name)||!TextUtils.isEmpty(course_name)){
            if (is_live==2){
                if (years!=0){
                    // The year goes straight before the course name with no space; subject "A",
                    // years 3 and course "B" give "A | 3B".
                    spannableString = OtherUtils.textSpanner(mContext, subject_name + " | "+years+course_name, R.mipmap.iv_open_two_qidai_img);
                }else {
                    spannableString = OtherUtils.textSpanner(mContext, subject_name + " | " + course_name, R.mipmap.iv_open_two_qidai_img);
                }
                holder1.re_back.setBackgroundResource(R.mipmap.livee_img);
                holder1.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                holder1.state_text.setText("回放生成中");
                holder1.state_text.setTextColor(mContext.getResources().getColor(R.color.databule));
            }else if (is_live==3){
                if (years!=0){
                    spannableString = OtherUtils.textSpanner(mContext, subject_name + " | "+years+course_name, R.mipmap.u_collect_course_list_);
                }else {
                    spannableString = OtherUtils.textSpanner(mContext,subject_name + " | " + course_name, R.mipmap.u_collect_course_list_);
                }
                holder1.re_back.setBackgroundResource(R.mipmap.iv_item_live_img);
                holder1.state_text.setText("点击观看");
                holder1.state.setBackgroundResource(R.drawable.loginpopbuttona);
                holder1.state_text.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                // Tapping the label on a playable row checks the network and then requests the
                // course's video list.
                holder1.state_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//回放
                        // A state of 1 shows the no-network toast, 0 or 2 sends the request, and
                        // any other value does nothing.
                        final int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                        Log.e("TAG","onViewClicked: ==-=-="+netWorkStart);
                        if (netWorkStart == 1) {
                            ToastUtil.showText(mContext, "网络不可用，请检查网络");
                        } else if (netWorkStart == 0 || netWorkStart == 2) {
                            final LiveTimeItemBean resources = listBean.get(position);

                            // Saved in the field because the reply arrives later in onScuess,
                            // which has no position argument.
                            posi = position;
                            // The stored login token is sent unchanged as the Authorization
                            // header.
                            String sp = SharePreferentionUtil.getInstance(mContext).getSP("token");
                            HashMap<String, Object> headers = new HashMap<>();
                            headers.put("Authorization", sp);

                            // The request sends the row's course id with type 2 and rule "1"; its
                            // result comes back through onScuess or onFaile.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("course_id",live_s_id);
                            params.put("type",2);
                            params.put("rule","1");
                            new YCourseTabPresenter(YPlaybackTimeTwoAdapter.this).starts(headers,params);
                        }
                    }
                });
            }

        }
        // The title view is hidden only when both names are empty.
        if (TextUtils.isEmpty(subject_name)&&TextUtils.isEmpty(course_name)){
            holder1.histoey_course_name.setVisibility(View.GONE);
        }else {
            holder1.histoey_course_name.setVisibility(View.VISIBLE);
            holder1.histoey_course_name.setText(spannableString);
        }

        LiveTimeItemBean resources = listBean.get(position);

        // The schedule view is hidden on every row.
        holder1.history_schedule.setVisibility(View.GONE);
        // 没有时长（0 秒）按空串处理，走下面"时长0分钟"/隐藏的分支
        String s = duration > 0 ? DateUtil.convertSeconds(duration) : "";
        // With no duration text, pending rows (is_live 2) hide the duration view, and all other
        // rows show a zero-minute label.
        if (!TextUtils.isEmpty(s)){
            holder1.total_at.setVisibility(View.VISIBLE);
            holder1.total_at.setText("时长"+s);
        }else {
            if (is_live!=2){
                holder1.total_at.setVisibility(View.VISIBLE);
                holder1.total_at.setText("时长0分钟");
            }else{
                holder1.total_at.setVisibility(View.GONE);
            }
        }


        holder1.history_text.setText(live_name);
        String live_lecturer = resources.getLive_lecturer();
        // Live type 1 or 2 adds a course-kind label after the lecturer name; any other type shows
        // the name alone.
        if (resources.getLive_type()==1){
            holder1.hand_name.setText(live_lecturer+"   客观课");
        }else if (resources.getLive_type()==2){
            holder1.hand_name.setText(live_lecturer+"   主观课");
        }else {
            holder1.hand_name.setText(live_lecturer);
        }
        // The avatar text is the last character of the lecturer name, so "ABC" shows "C"; an empty
        // or null name hides it.
        if (!TextUtils.isEmpty(live_lecturer)) {
            if (live_lecturer.length()>0){
                String s1 = live_lecturer.substring(live_lecturer.length() - 1);
                holder1.hand_text.setText(s1);
                holder1.hand_text.setVisibility(View.VISIBLE);
            }
        } else {
            holder1.hand_text.setVisibility(View.GONE);
        }
        // The start–end time range is shown only on the first three positions, 0 to 2.
        if (position<3){
            holder1.history_time.setVisibility(View.VISIBLE);
            holder1.history_time.setText(stringEnd + "-" + stringEnd1);
        }else {
            holder1.history_time.setVisibility(View.GONE);
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onScuess(Object bean) {
        if (bean instanceof YCourseTabBean){
            YCourseTabBean courseTabBean = (YCourseTabBean) bean;
            if (courseTabBean.getCode()==0){
                YCourseTabBean.DataBean data = courseTabBean.getData();
                if (data!=null){
                    List<YCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list!=null&&list.size()>0){
                        videoDatas = new ArrayList<>();
                        // Picks the row that was tapped last through posi, not the row this
                        // response was requested for.
                        LiveTimeItemBean itemBean = listBean.get(posi);
                        YCourseTabBean.DataBean.ListBean beanSon = null;
                        // The session match on live_id comes before the filter below, so the
                        // matched session can open even when it is left out of the playlist.
                        for (int i = 0; i < list.size(); i++) {
                            YCourseTabBean.DataBean.ListBean listBean = list.get(i);
                            if (itemBean.getLive_id()==listBean.getId()) {
                                beanSon = listBean;
                            }

                            // Items with platform 2 or status 2 are left out of the playlist.
                            if (listBean.getPlatform() == 2 || list.get(i).getStatus() == 2) {
                                continue;
                            }
                            String title = listBean.getTitle();
                            int duration = listBean.getDuration();
                            String teacher = listBean.getTeacher();
                            String video_id = listBean.getVideo_id();
                            boolean is_coll = listBean.getIs_coll();
                            int id = listBean.getId();
                            int subject_id = listBean.getSubject_id();

                            HuodeVideoInfo info = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                            info.setStrTime(listBean.getWatching_at());
                            // Double division, so a zero duration gives Infinity or NaN instead of
                            // throwing; watching_at 30 of 4000 gives 0.75, shown as "1", and 2000
                            // of 4000 gives 50.
                            Double percent = Double.valueOf(listBean.getWatching_at()) / Double.valueOf(listBean.getDuration()) * 100;
                            if (percent > 0 && percent < 1 ){
                                info.setStrTimes("1");
                            }else {
                                info.setStrTimes(percent.intValue()+"");
                            }

                            info.setType(2);
                            info.setWatched_percent(listBean.getWatched_percent());
                            info.setVideoTime(String.valueOf(listBean.getDuration()));
                            info.setIs_coll(is_coll);
                            info.setColId(id + "");
                            info.setSid(subject_id + "");
                            info.setCid(id + "");
                            info.setYear(listBean.getYears()+"");
                            videoDatas.add(info);
                        }
                        // If no item matches the tapped session's live_id, nothing is opened.
                        if (beanSon==null){
                            return;
                        }
                        String video_id = beanSon.getVideo_id();
                        int subject_id = beanSon.getSubject_id();
                        String title = beanSon.getTitle();
                        // With no watch position, playback starts at 0 and strTimes stays "1";
                        // otherwise both come from the item's watching_at and duration.
                        int times = 0;
                        String strTimes = "1";
                        if (beanSon.getWatching_at()!=0){
                            times = beanSon.getWatching_at();
                            strTimes = XMathUtil.pronum(times, beanSon.getDuration());
                        }
                        int id = beanSon.getId();
                        int years = beanSon.getYears();
                        int duration = beanSon.getDuration();
                        int course_id = itemBean.getCourse_id();
                        String currentCid = id + "";
                        String currentSid = subject_id + "";
                        // Project, subject and course details go to preferences through the
                        // application context, each under its own key.
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingProId", "" + currentPid);
                        // The project name is looked up from the numeric project id, so a
                        // non-numeric currentPid throws here.
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingName", ProjectNameUtill.getProjectName(mContext, Integer.parseInt(currentPid)));
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", itemBean.getSubject_name());
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + course_id);

                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", video_id);
                        intent.putExtra("videoTitle", title);
                        intent.putExtra("class_url",beanSon.getDescribe_url());
                        intent.putExtra("tag","1");
                        String course_name = itemBean.getCourse_name();


                        // Title rule matches the row title: year plus course name when years is
                        // non-zero, the course name alone otherwise, and the session title when
                        // the course name is null.
                        if (course_name!=null){
                            if (years!=0){
                                intent.putExtra("title",years+course_name);
                            }else{
                                intent.putExtra("title",course_name);
                            }
                        }else {
                            intent.putExtra("title",title);
                        }

                        intent.putExtra("cid", currentCid);
                        intent.putExtra("sid", currentSid);
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        // When strTimes is "100", playback starts from 0; otherwise it resumes at
                        // the saved watch position.
                        if (strTimes.equals("100")) {
                            intent.putExtra("time", 0);
                        } else {
                            intent.putExtra("time", times);
                        }
                        intent.putExtra("type", 2);
                        intent.putExtra("years",years);
                        // If the filter removed every item, the player is not started even though
                        // a session matched.
                        if (videoDatas!=null&&videoDatas.size()>0){
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String string) {
        netError(string);
    }

    public void netError(String e) {
        // Messages that contain Constants.hostError become a generic network toast, and any other
        // message is shown as it is.
        if (e.contains(Constants.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, e);
        }
    }

    /**
     * ImageSpan that draws its image centred vertically on the text line instead of on the
     * baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            //获取Drawable
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            //计算y方向的位移
            int transYs = (y + metricsInt.descent + y + metricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            // Save and restore keep the translation from moving whatever the canvas draws after
            // this span.
            canvas.save();
            canvas.translate(x, transYs - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Stores a row click listener; the bind code shown does not call it.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // Row count follows the current list reference, so after setData a notify call is needed
        // for it to match what is shown.
        return listBean.size();
    }

    /**
     * Looks up the row views once per holder so that binding can reuse them.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text, history_schedule, hand_text, hand_name, history_time,total_at;
        ImageView hand_img;
        RelativeLayout state,re_back;

        TextView state_text;

        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.tv_playback_time_two_names);
            history_text = itemView.findViewById(R.id.tv_playback_time_two_text);
            history_schedule = itemView.findViewById(R.id.tv_playback_time_two_schedule);
            hand_img = itemView.findViewById(R.id.iv_playback_time_two_hand);
            hand_text = itemView.findViewById(R.id.tv_playback_time_two_hand);
            hand_name = itemView.findViewById(R.id.tv_playback_time_two_name);
            state = itemView.findViewById(R.id.rl_playback_time_two_state);
            re_back = itemView.findViewById(R.id.rl_playback_time_two_back);
            state_text = itemView.findViewById(R.id.tv_item_u_playback_time_two_state);
            history_time = itemView.findViewById(R.id.tv_playback_time_two_time);
            total_at = itemView.findViewById(R.id.total_at);
        }
    }

    /**
     * Row click callback with the clicked view and its position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
