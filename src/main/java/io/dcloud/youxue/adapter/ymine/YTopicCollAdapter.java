/*
 * Shows a list of YTopicColl.DataBean subject names in a RecyclerView, followed by one fixed
 * footer row. getItemCount reports one more than the data size, and getItemViewType marks that
 * last position as FOOT_VIEW. onCreateViewHolder picks the footer or row layout from that type.
 * Row clicks are forwarded, with their position, to the listener set through
 * setOnItemClickListener.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YTopicColl;

import java.util.List;

/**
 * 显示加载复合的Adapter
 */
public class YTopicCollAdapter extends RecyclerView.Adapter {
    /**
     * View type of the footer. Other rows get the default type 0 from super, so the two never
     * collide.
     */
    private static final int FOOT_VIEW = 1;
    private List<YTopicColl.DataBean> data;
    private Context mContext;

///item点击事件

    private OnItemClickListener mListener;



    public YTopicCollAdapter(Context mContext, List<YTopicColl.DataBean> data) {
        this.mContext = mContext;

        this.data = data;

    }

    public void setData(List<YTopicColl.DataBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            // Inflated without a parent, so the layout's root parameters are not resolved against
            // the RecyclerView.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            ///返回加载的复合布局
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_topic_item, parent, false);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Only data rows reach here. The footer sits at position data.size() and is skipped by
            // the instanceof check.
            YTopicColl.DataBean dataBean = data.get(position);
            myViewHolder.title.setText(dataBean.getSubject_name());


            ///点击条目时回调监听器
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before a row is tapped. The position passed is the
                    // one captured at bind time.
                    mListener.OnItemClick(v, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With 3 entries, positions 0 to 2 are rows and 3 is the
        // footer; an empty list still shows the footer.
        return data.size() + 1;
    }

    /**
     * RecyclerView中的item的点击事件的回调接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is the footer, e.g. position 3 when getItemCount is 4.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView num;

        public MyViewHolder(View view, int viewType) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_topic_item_title);
            num = (TextView) view.findViewById(R.id.tv_topic_item_num);
        }
    }

    /**
     * 加载更多
     *
     */
    static class FootHolder extends RecyclerView.ViewHolder {

        private ProgressBar mTvFoot;
        private TextView load_text;
        private RelativeLayout foot_lin;
        private TextView load_complete;

        public FootHolder(View view) {
            super(view);

            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);

            // The footer is fixed in its final state: the progress bar and loading text are hidden
            // and only the end-of-list message shows.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");


        }
    }
}
