/*
 * Shows one row per watched-history entry, and a tap on a row runs a chain of two requests that
 * ends in opening the video player. Binding sets the course line, the watched percentage, and a
 * live-state badge whose presence decides the row's top padding. A tap records the position and
 * type in fields and builds header and parameter maps. It then starts the playback check, with the
 * adapter itself as the presenters' view. A ForbiddenBean reply that allows playback starts the
 * list request with the same maps, and the YCourseTabBean reply fills videoDatas and calls
 * startIntent. Because pos, cord_typ, headmap and paramap are shared fields, a second tap before
 * the replies arrive overwrites the first tap's state.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.bean.ycourse.ForbiddenBean;
import io.dcloud.youxue.bean.ycourse.YCourseHistoryBean;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseHistoryPresenter;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ProjectNameUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.XMathUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the RecyclerView adapter and the Contract.BaseView callback, so onScuess and
 * onFaile receive the results of requests started from a row click.
 */
public class YCourseHistoryTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements Contract.BaseView{
    private List<YCourseHistoryBean.DataBean.ListBean>listBean;
    public  Activity mContext;
    private  OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private String  ss_name,s_name,s_name1;
    private int pos,cord_typ;
    /**
     * Playlist built from the latest YCourseTabBean reply; startIntent passes it to the player and
     * only launches when it is non-empty.
     */
    private  ArrayList<HuodeVideoInfo> videoDatas;
    private EventT event;
    private String token;
    /**
     * Headers hold the Authorization token and params hold course_id, type and rule; both are
     * rebuilt on each click and reused unchanged for the follow-up list request.
     */
    private HashMap<String, Object> paramap,headmap;

    /**
     * Returns this so the call can be chained after the constructor, as the group adapter does.
     */
    public YCourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT{
        void joinClass(List list,int position);
    }
    public YCourseHistoryTwoAdapter(List<YCourseHistoryBean.DataBean.ListBean>listBean, Activity context){
          this.listBean=listBean;
          this.mContext=context;
  }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_course_history_two, parent, false);
        HandViewHolder viewHolder = new HandViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder=(HandViewHolder) holder;
        // s_name and ss_name are fields, so each bind overwrites them with the current row's
        // values.
        s_name = listBean.get(position).getCourse_name();
        ss_name = listBean.get(position).getSubject_name();
        listBean.get(position).getRecord_lecture_at();
        listBean.get(position).getTotal_time();
        String record_name=listBean.get(position).getRecord_name();//回放名字
        int id = listBean.get(position).getId();
        int years = listBean.get(position).getYears();
        int watched_percent = listBean.get(position).getWatched_percent();

        if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
            handViewHolder.histoey_course_name.setVisibility(View.GONE);
        } else {
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            // A nonzero years value is placed between the subject and course names; for example
            // subject "A", years 3 and course "B" give "A |  3B".
            if (years != 0) {
                handViewHolder.histoey_course_name.setText(ss_name+" |  " + years + s_name);
            } else {
                handViewHolder.histoey_course_name.setText(ss_name+" |  " + s_name);
            }
        }
        if (watched_percent > 0) {
            handViewHolder.history_schedule.setText("已看" + watched_percent + "%");
            handViewHolder.history_schedule.setVisibility(View.VISIBLE);
        } else {
            handViewHolder.history_schedule.setText("已看0%");
        }
        // is_live 2 and 3 show a badge with different images and add 20dp of top padding, while 1
        // and any other value hide it and use zero top padding.
        if (listBean.get(position).getIs_live() == 1) {
            handViewHolder.history_text.setText(record_name);
            handViewHolder.ivLiveState.setVisibility(View.GONE);
            handViewHolder.rlCourseHistory.setPadding(DensityUtil.dp2px(mContext,10),0,DensityUtil.dp2px(mContext,10),0);


        } else if (listBean.get(position).getIs_live() == 2) {
            handViewHolder.ivLiveState.setVisibility(View.VISIBLE);
            handViewHolder.ivLiveState.setImageResource(R.mipmap.iv_record_live_back);
            handViewHolder.history_text.setText(record_name);
            handViewHolder.rlCourseHistory.setPadding(DensityUtil.dp2px(mContext,10),DensityUtil.dp2px(mContext,20),DensityUtil.dp2px(mContext,10),0);
        } else if (listBean.get(position).getIs_live() == 3) {
            handViewHolder.ivLiveState.setVisibility(View.VISIBLE);
            handViewHolder.ivLiveState.setImageResource(R.mipmap.iv_record_live);
            handViewHolder.history_text.setText(record_name);

            handViewHolder.rlCourseHistory.setPadding(DensityUtil.dp2px(mContext,10),DensityUtil.dp2px(mContext,20),DensityUtil.dp2px(mContext,10),0);
        } else {
            handViewHolder.ivLiveState.setVisibility(View.GONE);
            handViewHolder.rlCourseHistory.setPadding(DensityUtil.dp2px(mContext,10),0,DensityUtil.dp2px(mContext,10),0);
            handViewHolder.history_text.setText(record_name);
        }

        // The listener captures the position at bind time, and that value is stored in pos for
        // startIntent to use later.
        handViewHolder.itemView.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("tag", "onClick:ssssssss "+id )  ;
                // Without a network no request is sent and a toast is shown, so pos and cord_typ
                // keep the values from any earlier tap.
                if (NetUtil.isNetworkAvailable(mContext)){
                    pos=position;
                    cord_typ = listBean.get(position).getIs_live();
                    listBean.get(position).getId();
                    int course_id = listBean.get(position).getCourse_id();
                    listBean.get(position).getSubject_name();
                    listBean.get(position).getSubject_id();


                    // The saved token is sent as the Authorization header for both the playback
                    // check and the following list request.
                    token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                    headmap=new HashMap<>();
                    headmap.put("Authorization", token);
                    paramap = new HashMap<>();
                    paramap.put("course_id",course_id);
                    paramap.put("type",cord_typ);
                    paramap.put("rule","1");
                    // first ask whether playback is allowed; the result arrives in onScuess
                    YCourseHistoryPresenter yCourseHistoryPresenter = new YCourseHistoryPresenter(YCourseHistoryTwoAdapter.this);
                    yCourseHistoryPresenter.forbidden(headmap,paramap);
                }else {
                    ToastUtil.showText(mContext,"网络不可用，请检查网络");

                }


            }
        }));
    }

    /**
     * Reads the entry at pos and saves its project, subject and course into shared preferences
     * before building the player intent from the same entry.
     */
    public void startIntent() {
        YCourseHistoryBean.DataBean.ListBean listBean1 = listBean.get(pos);
        int project_id = listBean1.getProject_id();
        String record_url = listBean1.getRecord_url();//点播id
        int course_id = listBean1.getCourse_id();
        String record_name = listBean1.getRecord_name();
        int record_lecture_at = listBean1.getRecord_lecture_at();
        int total_time = listBean1.getTotal_time();
        int id = listBean1.getId();
        String course_name = listBean1.getCourse_name();
        int years = listBean1.getYears();
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingProId", project_id + "");
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingName", ProjectNameUtill.getProjectName(mContext, project_id));
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", listBean1.getSubject_name());
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", course_id + "");

        Log.e("tag", "onClick: ===" + id + "===" + course_id + "==" + course_name);
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", record_url);
        intent.putExtra("videoTitle", record_name);
        intent.putExtra("tag", "1");
        intent.putExtra("years", years);
        intent.putExtra("class_url", "");

        // The title is the course name, prefixed with years when years is nonzero, or the record
        // name when the course name is null.
        if (course_name != null) {
            if (years == 0) {
                intent.putExtra("title", course_name);
            } else {
                intent.putExtra("title", years + course_name);
            }
        } else {
            intent.putExtra("title", record_name);
        }
        intent.putExtra("cid", id + "");
        intent.putExtra("sid", course_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // When XMathUtil.pronum of the lecture position and total time returns "100", playback
        // starts at 0; otherwise it resumes at record_lecture_at.
        String pronum = XMathUtil.pronum(record_lecture_at, total_time);

        if (pronum.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", record_lecture_at);
        }

        intent.putExtra("type", cord_typ);

        // The player is only started when at least one video survived the platform filter in
        // onScuess; otherwise the click has no visible result.
        if (videoDatas != null && videoDatas.size() > 0) {


            mContext.startActivity(intent);
        }
    }


    /**
     * Handles replies from both presenters by checking the object type, so the order is check
     * first, then list, then launch.
     */
    @Override
    public void onScuess(Object object) {
        if (object instanceof YCourseTabBean){
            YCourseTabBean yCourseTabBean = (YCourseTabBean) object;
            int code = yCourseTabBean.getCode();
            if (code==0){
                YCourseTabBean.DataBean data = yCourseTabBean.getData();
                if (data!=null){
                    List<YCourseTabBean.DataBean.ListBean> list = data.getList();
                    // A fresh playlist is built each time, so entries from an earlier tap are not
                    // carried over.
                    if (list!=null&&list.size()>0){
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YCourseTabBean.DataBean.ListBean listBean1 = list.get(i);
                            String title = listBean1.getTitle();
                            int duration = listBean1.getDuration();
                            String video_id = listBean1.getVideo_id();
                            String teacher = listBean1.getTeacher();
                            boolean is_coll = listBean1.getIs_coll();
                            int id = listBean1.getId();
                            int subject_id = listBean1.getSubject_id();
                            String videoid = video_id;
                            String playcode = "";
                            HuodeVideoInfo info = new HuodeVideoInfo(title, videoid, "" + duration, playcode, teacher);
                            info.setIs_coll(is_coll);
                            info.setColId(id + "");
                            info.setSid(subject_id + "");
                            info.setCid(id + "");
                            info.setStrTime(listBean1.getWatching_at());
                            info.setYear(listBean1.getYears()+"");
                            info.setWatched_percent(listBean1.getWatched_percent());
                            info.setType(cord_typ);
                            // The watched share is watching_at divided by duration as a
                            // percentage; for example 30 of 3600 gives about 0.83, which is shown
                            // as "1", and 1800 of 3600 gives "50".
                            Double percent = Double.valueOf(listBean1.getWatching_at()) / Double.valueOf(listBean1.getDuration()) * 100;
                            if (percent>0&&percent<1){
                                info.setStrTimes("1");
                            }else {
                                info.setStrTimes(percent.intValue()+"");
                            }
                            info.setVideoTime(listBean1.getDuration() + "");
                            int platform = listBean1.getPlatform();
                            // Entries with platform 2 are left out of the playlist but still
                            // counted in the loop.
                            if (platform != 2) {
                                videoDatas.add(info);
                            }
                        }
                        startIntent();
                    }
                }
            }
        }
        // Only code 0 with data true goes on to the list request; code 0 with data false, code 1
        // and code 2 show the server message, and any other code does nothing.
        if (object instanceof ForbiddenBean){
            ForbiddenBean forbiddenBean = (ForbiddenBean) object;
            int code = forbiddenBean.getCode();
            String msg = forbiddenBean.getMsg();
            if (code==0){
                Log.e("TAG", "onScuess: 0" );
                if (forbiddenBean.isData()){
                    YCourseTabPresenter yCourseTabPresenter = new YCourseTabPresenter(this);
                    yCourseTabPresenter.starts(headmap,paramap);
                }else {
                    Log.e("TAG", "onScuess: 3" );
                    ToastUtil.showText(mContext,msg);
                }
            }else if (code==1){
                Log.e("TAG", "onScuess: 1" );
                ToastUtil.showText(mContext,msg);
            }else if (code==2){
                Log.e("TAG", "onScuess: 2" );
                ToastUtil.showText(mContext,msg);
            }
        }
    }

    /**
     * Shows the failure message for either request, and no state is reset.
     */
    @Override
    public void onFaile(String msg) {
        ToastUtil.showText(mContext, msg);
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    /**
     * Holds the row's course line, record name, progress text, padded container and badge image.
     */
    final class HandViewHolder  extends RecyclerView.ViewHolder{
        TextView histoey_course_name;//名字
        TextView history_text;//内容
        TextView history_schedule;//进度等
        RelativeLayout rlCourseHistory;
        ImageView ivLiveState;
        public HandViewHolder(View itemView) {
            super(itemView);
            this.histoey_course_name= itemView.findViewById(R.id.tv_course_history_two_name);
            this.history_text= itemView.findViewById(R.id.tv_course_history_two_text);
            this.history_schedule= itemView.findViewById(R.id.tv_course_history_two_schedule);
            this.ivLiveState=itemView.findViewById(R.id.iv_item_history_live);
            this.rlCourseHistory=itemView.findViewById(R.id.rl_item_course_history);
        }



    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }


    /**
     * Draws its image vertically centred on the text line rather than resting it on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }
        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }
        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint between the ascent and descent lines around baseline y, minus
            // half the drawable height; for example y 40, ascent -30, descent 8 and height 20 give
            // (48 + 10) / 2 - 10 = 19.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2);
            // Saving and restoring the canvas keeps the translation from shifting later drawing.
            canvas.save();
            //修改画布偏移量（显示图片位置）
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }}
}
