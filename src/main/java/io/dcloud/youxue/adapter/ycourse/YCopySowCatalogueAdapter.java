/*
 * Renders a lesson catalogue as RecyclerView rows followed by one footer. Each row shows the
 * watched percentage, a duration text from DateUtil.convertSeconds, the teacher name with its last
 * character as avatar text, and the title. Rows whose status is 2 get a rounded "回放生成中" badge
 * before the title and a different icon. Tapping them shows a wait toast instead of reaching the
 * item listener.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YCopySowCatalogueAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<YCourseTabBean.DataBean.ListBean> list;

    /**
     * Returned for the last position; normal rows keep RecyclerView's default type 0.
     */
    private static final int FOOT_VIEW = 1;
    private OnItemClickListener mListener;
    private Drawable drawable;

    public YCopySowCatalogueAdapter(List<YCourseTabBean.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Only the reference is replaced; the adapter reads whatever the caller later changes in that
     * list.
     */
    public void setData(List<YCourseTabBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == FOOT_VIEW) {
            view = View.inflate(mContext, R.layout.foot_item_layout, null);
            // The footer row uses YCourseTabListAdapter's FootHolder. onBindViewHolder skips it
            // because it is not a HandViewHolder.
            viewHolder = new YCourseTabListAdapter.FootHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_copy_sow_catalogue, viewGroup, false);
            viewHolder = new HandViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) viewHolder;

            String teacherName = list.get(i).getTeacher();
            // 0 hides the percentage label. Any other value shows "已看N%" and picks the icon: 86
            // and above use the ash icon, while 85 or less keeps the live-back icon.
            int watchedPercent = list.get(i).getWatched_percent();
            if (watchedPercent != 0) {
                handViewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                handViewHolder.copy_sow_catalogue_ash_plan_text.setText("已看" + watchedPercent + "%");
                if (watchedPercent > 85) {
                    handViewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.u_copy_sow_catalogue_ash_img);
                } else {
                    handViewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.u_course_live_back);
                }

            } else {
                handViewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                handViewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.u_course_live_back);
            }
            // getDuration is passed straight to DateUtil.convertSeconds, and the result is shown
            // after the "时长：" prefix.
            String duration = DateUtil.convertSeconds(list.get(i).getDuration());
            handViewHolder.copy_sow_catalogue_ash_time_text.setText("时长：" + duration);

            handViewHolder.copy_sow_catalogue_ash_hand_text.setText(teacherName);
            // The avatar text is the name's last character; for a three-character name it is the
            // third one. A null or empty name hides the avatar text, while the name view is still
            // set.
            if (!TextUtils.isEmpty(teacherName)) {
                int strLength = teacherName.length();
                if (strLength > 0) {
                    String lastChar = teacherName.substring(strLength - 1);
                    handViewHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.VISIBLE);
                    handViewHolder.copy_sow_catalogue_ash_hand_img_text.setText(lastChar);
                }
            } else {
                handViewHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.GONE);
            }
            // This check runs after the percentage branch, so for status 2 the replay icon set
            // below replaces the icon chosen above.
            int status = list.get(i).getStatus();
            String title = list.get(i).getTitle();
            if (status == 2) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String x = "回放生成中";
                String s = " " + x + " ";
                builder.append(s);
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.view_gray), ContextCompat.getColor(mContext, R.color.huisu));
                // s is seven characters: a leading space, five badge characters and a trailing
                // space. The span covers indices 0–5, so the trailing space falls outside the
                // badge, and one more space is appended before the title.
                builder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(title);

                handViewHolder.copy_sow_catalogue_ash_title.setText(builder);
                // The duration is hidden for status 2. The else branch makes it visible again,
                // because holders are recycled between rows of either status.
                handViewHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.GONE);
                handViewHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.u_live_huifang);
            } else {
                handViewHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.VISIBLE);
                handViewHolder.copy_sow_catalogue_ash_title.setText(title);
            }

            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is read again at tap time, so a row whose data changed after binding
                    // gets the current behaviour.
                    if (list.get(i).getStatus() == 2) {
                        ToastUtil.showText(mContext, "回放生成中,请耐心等待");
                    } else {
                        if (mListener != null) {
                            mListener.OnItemClick(v, i);
                        }
                    }
                }
            });

        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields one row.
        return list.size() + 1;
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView copy_sow_catalogue_ash_img,
                copy_sow_catalogue_bright_img,
                copy_sow_catalogue_ash_hand_img;
        TextView copy_sow_catalogue_ash_title,
                copy_sow_catalogue_ash_plan_text,
                copy_sow_catalogue_ash_time_text,
                copy_sow_catalogue_ash_hand_img_text,
                copy_sow_catalogue_ash_hand_text;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);


            copy_sow_catalogue_ash_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_img);

            copy_sow_catalogue_bright_img = itemView.findViewById(R.id.copy_sow_catalogue_bright_img);

            copy_sow_catalogue_ash_title = itemView.findViewById(R.id.copy_sow_catalogue_ash_title);

            copy_sow_catalogue_ash_plan_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_plan_text);

            copy_sow_catalogue_ash_time_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            copy_sow_catalogue_ash_hand_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img);

            copy_sow_catalogue_ash_hand_img_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);

            copy_sow_catalogue_ash_hand_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }

    //foot布局
    static class FootHolder extends RecyclerView.ViewHolder {

        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private TextView load_text, load_complete;

        /**
         * Shows only the fixed "没有更多了~" text; the progress bar and loading text stay hidden.
         */
        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");


        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    @Override
    public int getItemViewType(int position) {

        // True only when position equals list.size(). With 5 lessons, position 5 is the footer.
        int page = position + 1;
        if (page == list.size() + 1) {
            //底部视图
            return FOOT_VIEW;
        }


        int itemViewType = super.getItemViewType(position);
        return itemViewType;
    }


}
