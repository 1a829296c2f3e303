/*
 * Lists projects, each row showing its name and its subjects in a MultiLineChooseLayout, and
 * passes subject and change taps to one OnItemClickListener. The selected subject is the first one
 * when tag is 1, otherwise the one whose id matches the saved "stuSelectId" preference. The change
 * control appears only on the first row, and only when the constructor's size is above 1.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YStuAllProAdapter extends RecyclerView.Adapter {
    List<ProjListBean> info;
    Context mContext;
    String name;
    /**
     * Set only in the constructor; decides whether the first row shows the change control.
     */
    private int size;
    /**
     * Set only by setData; before that it is 0, so selection comes from preferences.
     */
    private int tag;
    private ChapterHolder holder1;
    private OnItemClickListener mListener;
    /**
     * Index of the subject tapped last in any row.
     */
    private int positions;

    public YStuAllProAdapter(List<ProjListBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    /**
     * With targe 1, every row selects its first subject on the next bind.
     */
    public void setData(List<ProjListBean> info, int targe) {
        this.info = info;
        this.tag = targe;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_subject, parent, false);

        return new ChapterHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        holder1 = (ChapterHolder) viewHolder;
        String name = info.get(i).getName();
        holder1.name.setText(name);
        List<ProjListBean.SubjectListBean> subject_list = info.get(i).getSubject_list();
        List<String> list = new ArrayList<>();
        for (int j = 0; j < subject_list.size(); j++) {
            list.add(subject_list.get(j).getS_name());
            Log.e("tag", "onBindViewHolder: " + subject_list.get(j).getS_name());
        }
        // Other rows hide the control again, as in the inflated layout.
        if (i == 0 && size > 1) {
            holder1.change.setVisibility(View.VISIBLE);
        } else {
            holder1.change.setVisibility(View.GONE);
        }
        holder1.floow.setList(list);
        // Choosing a selection on each bind means a recycled row does not keep the previous row's
        // choice.
        if (tag == 1) {
            holder1.floow.setIndexItemSelected(0);
        } else {
            String stuSelectId = SharePreferentionUtil.getInstance(mContext).getSP("stuSelectId");
            for (int j = 0; j < subject_list.size(); j++) {
                // A saved "12" selects the subject with s_id 12. If several match, the last one is
                // selected, and if none match, this code selects nothing.
                if (stuSelectId.equals(String.valueOf(subject_list.get(j).getS_id()))) {
                    holder1.floow.setIndexItemSelected(j);
                }
            }
        }
        // mListener is called without a null check, so setOnItemClickListener must be called
        // before any tap.
        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int positio, String data) {
                positions = positio;
                mListener.OnItemClick(positio, data);
            }
        });
        holder1.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row index i and the tapped view.
                mListener.OnItemClicks(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final MultiLineChooseLayout floow;
        private final TextView name, change;

        public ChapterHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.mcl_subject);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 定義接口 寫方法
     */
    public interface OnItemClickListener {
        void OnItemClick(int position, String strname);

        void OnItemClicks(int position, View view);
    }


}
