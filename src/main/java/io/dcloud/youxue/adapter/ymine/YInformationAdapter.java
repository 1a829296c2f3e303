/*
 * Lists message categories from item_u_information, each row showing a title, a name and a red
 * unread marker. The marker shows when un_read is 1 and is hidden with INVISIBLE otherwise. Row
 * taps go to an optional listener set through setOnItemClickListener; with none set, taps do
 * nothing. setData replaces the list by reference and redraws every row, and getItemCount needs it
 * to be non-null.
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
import io.dcloud.youxue.bean.mine.YInformationBean;

import java.util.List;

public class YInformationAdapter extends RecyclerView.Adapter {

    private List<YInformationBean.DataBean> list;
    public Context mContext;
    private Drawable drawable;


    public YInformationAdapter(List<YInformationBean.DataBean> list, Context mContext  ) {
        this.list = list;
        this.mContext = mContext;

    }

    public void setData(List<YInformationBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_information, parent, false);
        return new HandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder creates only HandViewHolder.
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        YInformationBean.DataBean dataBean = list.get(position);
        handViewHolder.tvTitle.setText(dataBean.getTitle());
        handViewHolder.tvName.setText(dataBean.getName());
        // A value of 1 means unread here. INVISIBLE rather than GONE keeps the marker's space in
        // the row when it hides.
        if(dataBean.getUn_read()==1){
            handViewHolder.ivRead.setVisibility(View.VISIBLE);
        }else{
            handViewHolder.ivRead.setVisibility(View.INVISIBLE);
        }
        // The listener captures the position at bind time, which stays current only while rows are
        // redrawn through notify calls or setData.
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClick(v, position);

                }
            }
        });

    }



    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvName;
        ImageView ivRead;
        public HandViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_infomation_title);
            tvName = itemView.findViewById(R.id.tv_infomation_name);
            ivRead = itemView.findViewById(R.id.iv_information_red);
        }
    }

    private YInformationAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(YInformationAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
