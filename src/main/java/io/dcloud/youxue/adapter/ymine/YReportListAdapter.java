/*
 * Binds report records into the shared feedback row layout. For each record, onBindViewHolder
 * splits contents at its first underscore and puts the text after it in the folding text view. The
 * comma-separated part before it becomes a four-column grid of YFeedItemAdapter tags. The bind
 * also formats the time with DateUtil and hides the picture block.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YReportListBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报记录. Rows use the feedback row layout (item_u_feed) without pictures. YReportActivity sends
 * contents as "types_description" with the types joined by ",", e.g. "A,C_text":
 * the types become tags and the description the folded text.
 */
public class YReportListAdapter extends RecyclerView.Adapter<YReportListAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<YReportListBean.DataChildBean> data;

    public YReportListAdapter(Context mContext, List<YReportListBean.DataChildBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_feed, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        YReportListBean.DataChildBean bean = data.get(position);
        // Null contents is treated as empty, which yields no tags and an empty description.
        String contents = bean.getContents() == null ? "" : bean.getContents();
        // Only the first "_" separates: the description itself may hold more.
        int split = contents.indexOf('_');
        String types = split >= 0 ? contents.substring(0, split) : "";
        String desc = split >= 0 ? contents.substring(split + 1) : contents;
        holder.readMore.setMaxLines(3);
        holder.readMore.setFoldContent(desc);
        holder.time.setText(DateUtil.getStringTimes(bean.getAt()));
        List<String> typeList = new ArrayList<>();
        // Splitting "" or ",A" yields empty pieces, which are dropped so no blank tag cell
        // appears.
        for (String type : types.split(",")) {
            if (!TextUtils.isEmpty(type)) {
                typeList.add(type);
            }
        }
        // A new layout manager and tag adapter are set on every bind, because the holder is
        // recycled across records.
        holder.recy.setLayoutManager(new GridLayoutManager(mContext, 4));
        holder.recy.setAdapter(new YFeedItemAdapter(mContext, typeList));
        holder.linImg.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ExpandTextView readMore;
        final RecyclerView recy;
        final TextView time;
        final LinearLayout linImg;

        MyViewHolder(View itemView) {
            super(itemView);
            readMore = itemView.findViewById(R.id.read_more);
            recy = itemView.findViewById(R.id.rv_item_feed);
            time = itemView.findViewById(R.id.tv_feef_time);
            linImg = itemView.findViewById(R.id.lin_img);
        }
    }
}
