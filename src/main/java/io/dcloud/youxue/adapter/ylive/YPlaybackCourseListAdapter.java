/*
 * Binds recorded-session rows from YCourseTabBean entries. Each row shows the session title, a
 * watched percentage, a duration in minutes, the instructor name, and that name's last character
 * in the avatar spot. Progress comes only from the first rect entry. It is hidden when that entry
 * is missing, when its total is not numeric, or when XMathUtil.pronum returns "0". Taps report the
 * bound position to the OnItemClickListener set by setOnItemClickListener; with none set, taps do
 * nothing. setData swaps the backing list and redraws every row.
 */
package io.dcloud.youxue.adapter.ylive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.XMathUtil;

import java.util.List;

/**
 * 直播回放
 */
public class YPlaybackCourseListAdapter extends RecyclerView.Adapter {


    private List<YCourseTabBean.DataBean.ListBean> list;
    private Drawable drawable;
    private OnItemClickListener mListener;

    // 创建 ViewHolder
    final class HandViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder here, so binding only has to set their contents.
         */
        ImageView copy_sow_catalogue_ash_img;
        ImageView copy_sow_catalogue_bright_img;
        TextView copy_sow_catalogue_ash_title;
        TextView copy_sow_catalogue_ash_plan_text;
        TextView copy_sow_catalogue_ash_time_text;
        ImageView copy_sow_catalogue_ash_hand_img;
        TextView copy_sow_catalogue_ash_hand_img_text;
        TextView copy_sow_catalogue_ash_hand_text;

        public HandViewHolder(View view) {
            super(view);
            copy_sow_catalogue_ash_img = view.findViewById(R.id.copy_sow_catalogue_ash_img);
            copy_sow_catalogue_bright_img = view.findViewById(R.id.copy_sow_catalogue_bright_img);
            copy_sow_catalogue_ash_title = view.findViewById(R.id.copy_sow_catalogue_ash_title);
            copy_sow_catalogue_ash_plan_text = view.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            copy_sow_catalogue_ash_time_text = view.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            copy_sow_catalogue_ash_hand_img = view.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            copy_sow_catalogue_ash_hand_img_text = view.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            copy_sow_catalogue_ash_hand_text = view.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }

    public Context mContext;

    public YPlaybackCourseListAdapter(List<YCourseTabBean.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<YCourseTabBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_playback_course_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder mHand = (HandViewHolder) holder;

        // play_instructor must be non-null, since isEmpty and substring are called on it further
        // down.
        String play_name = list.get(position).getPlay_name();
        String play_instructor = list.get(position).getPlay_instructor();

        mHand.copy_sow_catalogue_ash_title.setText(play_name);


        List<YCourseTabBean.DataBean.ListBean.RectBean> rectBeans = list.get(position).getRect();
        // Every branch below sets the progress label's visibility explicitly. Otherwise a recycled
        // holder that showed progress for one row would keep showing it for a row that has none.
        if (rectBeans != null && rectBeans.size() > 0) {
            int lecture_at = rectBeans.get(0).getLecture_at();
            String total_at = rectBeans.get(0).getTotal_at();

            // total_at arrives as a String while lecture_at is an int, so it is parsed only after
            // OtherUtils.isNumeric accepts it. A non-numeric total hides the label instead of
            // reaching Integer.valueOf.
            if (OtherUtils.isNumeric(total_at)) {
                int denominator = Integer.valueOf(total_at);
                String resultString = XMathUtil.pronum(lecture_at, denominator);
                // The string from pronum is compared with "0" to hide the label for a session with
                // no progress. Any other result, for example "45", becomes the label 已看45%.
                if (!resultString.equals("0")) {
                    mHand.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                    mHand.copy_sow_catalogue_ash_plan_text.setText("已看" + resultString + "%");
                } else {
                    mHand.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                }

            } else {
                mHand.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }


        } else {
            mHand.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
        }



        // The minute count is whatever DateUtil.changeMinute returns for play_duration, shown with
        // no further rounding.
        int time = DateUtil.changeMinute(list.get(position).getPlay_duration());
        mHand.copy_sow_catalogue_ash_time_text.setText("时长：" + time + "分钟");
        mHand.copy_sow_catalogue_ash_hand_text.setText(play_instructor);
        // 头像处显示讲师名的最后一个字
        String result = play_instructor.isEmpty() ? "" : play_instructor.substring(play_instructor.length() - 1);
        // An empty name gives an empty avatar text, since substring(length - 1) would be called
        // with -1 on a name of length 0.
        mHand.copy_sow_catalogue_ash_hand_img_text.setText(result);

        // A new listener is set on every bind. It captures the position passed to this bind rather
        // than reading the holder's current position at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });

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
