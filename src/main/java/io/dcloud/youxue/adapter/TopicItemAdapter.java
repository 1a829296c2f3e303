/*
 * Binds each element of an untyped list to a chapter row that shows a title, a "共N道" question
 * count, a fixed progress text and an empty completion count. Elements of type YTopicBean
 * TpListBean use their n_name and t_sum. Every other element is cast to SubjectListNewBean
 * DataItemBean and uses its name and total. Tapping a row reports the position it was bound at to
 * the OnItemClickListener.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.YTopicBean;
import io.dcloud.youxue.bean.ycourse.SubjectListNewBean;

import java.util.List;

/**
 * Chapter list: one row per DataItemBean (or, for the older ubank home, per YTopicBean TpListBean),
 * showing its name and its total question count.
 */
public class TopicItemAdapter extends RecyclerView.Adapter {
    private static final int FOOT_VIEW = 1;
    //存放章节名的集合
    private List<?> info;
    Context mContext;
    String name;
    private OnItemClickListener mListener;

    public TopicItemAdapter(List<?> info, Context context) {
        this.mContext = context;
        this.info = info;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout parameters from
        // item_data_fragment_list are not applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_data_fragment_list, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChapterHolder) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            Object item = info.get(position);
            // The type is checked for each element, so one list can mix both bean kinds.
            if (item instanceof YTopicBean.DataBean.TpListBean) { //旧版章节
                YTopicBean.DataBean.TpListBean tpListBean = (YTopicBean.DataBean.TpListBean) item;
                chapterHolder.data_sum_up.setText(tpListBean.getN_name());
                chapterHolder.data_item_frequency.setText("共" + tpListBean.getT_sum() + "道");
            } else {
                // Any element that is not a TpListBean must be a DataItemBean, or this cast throws
                // ClassCastException during binding.
                SubjectListNewBean.DataItemBean dataItemBean = (SubjectListNewBean.DataItemBean) item;
                chapterHolder.data_sum_up.setText(dataItemBean.getName());//标题

                chapterHolder.data_item_frequency.setText("共" + dataItemBean.getTotal() + "道");//题目总数
            }
            // Every row gets the same progress text and a blank completion count, whatever its
            // data.
            chapterHolder.data_item_tvProgress.setText("100%");//进度条
            chapterHolder.data_item_number_of_people.setText("");//完成人数

            // The listener is registered again on every bind and captures that bind's position.
            // mListener is called directly, so setOnItemClickListener has to be called before the
            // user can tap a row.
            chapterHolder.re_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(position, v);
                }
            });
        }
    }
    /**
     * Only the reference is swapped here and no redraw is requested, so the caller has to notify
     * the adapter afterwards to show the new list.
     */
    public void setData(List<?> info) {
        this.info = info;
    }
    @Override
    public int getItemViewType(int position) {

        // This falls back to the base type, which is the same for every row, so all rows use the
        // one ChapterHolder layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, since both the count and the binding read it directly.
        return info.size() ;

    }

    /**
     * 继承RecycleView.ViewHolder
     */
    class ChapterHolder extends RecyclerView.ViewHolder {
        private final ImageView data_img;
        private final TextView data_sum_up;
        private final TextView data_item_tvProgress;
        private final TextView data_item_frequency;
        private final TextView data_item_number_of_people;
        private final LinearLayout re_item;

        public ChapterHolder(View view) {
            super(view);
            data_img = view.findViewById(R.id.data_item_img);
            data_sum_up = view.findViewById(R.id.data_item_topic);
            data_item_tvProgress = view.findViewById(R.id.data_item_tvProgress);
            data_item_frequency = view.findViewById(R.id.data_item_frequency);
            data_item_number_of_people = view.findViewById(R.id.data_item_number_of_people);
            re_item = view.findViewById(R.id.re_item);
        }

    }

    public interface OnItemClickListener {
        void OnItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    static class FootHolder extends RecyclerView.ViewHolder {

        private ProgressBar mTvFoot;
        private TextView load_text, load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            this.foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
        }
    }

}
