/*
 * Lists practice records in a RecyclerView. Each row shows the record's formatted time, its name,
 * a project label read from shared preferences, and a category label chosen from the record's type
 * id. The caller supplies the list at construction and can swap it with setData, which redraws
 * every row. A tap on a row's container is forwarded with the bound position to the listener
 * registered through setOnItemClickListener.
 */
package io.dcloud.youxue.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.YRecodeBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.List;

public class YRecodeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference and read on every bind and count, so it must be non-null before the
     * adapter is attached.
     */
    private List<YRecodeBean.DataBean.TTnlogListBean> data;
    private OnItemClickListener mListener;

    public YRecodeAdapter(Context context, List<YRecodeBean.DataBean.TTnlogListBean> data) {
        this.mContext = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_u_recode, parent, false);
        return new MyViewHolder(inflate, viewType);
    }

    public void setData(List<YRecodeBean.DataBean.TTnlogListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            String stringTime = DateUtil.getStringTime(data.get(position).getAt());
            viewHolder.time.setText(stringTime);
            viewHolder.name.setText(data.get(position).getSname());
            // Every row gets the same project label, the stored value under key new_name, which is
            // read again on each bind.
            SharePreferentionUtil instance = SharePreferentionUtil.getInstance(mContext);
            String new_name = instance.getSP("new_name");
            viewHolder.project.setText(new_name);
            // Type ids map to labels: 1 past papers, 2 chapter exercises, 3 mock papers, 6 monthly
            // exam, 7 frequently missed questions and 8 frequent exam points. Any other id, such
            // as 4 or 5, shows the "other" label.
            int type = data.get(position).getType_id();
            if (type == 1) {
                viewHolder.type.setText("历年真题");
            } else if (type == 2) {
                viewHolder.type.setText("章节练习题");
            } else if (type == 3) {
                viewHolder.type.setText("模拟试卷");
            } else if (type == 6) {
                viewHolder.type.setText("月考");
            } else if (type == 7) {
                viewHolder.type.setText("高频错题");
            } else if (type == 8) {
                viewHolder.type.setText("高频考点");
            } else {
                viewHolder.type.setText("其他");
            }
            // A fresh click listener is set on each bind, so it carries the position of the row
            // now bound. setOnItemClickListener must have been called before a tap arrives.
            viewHolder.lin_recode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView time, type, project, name;
        private final LinearLayout lin_recode;

        public MyViewHolder(View view, int viewType) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_recode_time);
            type = (TextView) view.findViewById(R.id.tv_recode_type);
            project = (TextView) view.findViewById(R.id.tv_recode_project);
            name = (TextView) view.findViewById(R.id.tv_recode_name);
            lin_recode = (LinearLayout) view.findViewById(R.id.ll_item_u_recode);

        }
    }

    /**
     * Receives the tapped container view and the row's bound position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
