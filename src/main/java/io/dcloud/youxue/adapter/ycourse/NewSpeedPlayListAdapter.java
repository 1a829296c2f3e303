/*
 * Lists the lessons of the playing course for a RecyclerView and marks the one at index current.
 * setCurrent stores the index and rebinds every row. Each bind colours the title, builds an info
 * line from the video's duration and watched share, and wires a click that reports the row
 * position to the registered listener.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.util.DateUtil;

import java.util.List;

/**
 * 播放页的课次目录，正在播放的一行标蓝
 */
public class NewSpeedPlayListAdapter extends RecyclerView.Adapter<NewSpeedPlayListAdapter.HandViewHolder> {
    private final List<HuodeVideoInfo> list;
    private final Context mContext;
    /**
     * -1 matches no row, so nothing is highlighted until setCurrent is called.
     */
    private int current = -1;
    private OnItemClickListener mListener;

    public NewSpeedPlayListAdapter(List<HuodeVideoInfo> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_play_lesson, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, int position) {
        HuodeVideoInfo info = list.get(position);
        holder.title.setText(info.getVideoTitle());
        holder.title.setTextColor(ContextCompat.getColor(mContext, position == current ? R.color.dataApp : R.color.use_black));
        StringBuilder text = new StringBuilder();
        // A missing or non-numeric videoTime throws NumberFormatException, which only skips the
        // duration. A value of 0 or less adds nothing either.
        try {
            int seconds = Integer.parseInt(info.getVideoTime());
            if (seconds > 0) {
                text.append("时长 ").append(DateUtil.convertSeconds(seconds));
            }
        } catch (NumberFormatException ignored) {
            // 没有时长
        }
        // videoTime "125" with strTimes "40" gives "时长 " plus the converted 125 seconds, two
        // spaces, then "已看40%". With neither part the info view is hidden.
        if (!TextUtils.isEmpty(info.getStrTimes()) && !"0".equals(info.getStrTimes())) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append("已看").append(info.getStrTimes()).append("%");
        }
        holder.info.setText(text);
        holder.info.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time, not captured at bind, so it stays right
                // after items move. It can be RecyclerView.NO_POSITION while the row is being
                // removed.
                mListener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    static final class HandViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;

        HandViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_speed_play_title);
            info = itemView.findViewById(R.id.tv_item_speed_play_info);
        }
    }
}
