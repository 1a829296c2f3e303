/*
 * Shows the user's collected items as rows, each with its name and a nested list of collected
 * classes built by YCollectCourseTwoAdapter, followed by one footer row that reads that there is
 * no more. The footer scheme matches the download list: the count is the list size plus one, and
 * the last position gets FOOT_VIEW. When a nested class is chosen, the outer handler looks up
 * project info for the row's id through ProjectNameUtill and writes project id, project name,
 * course id and row name into shared preferences. Only after those writes does it forward the call
 * to the handler from setEvent.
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

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.util.ProjectNameUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YCollectCourseAdapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * One entry per collected row; it must not be null, because getItemCount calls size on it.
     */
    private List<YCollProBean.DataBean> list;
    private YCollectCourseAdapter.OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    /**
     * Called after the preference writes on each class tap, with no null check, so it must be set
     * first.
     */
    private EventT vent;
    private Drawable drawable;

    public YCollectCourseAdapter(List<YCollProBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    public interface OnItemClickListener{
        void OnItemClick(View view,int positiom);
    }

    public void setData(List<YCollProBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public YCollectCourseAdapter setEvent(EventT e){
        this.vent=e;
        return YCollectCourseAdapter.this;
    }
    public interface EventT{
        /**
         * Carries the chosen class bean together with the course id and name that the nested
         * adapter reports.
         */
        void joinClass(YCollProBean.DataBean.CollClassListBean bean, int courseId, String name);
    }

    /**
     * The base view type is 0, so content rows get 0 and only the footer gets 1.
     */
    private static final int FOOT_VIEW = 1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 进行判断显示类型，来创建返回不同的View
        if (i == FOOT_VIEW) {
            View v =  View.inflate(mContext,R.layout.foot_item_layout,null);
            return new FootHolder(v);

        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course, viewGroup, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Footer rows need no binding, since FootHolder sets its text in its constructor.
    if (holder instanceof HandViewHolder){
        final HandViewHolder hand = (HandViewHolder) holder;
        // Captured as final so the nested handler can use this row's name when it is tapped.
        final YCollProBean.DataBean dataBean = this.list.get(position);
        String course_name = dataBean.getName();//课程的名字

        hand.collect_course_text.setText(course_name);

        List<YCollProBean.DataBean.CollClassListBean> data_list = list.get(position).getColl_class_list();

        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // row's classes.
        YCollectCourseTwoAdapter yCollectCourseTwoAdapter = new YCollectCourseTwoAdapter(data_list,mContext);
        hand.collect_course_recyclerView.setLayoutManager(new
                LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        hand.collect_course_recyclerView.setAdapter(yCollectCourseTwoAdapter);
        yCollectCourseTwoAdapter.setEvent(new YCollectCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(YCollProBean.DataBean.CollClassListBean bean, int courseId, String name) {
                // The id is read from the list at tap time using the bind-time position. The
                // course name below comes from the DataBean captured at bind.
                int id = list.get(position).getId();
                    List projectInfo = ProjectNameUtill.getProjectInfo(mContext, id);
                    // A non-empty result must hold at least two entries, because index 0 is stored
                    // as the project id and index 1 as the name. With an empty result, both keys
                    // keep whatever they held before.
                    if (projectInfo.size() != 0){
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingProId", projectInfo.get(0) + "");
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingName", projectInfo.get(1).toString());
                    }
                    // The int id is stored as text, so a courseId of 12 is saved as "12".
                    SharePreferentionUtil.getInstance(DWApplication.getContext())
                            .putSP("courseId",courseId+"");
                    SharePreferentionUtil.getInstance(DWApplication.getContext())
                            .putSP("course",dataBean.getName());
                // This runs after all the preference writes, so the handler can already read the
                // new values.
                vent.joinClass(bean ,courseId,name);
            }
        });
          }

    }


    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;


        public HandViewHolder(View view){
            super(view);

            collect_course_text = (TextView) view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.rv_collect_course);

        }

    }

    public void setOnItemClickListener(YCollectCourseAdapter.OnItemClickListener listener){
        this.mListener=listener;
    }


    @Override
    public int getItemCount() {
        // Two collected rows give 3 items: positions 0 and 1 are content and 2 is the footer. An
        // empty list shows only the footer.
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
         * Always shows the finished state: the spinner and loading text are hidden and the no-more
         * text is visible.
         */
        static class FootHolder extends RecyclerView.ViewHolder {

            private ProgressBar mTvFoot;
            private TextView load_text;
            private TextView load_complete;
            private RelativeLayout foot_lin;

            public FootHolder(View itemView) {
                super(itemView);
                mTvFoot =  itemView.findViewById(R.id.mtv_foot);
                load_text =  itemView.findViewById(R.id.load_text);
                load_complete =  itemView.findViewById(R.id.load_complete);



                mTvFoot.setVisibility(View.GONE);
                load_text.setVisibility(View.GONE);

                foot_lin =  itemView.findViewById(R.id.foot_lin);

                    load_complete.setVisibility(View.VISIBLE);
                    load_complete.setText("没有更多了～");

            }
        }

}
