/*
 * Lists past-exam papers from SubjectListNewBean DataItemBean entries, one layout_zhen card per
 * paper. Each card shows a fixed start icon, the paper's name and "共N道" with its total, and clears
 * the time and exit texts. setData replaces the list and redraws it. A tap on a card reports the
 * view and its bound position to the OnItemClickListener.
 */
package io.dcloud.youxue.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.SubjectListNewBean;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {

    //存放章节名的集合
    private List<SubjectListNewBean.DataItemBean> info;
    Context mContext;
    String name;
    private OnItemClickListener mListener;
    /**
     * This field holds whichever holder was bound most recently. It is overwritten on every
     * onBindViewHolder, so it does not stay tied to one row.
     */
    private ChapterHolder holder1;


    public PreviousPastAdapter(List<SubjectListNewBean.DataItemBean> info, Context context) {
        this.mContext = context;
        this.info = info;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with a null root, so the RecyclerView does not size it from the
        // layout's own root parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zhen,
                null);
        return new ChapterHolder(view);
    }

    /**
     * Unlike a bare field swap, this call redraws the list, so a new set of papers shows up at
     * once.
     */
    public void setData(List<SubjectListNewBean.DataItemBean> info) {
        this.info = info;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder this adapter builds is a ChapterHolder, so this cast always works.
        holder1 = (ChapterHolder) holder;

        SubjectListNewBean.DataItemBean dataBean = info.get(position);

        // The start icon is set again on every bind, so a recycled card never keeps a drawable
        // from an earlier use.
        holder1.data_img.setBackground(mContext.getResources().getDrawable(R.mipmap.iv_zhen_data_begin));
        holder1.data_title.setText(dataBean.getName());//标题
        holder1.data_sum_up.setText("共" + dataBean.getTotal() + "道");//题目总数
        holder1.data_under.setText("");//规定时间
        holder1.data_next.setText("");//退出


        // The click target is the whole ll_zhen_all card. The position passed on is the one from
        // this bind, and mListener must be set before taps arrive.
        holder1.lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.OnItemClick(v, position);


            }
        });

    }

    @Override
    public int getItemCount() {
        return info.size();//RecyclerView长度
    }

    /**
     * 继承RecycleView.ViewHolder
     */
    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView data_title;
        private final ImageView data_img;
        private final TextView data_sum_up;
        private final TextView data_under;
        private final TextView data_next;
        private final LinearLayout lin_all;

        public ChapterHolder(View view) {
            super(view);
            data_title = view.findViewById(R.id.data_title);
            data_img = view.findViewById(R.id.data_img);
            data_sum_up = view.findViewById(R.id.data_sum_up);
            data_under = view.findViewById(R.id.data_under);
            data_next = view.findViewById(R.id.data_next);

            lin_all = view.findViewById(R.id.ll_zhen_all);

        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


}
