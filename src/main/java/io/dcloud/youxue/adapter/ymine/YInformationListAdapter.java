/*
 * Lists single messages from item_u_information_list, each showing a formatted time, a title and a
 * red dot. The flag reads the other way from YInformationAdapter: is_read equal to 1 hides the dot
 * with INVISIBLE, and any other value shows it. Row taps go, with the bound position, to an
 * optional listener. setData swaps the list by reference and redraws every row.
 */
package io.dcloud.youxue.adapter.ymine;

import android.annotation.SuppressLint;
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
import io.dcloud.youxue.bean.mine.YInformationListBean;
import io.dcloud.youxue.util.DateUtil;

import java.util.List;

public class YInformationListAdapter extends RecyclerView.Adapter {

    private List<YInformationListBean.DataBean> list;
    public Context mContext;
    private Drawable drawable;


    public YInformationListAdapter(List<YInformationListBean.DataBean> list, Context mContext  ) {
        this.list = list;
        this.mContext = mContext;

    }

    public void setData(List<YInformationListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_information_list, parent, false);
        return new HandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever creates HandViewHolder.
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        YInformationListBean.DataBean dataBean = list.get(position);
        // The time text comes from DateUtil.getStringTimess, a different helper from the
        // getStringTimes used by the feedback list.
        String stringTimess = DateUtil.getStringTimess(dataBean.getAt());
        handViewHolder.tvTime.setText(stringTimess);
        handViewHolder.tvTitle.setText(dataBean.getTitle());
        // Any value other than 1, such as 0, counts as unread and shows the dot. Both branches set
        // visibility, so a recycled holder never keeps a stale dot.
        if(dataBean.getIs_read()==1){
            handViewHolder.ivRed.setVisibility(View.INVISIBLE);
        }else{
            handViewHolder.ivRed.setVisibility(View.VISIBLE);
        }
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter work before or without setOnItemClickListener.
                if (mListener != null) {
                    mListener.OnItemClick(v, position);

                }
            }
        });

    }



    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        ImageView ivRed;
        public HandViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_information_list_time);
            tvTitle = itemView.findViewById(R.id.tv_information_list_title);
            ivRed = itemView.findViewById(R.id.iv_information_list_red);
        }
    }

    private YInformationListAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(YInformationListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
