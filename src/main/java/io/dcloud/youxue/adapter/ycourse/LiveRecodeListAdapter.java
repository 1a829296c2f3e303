/*
 * Lists recorded live sessions; each row shows the session name, its completion rate as a
 * percentage and its length formatted from a seconds count. Data arrives through the constructor
 * or setData, which redraws every row. A tap on a row is passed with its position to the listener
 * set through setOnItemClickListener, if there is one.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.ClassAllRecodeBean;
import io.dcloud.youxue.util.DateUtil;

import java.util.List;

public class LiveRecodeListAdapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * Read on every bind and count. It must be non-null, since getItemCount reads its size
     * directly.
     */
    private List<ClassAllRecodeBean.Data.DataChild> list;
    private Drawable d;
    private OnItemClickListener mListener;

    public LiveRecodeListAdapter(List<ClassAllRecodeBean.Data.DataChild> list, Context mContext) {
        super();
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<ClassAllRecodeBean.Data.DataChild> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_live_recode,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only HandViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) holder;
            final ClassAllRecodeBean.Data.DataChild playClBean = list.get(position);
            handViewHolder.tv_item_live_recode_name.setText(playClBean.getName());
            // The rate is shown as stored with a percent sign appended, so 85 gives 完播率：85%.
            handViewHolder.tv_item_live_recode_lv.setText("完播率：" + playClBean.getDone_rate() + "%");
            // The duration text comes from DateUtil.convertSeconds on the raw seconds value,
            // prefixed with the duration label.
            String times = DateUtil.convertSeconds(playClBean.getSeconds());
            handViewHolder.tv_item_live_recode_time.setText("时长：" + times);

            ((HandViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap made before any listener is set is ignored rather than failing.
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }
            });
        }


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_live_recode_name, tv_item_live_recode_lv, tv_item_live_recode_time;

        public HandViewHolder(View itemView) {
            super(itemView);
            tv_item_live_recode_name = itemView.findViewById(R.id.tv_item_live_recode_name);
            tv_item_live_recode_time = itemView.findViewById(R.id.tv_item_live_recode_time);
            tv_item_live_recode_lv = itemView.findViewById(R.id.tv_item_live_recode_lv);

        }

    }

    /**
     * Receives the tapped row view and the position it was bound to.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
