/*
 * Renders the entries of one track group inside a row of YCourseTrackAdapter. Each entry shows a
 * time text derived from its last-learn value, a study duration in minutes, a subject and course
 * line, the record name, and an icon chosen by is_live. The parent adapter builds one instance per
 * bind and sets EventT on it to forward joinClass. CenterAlignImageSpan is an ImageSpan that draws
 * its drawable vertically centred between the font's ascent and descent.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.BRCourseTrackNewBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * 云课程轨迹界面二级适配器
 */
public class YCourseTrackTwoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<BRCourseTrackNewBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;

    private Drawable drawable;
    private RoundedBackgroundSpan span;

    public YCourseTrackTwoAdapter(List<BRCourseTrackNewBean.DataBean.ListBean> list, Context context) {
        this.listBean = list;
        mContext = context;


    }

    public YCourseTrackTwoAdapter setEvent(EventT eventT) {
        event = eventT;
        return this;

    }

    private EventT event;

    public interface EventT {
        void joinClass(List liveList, int pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_course_track_two, parent, false);
        return new HandViewHolder(taskView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder holder1 = (HandViewHolder) holder;
        BRCourseTrackNewBean.DataBean.ListBean bean = listBean.get(position);
        String record_name = bean.getRecord_name();//视频，连线，讨论标题;
        String course_name = bean.getCourse_name();//课程名称;
        String subject_name = bean.getSubject_name();//科目名称;
        int years = bean.getYears();//年级
        int last_learn_at = bean.getLast_learn_at();//最后学习时间;
        // DateUtil.getStringEnd turns the integer last_learn_at into the text placed in
        // track_time.
        String stringEnd = DateUtil.getStringEnd(last_learn_at);
        int is_live = bean.getIs_live();
        int total_time = bean.getTotal_time();//总时长;
        holder1.track_time.setText(stringEnd);


        // The duration is divided into minutes with integer division, except that 1 to 59 always
        // shows 1分钟. For example, 45 shows 1分钟, 150 shows 150 / 60 = 2分钟, and 0 falls to the else
        // branch and shows 0分钟.
        if (total_time > 0 && total_time < 60) {
            holder1.history_study_time.setText("本次学习1分钟");
        } else {
            holder1.history_study_time.setText("本次学习" + total_time / 60 + "分钟");
        }


        // TextUtils.isEmpty treats null and empty alike, so the line is hidden only when both
        // names are null or empty. Otherwise the subject comes first, then the grade number placed
        // in front of the course name when years is non-zero.
        if (TextUtils.isEmpty(course_name) && TextUtils.isEmpty(subject_name)) {
            holder1.histoey_course_name.setVisibility(View.GONE);

        } else {
            holder1.histoey_course_name.setVisibility(View.VISIBLE);
            if (years == 0) {
                holder1.histoey_course_name.setText(subject_name + " |  " + course_name);
            } else {
                holder1.histoey_course_name.setText(subject_name + " |  " + years + course_name);
            }
        }


        // The progress view is hidden for every entry in this list.
        holder1.history_schedule.setVisibility(View.GONE);

        // is_live chooses the icon and top padding. A value of 1, or any value not listed, shows
        // no icon and no top padding. A value of 2 shows iv_record_live_back and 3 shows
        // iv_record_live, both with 20dp of top padding. Horizontal padding is 10dp in every
        // branch.
        if (is_live == 1) {
            holder1.history_text.setText(record_name);
            holder1.ivLiveState.setVisibility(View.GONE);
            holder1.rl_course_track.setPadding(DensityUtil.dp2px(mContext, 10), 0, DensityUtil.dp2px(mContext, 10), 0);

        } else if (is_live == 2) {
            holder1.history_text.setText(record_name);
            holder1.ivLiveState.setVisibility(View.VISIBLE);
            holder1.ivLiveState.setImageResource(R.mipmap.iv_record_live_back);
            holder1.rl_course_track.setPadding(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 20), DensityUtil.dp2px(mContext, 10), 0);
        } else if (listBean.get(position).getIs_live() == 3) {
            holder1.history_text.setText(record_name);
            holder1.ivLiveState.setVisibility(View.VISIBLE);
            holder1.ivLiveState.setImageResource(R.mipmap.iv_record_live);
            holder1.rl_course_track.setPadding(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 20), DensityUtil.dp2px(mContext, 10), 0);
        } else {
            holder1.ivLiveState.setVisibility(View.GONE);
            holder1.history_text.setText(record_name);
            holder1.rl_course_track.setPadding(DensityUtil.dp2px(mContext, 10), 0, DensityUtil.dp2px(mContext, 10), 0);
        }


        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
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
        // listBean must be non-null when the count is requested.
        return listBean.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView track_time;//跟踪时间;
        ImageView ivLiveState;//连接状态正在直播，直播回放;
        TextView history_study_time;//本次学习的时长;
        TextView histoey_course_name;// 科目名称;
        TextView history_schedule;// 观看进度;
        TextView history_text;//内容;
        RelativeLayout rl_course_track;


        public HandViewHolder(final View itemView) {
            super(itemView);

            track_time = (TextView) itemView.findViewById(R.id.track_time);
            history_study_time = (TextView) itemView.findViewById(R.id.history_study_time);
            histoey_course_name = (TextView) itemView.findViewById(R.id.tv_course_track_two_name);
            ivLiveState = (ImageView) itemView.findViewById(R.id.iv_item_record_live);
            history_text = (TextView) itemView.findViewById(R.id.tv_course_track_two_text);
            history_schedule = (TextView) itemView.findViewById(R.id.tv_course_track_two_schedule);
            rl_course_track = itemView.findViewById(R.id.rl_item_course_track);
        }

    }

    /**
     * 设置条目点击接口.
     */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);
    }

    /**
     * 居中显示的方法
     */

    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The drawable's bounds must already be set, since its bottom bound is read to centre
            // it.
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // transY is the midpoint of baseline+descent and baseline+ascent, less half the
            // drawable's bottom bound. With y 100, ascent -40, descent 10 and a bottom bound of
            // 30, the midpoint is (110 + 60) / 2 = 85 and transY is 85 - 15 = 70.
            int transY = (y + metricsInt.descent + y + metricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            // The extra 3 pixels lift the drawable above the computed centre, so the example draws
            // at 67. save and restore keep this translation from affecting later drawing on the
            // canvas.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
