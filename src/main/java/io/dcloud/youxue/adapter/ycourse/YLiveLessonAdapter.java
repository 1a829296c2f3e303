/*
 * Fills a RecyclerView with live-lesson rows from a list of course beans and always adds one
 * footer row after them that shows a fixed "no more" message. getItemCount and getItemViewType
 * together put the footer at position list.size(); onCreateViewHolder then builds a FootHolder for
 * it and a HandViewHolder for every other position. onBindViewHolder fills only lesson rows,
 * setting the teacher badge, watched progress, duration and a status-dependent title. Clicks are
 * sent to the listener given through setOnItemClickListener, which may be set after binding
 * because it is read when a click happens.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YLiveLessonAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows; the adapter keeps the caller's list reference, so it must be non-null before
     * the first layout because getItemCount calls size() on it.
     */
    private List<YCourseTabBean.DataBean.ListBean> list;
    public Context mContext;
    /**
     * View type for the footer; normal rows use the default type from super.getItemViewType, which
     * is 0.
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Reassigned on every bind of a status-2 row, so it only holds the span of the last such row
     * bound.
     */
    private RoundedBackgroundSpan span;
    private Drawable backgroundDrawable;
    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * Replaces the list reference rather than copying it, then asks for a full rebind, which also
     * moves the footer to the new end.
     */
    public void setData(List<YCourseTabBean.DataBean.ListBean> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    public YLiveLessonAdapter(List<YCourseTabBean.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated without a parent, so its root layout params are not taken from
        // the RecyclerView, unlike the lesson row below.
        if (viewType == FOOT_VIEW) {
            View v = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_lesson_catalogue, parent, false);
        return new HandViewHolder(view);
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView live_lesson_ash_img,live_lesson_img,live_lesson_hand_img;
        TextView live_lesson_title,
                live_lesson_plan_text,live_lesson_time_text,live_lesson_hand_text,live_lesson_time;
        TextView live_lesson_hand_img_text;
        public HandViewHolder(View view) {
            super(view);
            live_lesson_ash_img = view.findViewById(R.id.live_lesson_ash_img);
            live_lesson_img = view.findViewById(R.id.live_lesson_img);
            live_lesson_title = view.findViewById(R.id.live_lesson_title);
            live_lesson_plan_text = view.findViewById(R.id.live_lesson_plan_text);
            live_lesson_time_text = view.findViewById(R.id.live_lesson_time_text);
            live_lesson_hand_img = view.findViewById(R.id.live_lesson_hand_img);
            live_lesson_hand_img_text = view.findViewById(R.id.live_lesson_hand_img_text);
            live_lesson_hand_text = view.findViewById(R.id.live_lesson_hand_text);
        }
    }

    /**
     * 脚布局
     *
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;
        public FootHolder(View foot) {
            super(foot);
            mTvFoot = ((ProgressBar) foot.findViewById(R.id.mtv_foot));
            load_text = foot.findViewById(R.id.load_text);
            load_complete = foot.findViewById(R.id.load_complete);
            // The footer is fixed in its finished state: the spinner and loading text are hidden
            // and only the completion text is shown.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = foot.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder holder1 = (HandViewHolder) holder;
            // Holders are recycled, so both teacher views must be hidden here and shown again in
            // the other branch, or an old row's teacher would stay visible.
            if (TextUtils.isEmpty(list.get(position).getTeacher())){
                holder1.live_lesson_hand_img_text.setVisibility(View.GONE);
                holder1.live_lesson_hand_text.setVisibility(View.GONE);
            }else {
                String teacher = list.get(position).getTeacher();
                if (teacher.length() > 0){
                    // The badge shows only the teacher's last character, so for a three-character
                    // name the third character is drawn on the round background.
                    String s = teacher.substring(teacher.length() - 1);
                    holder1.live_lesson_hand_img_text.setVisibility(View.VISIBLE);
                    holder1.live_lesson_hand_text.setVisibility(View.VISIBLE);
                    holder1.live_lesson_hand_img_text.setText(s);
                    holder1.live_lesson_hand_img_text.setBackgroundResource(R.drawable.yuan_hands_background);
                    holder1.live_lesson_hand_text.setText(list.get(position).getTeacher());
                }
            }
            int watchedPercent = list.get(position).getWatched_percent();
            // A percent of 0 hides the progress text. Any other value shows it, and the icon turns
            // grey only above 85, so 86 uses the grey image while 85 keeps the normal one.
            if (watchedPercent != 0){
                holder1.live_lesson_plan_text.setVisibility(View.VISIBLE);
                holder1.live_lesson_plan_text.setText("已看"+watchedPercent+"%");
                if (watchedPercent > 85){
                    holder1.live_lesson_img.setImageResource(R.mipmap.u_copy_sow_catalogue_ash_img);
                }else {
                    holder1.live_lesson_img.setImageResource(R.mipmap.u_course_live_back);
                }
            }else {
                holder1.live_lesson_plan_text.setVisibility(View.GONE);
                holder1.live_lesson_img.setImageResource(R.mipmap.u_course_live_back);
            }

            String s1 = DateUtil.convertSeconds(list.get(position).getDuration());
            holder1.live_lesson_time_text.setText("时长："+s1);
            String title = list.get(position).getTitle();
            backgroundDrawable = mContext.getResources().getDrawable(R.drawable.new_live_lesson_background);
            DensityUtil.dp2px(mContext,60);
            DensityUtil.dp2px(mContext,16);
            // Status 2 adds a grey rounded tag before the title and hides the duration. Its icon
            // set here replaces the one chosen from the watched percent above.
            if (list.get(position).getStatus() == 2){
                // 创建一个 SpannableStringBuilder 对象，用于构建最终的字符串
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(" " + "回放生成中" + " ");

                span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.view_gray), ContextCompat.getColor(mContext, R.color.huisu));
                // The label is seven characters (space, five characters, space), so indices 0 to 6
                // cover the leading space and the five characters and leave the trailing space
                // outside the rounded background.
                builder.setSpan(span,0,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(title);

                // 设置 SpannableStringBuilder 到 TextView 上
                holder1.live_lesson_title.setText(builder);
                holder1.live_lesson_time_text.setVisibility(View.GONE);
                holder1.live_lesson_img.setImageResource(R.mipmap.u_live_huifang);
            }else {
                // The else branch shows the duration again because a recycled holder may last have
                // shown a status-2 row.
                holder1.live_lesson_title.setText(title);
                holder1.live_lesson_time_text.setVisibility(View.VISIBLE);
            }
            // 为ItemView设置监听器
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否设置了监听器
                    if (mListener != null) {
                        mListener.OnItemClick(v,position);
                    }
                }
            });
        }
    }
    /**
     * 图片垂直居中显示的ImageSpan
     */
    public class CenterAlignImageSpan extends ImageSpan {
        /**
         * ImageSpan that draws its image centred on the text line instead of on the baseline.
         */
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text's middle is the mean of y+descent and y+ascent; for y=100, ascent=-40 and
            // descent=10 that is (110+60)/2=85, and a drawable whose bounds bottom is 20 is placed
            // at 85-10=75, then 3 pixels higher.
            int transY = (((y + fm.descent) + y + fm.ascent) / 2) - b.getBounds().bottom / 2; // 计算y方向的位移
            // save and restore stop the translation from moving anything drawn on the canvas
            // afterwards.
            canvas.save();
            canvas.translate(x, transY - 3); // 向上偏移3个像素
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 声明接口对象
     */
    private YLiveLessonAdapter.OnItemClickListener mListener;
    /**
     * 点击方法
     */
    public void setOnItemClickListener( YLiveLessonAdapter.OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer, so an empty list still shows only the
        // footer.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is true only at position == list.size(), the last slot added by getItemCount.
        if (position+1 == list.size()+1){
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

}
