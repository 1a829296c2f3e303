/*
 * Shows projects as rows, each with a name and a multi-line chooser of its subjects, and reports
 * subject picks and change taps to one OnItemClickListener. setData replaces the projects and sets
 * tag. tag decides whether binding preselects the first subject or any subject matching the
 * shared-preference value new_sid. The size given to the constructor only decides whether the
 * first row shows its change button.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class NewSubjectAdapter extends RecyclerView.Adapter {
    List<ProjListBean> info;
    Context mContext;
    private OnItemClickListener mListener;
    private int tag;
    private int size;
    private int positions;
    String name;

    public NewSubjectAdapter(List<ProjListBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size=size;
    }


    public void setData(List<ProjListBean> info, int tag) {
        this.info = info;
        this.tag=tag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the item root are not applied,
        // and RecyclerView assigns default ones.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_subject, null);
        return new ChapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder being bound is also stored in the holder1 field, which each bind overwrites.
        holder1 = (ChapterHolder) holder;
        ProjListBean projList = info.get(position);
        holder1.name.setText(projList.getName());
        List<ProjListBean.SubjectListBean> subjectList = projList.getSubject_list();
        List<String> list = new ArrayList<>();
        // subject_list must be non-null. Its s_name values become the chooser's items in the same
        // order.
        for (int i = 0; i < subjectList.size(); i++) {
            list.add(subjectList.get(i).getS_name());
        }
        // The change button shows only on row 0 and only when size is above 1. For example, size 2
        // shows it on the first row and hides it on all others.
        if (position==0&&size>1){
            holder1.change.setVisibility(View.VISIBLE);
        }else {
            holder1.change.setVisibility(View.GONE);
        }
        holder1.floow.setList(list);
        // With tag 1 the first subject is selected. Otherwise setIndexItemSelected is called for
        // each subject whose s_id equals new_sid, and with no match it is not called at all.
        if (tag==1){
            holder1.floow.setIndexItemSelected(0);
        }else {
            String new_sid = SharePreferentionUtil.getInstance(mContext).getSP("new_sid");
            for (int i = 0; i < subjectList.size(); i++) {
                if (new_sid.equals(String.valueOf(subjectList.get(i).getS_id()))){
                    holder1.floow.setIndexItemSelected(i);
                }
            }
        }

        // mListener has no null check, so setOnItemClickListener must be called before any subject
        // or change tap.
        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int pos, String name) {
                NewSubjectAdapter.this.positions = pos;

                mListener.OnItemClick(pos,name);
            }
        });
        holder1.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                mListener.OnItemClicks(position,v);
            }
        });

    }


    @Override
    public int getItemCount() {
        return info.size();
    }

    ChapterHolder holder1;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final MultiLineChooseLayout floow;
        private final TextView change;

        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
            floow = view.findViewById(R.id.mcl_subject);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos, String name);

        void OnItemClicks(int position, View v);
    }
}
