/*
 * Binds one replay entry per row and, for finished replays, turns a tap into a network request
 * that ends in opening the video player. is_live picks the row state: 3 shows names and duration
 * and makes re_no tappable, 2 shows a "replay being generated" text and a toast on tap, and any
 * other value clears the row. A tap stores the row in posi and calls YCourseTabPresenter, whose
 * reply reaches onScuess. onScuess builds a HuodeVideoInfo playlist from the reply and starts
 * NewSpeedPlayActivity for the stored row. posi, requestNo, videoDatas and years are shared
 * between the click handler and the reply handler.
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

import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.ProjectNameUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YOpenBackTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Activity mContext;
    /**
     * Set inside the onScuess loop, so each item overwrites it and the last item's value is sent
     * to the player.
     */
    private int years;
    private List<LiveOpenBean.ListBean> listBean;
    private int posi;
    /**
     * Tap counter checked in the presenter callback; failures are not checked against it, so a
     * failure from an earlier tap still shows its toast.
     */
    private int requestNo;
    private final int positions;
    /**
     * Rebuilt on each accepted reply and sent to the player as a parcelable list extra.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    public YOpenBackTwoAdapter(List<LiveOpenBean.ListBean> listBean, Activity mContext, int positions) {
        this.positions = positions;
        this.listBean = listBean;
        this.mContext = mContext;
    }

    private EventT event;

    public YOpenBackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_open_back_two, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder horder = (HandViewHolder) holder;
        String course_name = listBean.get(position).getCourse_name();
        String subject_name = listBean.get(position).getSubject_name();
        listBean.get(position).getStart_at();
        listBean.get(position).getEnd_at();
        String video_name = listBean.get(position).getVideo_name();
        int is_live = listBean.get(position).getIs_live();
        String teacher_name = listBean.get(position).getTeacher_name();
        // The item's course id, sent as course_id in the request made on tap.
        int live_s_id = listBean.get(position).getCourse_id();

        // Each branch sets the name, schedule text, background and re_no listener, so a recycled
        // holder keeps none of these from its previous item.
        if (is_live == 3) {
            if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
                horder.histoey_course_name.setVisibility(View.GONE);
            } else {
                horder.histoey_course_name.setVisibility(View.VISIBLE);
                // The name line is the subject and course names joined by a space, with an icon
                // span added by OtherUtils.textSpanner.
                SpannableString text = OtherUtils.textSpanner(mContext,subject_name + " " + course_name,
                        R.mipmap.u_collect_course_list_);
                horder.histoey_course_name.setLineSpacing(12f,1f);
                horder.histoey_course_name.setText(text);
            }
            String s = DateUtil.convertSeconds(listBean.get(position).getDuration());
            horder.history_schedule.setText("时长:"+s);
            horder.re_back.setBackgroundResource(R.mipmap.iv_item_live_img);
            horder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tag", "onClick: " );
                    // The presenter reply carries no position, so the tapped row is kept in posi
                    // for onScuess. Only the reply to the latest tap is used.
                    posi = position;
                    LiveOpenBean.ListBean users = listBean.get(position);
                    users.getCourse_name();
                    int id = users.getId();
                    users.getCourse_id();
                    ProjectNameUtill.getProjectName(mContext, id);
                    // The stored token is sent as the Authorization header; the body asks for this
                    // course's videos with fixed type, rule and is_public values.
                    String token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", token);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("course_id", live_s_id);
                    params.put("type", 2);
                    params.put("rule", "1");
                    params.put("is_public", 1);
                    final int request = ++requestNo;
                    // A new presenter is made per tap; its callbacks pass results on to this
                    // adapter's onScuess and onFaile.
                    new YCourseTabPresenter(new Contract.BaseView() {
                        @Override
                        public void onScuess(Object data) {
                            if (request == requestNo) {
                                YOpenBackTwoAdapter.this.onScuess(data);
                            }
                        }

                        @Override
                        public void onFaile(String msg) {
                            YOpenBackTwoAdapter.this.onFaile(msg);
                        }
                    }).starts(headers,
                            params);
                }
            });
        }else if(is_live == 2){
            if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
                horder.histoey_course_name.setVisibility(View.GONE);
            } else {
                horder.histoey_course_name.setVisibility(View.VISIBLE);
                SpannableString text = OtherUtils.textSpanner(mContext, subject_name,
                        R.mipmap.iv_open_two_qidai_img);
                horder.histoey_course_name.setLineSpacing(12f, 1f);
                horder.histoey_course_name.setText(text);
            }
            horder.history_schedule.setVisibility(View.VISIBLE);
            horder.history_schedule.setText("回放生成中");
            horder.re_back.setBackgroundResource(R.mipmap.livee_img);
            horder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(mContext,"回放生成中，请耐心等待");
                }
            });
        } else {
            horder.histoey_course_name.setVisibility(View.GONE);
            horder.history_schedule.setText("");
            horder.re_back.setBackgroundResource(R.mipmap.iv_item_live_img);
            horder.re_no.setOnClickListener(null);
        }



        horder.hand_name.setText(teacher_name);//老师名称
        // The avatar text is the last character of the teacher name, so "ABC" shows "C"; with an
        // empty or null name it is hidden.
        if (!TextUtils.isEmpty(teacher_name)) {
            if (teacher_name.length() > 0) {
                horder.hand_text.setVisibility(View.VISIBLE);
                String substring = teacher_name.substring(teacher_name.length() - 1);
                horder.hand_text.setText(substring);//老师名称取字
            } else {
                horder.hand_text.setVisibility(View.GONE);
            }
        } else {
            horder.hand_text.setVisibility(View.GONE);
        }
        // The time view is hidden for every row.
        horder.history_time.setVisibility(View.GONE);
        horder.history_text.setText(video_name);//视频名
        horder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof YCourseTabBean) {
            YCourseTabBean bean = (YCourseTabBean) data;
            int code = bean.getCode();
            if (code == 0) {
                YCourseTabBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<YCourseTabBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YCourseTabBean.DataBean.ListBean listBean = list.get(i);
                            String title = listBean.getTitle();
                            int duration = listBean.getDuration();
                            String video_id = listBean.getVideo_id();
                            String teacher = listBean.getTeacher();
                            listBean.getIs_coll();
                            int course_id = listBean.getCourse_id();
                            int subject_id = listBean.getSubject_id();
                            years = listBean.getYears();
                            // Only items with status 3 and platform 1 go into the playlist, so
                            // videoDatas can end up empty.
                            if (listBean.getStatus() == 3 && listBean.getPlatform() == 1) {
                                HuodeVideoInfo info = new HuodeVideoInfo(title, video_id,
                                        duration + "", "", teacher);
                                // The course id fills both colId and cid.
                                info.setColId(course_id + "");
                                info.setSid(subject_id + "");
                                info.setCid(course_id + "");
                                info.setStrTime(listBean.getWatching_at());
                                Double watchedSeconds = Double.valueOf(listBean.getWatching_at());
                                Double totalSeconds = Double.valueOf(listBean.getDuration());
                                // Watched share in percent: 30 of 6000 seconds gives 0.5, shown as
                                // 1 by the rule below; 3000 of 6000 gives 50; intValue cuts
                                // fractions, so 49.9 becomes 49.
                                Double percent = watchedSeconds / totalSeconds * 100;
                                // 观看进度不足1%时按1%显示
                                if (percent > 0 && percent < 1) {
                                    info.setStrTimes("1");
                                } else {
                                    info.setStrTimes(percent.intValue() + "");
                                }
                                info.setVideoTime(duration + "");
                                info.setWatched_percent(listBean.getWatched_percent());
                                info.setYear(listBean.getYears() + "");
                                info.setType(2);
                                videoDatas.add(info);
                            }
                        }
                        // The player opens on the row stored in posi, not on an item of the reply,
                        // and that row's id is sent as cid.
                        LiveOpenBean.ListBean users = listBean.get(posi);
                        String video_id1 = users.getVideo_id();
                        int subject_id1 = users.getSubject_id();
                        String video_name1 = users.getVideo_name();
                        int course_id1 = users.getId();
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", video_id1);
                        intent.putExtra("videoTitle", video_name1);
                        intent.putExtra("tag", "1");
                        intent.putExtra("class_url", "");
                        intent.putExtra("title", "公开课");
                        intent.putExtra("cid", course_id1 + "");
                        intent.putExtra("sid", subject_id1 + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        intent.putExtra("playback", 1);
                        // The intent is always built, but the player starts only when at least one
                        // item passed the status and platform filter.
                        if (videoDatas != null && videoDatas.size() > 0) {
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }

    public void netError(String msg){
        // A message containing Constants.hostError is replaced by a generic "network unavailable"
        // toast; any other message is shown as it is.
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showText(mContext,"网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext,msg);
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text, history_schedule, hand_text,
                hand_name, history_time;
        ImageView hand_img;
        RelativeLayout state, re_back, re_no;

        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.tv_open_back_two_names);
            history_text = itemView.findViewById(R.id.tv_open_back_two_text);
            history_schedule = itemView.findViewById(R.id.tv_open_back_two_schedule);
            hand_img = itemView.findViewById(R.id.iv_open_back_two_head);
            hand_text = itemView.findViewById(R.id.tv_open_back_two_hand);
            hand_name = itemView.findViewById(R.id.tv_open_back_two_name);
            state = itemView.findViewById(R.id.rl_item_u_open_back_two_state);
            re_back = itemView.findViewById(R.id.rl_open_back_two_back);
            history_time= itemView.findViewById(R.id.tv_open_back_two_time);
            re_no = itemView.findViewById(R.id.re_no);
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
        return listBean.size();
    }

    /**
     * ImageSpan that centres its drawable on the vertical middle of the text instead of sitting on
     * the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }
        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }
        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text middle is y + (ascent + descent) / 2, with y the baseline, and half the
            // drawable height is subtracted. With y 40, ascent -30 and descent 8 this gives 29; a
            // drawable with bottom 20 gives 19, drawn at 16 after the extra 3 px lift.
            int translateY = (y+y+fm.descent+fm.ascent)/2 - d.getBounds().bottom/2;
            // save and restore keep the translation from shifting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, translateY-3);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
