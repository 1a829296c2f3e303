/*
 * Shows downloaded courses as rows, each with the course title and a nested vertical list of that
 * course's subjects built by YAlreadyDownloadTwoAdapter, then one extra footer row that reads that
 * there is no more. getItemCount adds one to the list size and getItemViewType marks the last
 * position as the footer, so onCreateViewHolder inflates the footer there and onBindViewHolder
 * binds only course rows. A tap in a nested list is forwarded to the handler given through
 * setEvent with that subject's download records, title and id.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.NewDownLoadInfo;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YAlreadyDownloadAdapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * One entry per course row; adapter position i maps to index i for every i below the size. It
     * must not be null, because getItemCount calls size on it.
     */
    private List<NewDownLoadInfo.CourseBeanList> list;
    private YAlreadyDownloadAdapter.OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    /**
     * Receives every nested subject tap and is called without a null check, so setEvent must run
     * before any subject row can be tapped.
     */
    private EventT vent;
    private Drawable drawable;

    public YAlreadyDownloadAdapter(List<NewDownLoadInfo.CourseBeanList> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int positiom);
    }

    /**
     * Swaps the list reference and redraws every row, the footer included.
     */
    public void setData(List<NewDownLoadInfo.CourseBeanList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter itself so the call can be chained after construction.
     */
    public YAlreadyDownloadAdapter setEvent(EventT e) {
        this.vent = e;
        return YAlreadyDownloadAdapter.this;
    }

    public interface EventT {
        void joinClass(List<DownloadInfo> downloadInfos, int position, String subjectTitle, String subjectId);
    }

    /**
     * The base getItemViewType returns 0, so course rows get type 0 and only the footer gets 1.
     */
    private static final int FOOT_VIEW = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 进行判断显示类型，来创建返回不同的View
        if (i == FOOT_VIEW) {
            // Inflated with no parent, so layout parameters declared on the footer layout's root
            // are not applied.
            View v = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(v);

        }
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_already_download, viewGroup, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are skipped here because FootHolder fixes its content once, in its
        // constructor.
        if (holder instanceof HandViewHolder) {
            final HandViewHolder hand = (HandViewHolder) holder;
            String course_name = this.list.get(position).getCourseTitle();

            hand.collect_course_text.setText(course_name);

            final List<NewDownLoadInfo.CourseBeanList.SubjectListData> data_list = list.get(position).getSubjectListData();


            // A null subject list clears the nested RecyclerView's adapter for this bind.
            if (data_list != null) {

                // A fresh nested adapter and layout manager on every bind keep a recycled row from
                // showing the previous course's subjects.
                YAlreadyDownloadTwoAdapter yAlreadyDownloadTwoAdapter = new YAlreadyDownloadTwoAdapter(data_list, mContext);
                hand.collect_course_recyclerView.setLayoutManager(new
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                hand.collect_course_recyclerView.setAdapter(yAlreadyDownloadTwoAdapter);
                // The subject title and subject id arrive as the last two arguments of
                // EventT.joinClass, in that order.
                yAlreadyDownloadTwoAdapter.setEvent(new YAlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> downloadInfos, int subjectPosition, String subjecttitle, String subjectId) {
                        // the course position is reported, not the subject position
                        vent.joinClass(downloadInfos, position, subjecttitle, subjectId);
                    }
                });
            } else {
                hand.collect_course_recyclerView.setAdapter(null);
            }


        }

    }


    /**
     * Holds the course title view and the nested subject list, looked up once per inflated row.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;


        public HandViewHolder(View view) {
            super(view);

            collect_course_text = (TextView) view.findViewById(R.id.tv_already_download);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_already_download);

        }

    }

    public void setOnItemClickListener(YAlreadyDownloadAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        // Three courses give 4 items: positions 0 to 2 are courses and 3 is the footer. An empty
        // list still shows the footer.
        return this.list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }


    /**
     * Always shows the finished state: the spinner and loading text are hidden and only the
     * no-more text is visible.
     */
    static class FootHolder extends RecyclerView.ViewHolder {

        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = itemView.findViewById(R.id.mtv_foot);
            load_text = itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);


            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            foot_lin = itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");

        }
    }

}
