/*
 * Shows the user's collected courses in a RecyclerView with one footer row at the end, and
 * supports an edit mode in which rows are checked and the checked ones are deleted on the server.
 * A Boolean flag list, kept at the same indexes as the data list, holds each row's checked state.
 * Row taps, selectAll and unSelectAll change it, and getchecked recounts it to refresh the delete
 * and select-all labels handed in by the activity. deletingData posts the checked ids and, on a
 * success code, removes those rows from both lists on the UI thread, recounts, and closes the
 * activity a second later if nothing is left.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.mine.YCollListBean;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YCollectCourseListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Set only through setGuan; when true, every bound row shows the checkbox image in place of
     * the course image.
     */
    private boolean isSelect;
    /**
     * Checked flags, one per data row at the same index. The constructor and setData keep it at
     * least as long as list, which initCheck, deletingData and onBindViewHolder rely on when they
     * index it by row position.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private List<YCollListBean.DataBean> list;
    private TextView toolbarRightTest, all, deletetext;
    private RelativeLayout collectCourseListRl;
    /**
     * View type for the last position; ordinary rows get RecyclerView's default type 0, so the two
     * never collide.
     */
    private static final int FOOT_VIEW = 1;
    private OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private YCollectCourseListActivity activity;
    /**
     * Every starting row begins unchecked. A null list creates no flags, and setData pads them
     * later.
     */
    public YCollectCourseListAdapter(YCollectCourseListActivity activity, List<YCollListBean.DataBean> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        this.activity = activity;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * initCheck sets the flags and refreshes the labels; notifyDataSetChanged then redraws every
     * checkbox icon from the flags.
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {

        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Loops over list.size(), not booleanlist.size(), so any padded flags past the end of list
     * keep their old value.
     */
    public void initCheck(boolean isChecked) {
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, isChecked);
        }
        getchecked();
    }

    /**
     * Counts the true flags and updates the labels to match. Example: flags [T,F,T] give 2, so the
     * delete label reads "删除(2)" and is enabled, and because 2 differs from a list of 3 the
     * select-all label reads "全选". The count is also returned to the caller.
     */
    public int getchecked() {
        int checkedCount = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    checkedCount += 1;
                }
            }
        }
        // A copy is needed because checkedCount is reassigned in the loop, and an anonymous
        // Runnable may only capture effectively final locals.
        int finalCheckedCount = checkedCount;


        // Posted to the UI thread so that the labels are updated there whichever thread calls
        // this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalCheckedCount > 0) {
                    deletetext.setText("删除(" + finalCheckedCount + ")");
                    deletetext.setEnabled(true);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.datadeepprogressbar));
                }else{
                    deletetext.setText("删除");
                    deletetext.setEnabled(false);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
                }

                // An empty list with no checks also matches (0 == 0), so the label then shows
                // "取消全选".
                if (list.size() == finalCheckedCount) {
                    all.setText("取消全选");
                } else {
                    all.setText("全选");
                }
            }
        });


        return checkedCount;
    }

    /**
     * Builds a comma-joined id string from the checked rows, for example "3,7". Rows are not
     * removed here; removal waits for the server's success code.
     */
    public void deletingData() {// 删除选中的收藏课程
        List<String> idlist = new ArrayList<>();
        StringBuilder str = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // The null test skips a flag slot that holds null instead of a Boolean.
            if (null != booleanlist.get(i) && booleanlist.get(i)) {
                if (str.length() == 0) {
                    str.append(list.get(i).getColl_sid());
                } else {
                    str.append("," + list.get(i).getColl_sid());
                }
            }
        }

        // The stored token is sent as the Authorization header value exactly as read, with no
        // prefix added.
        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");

        OkHttpClient okHttpClient = io.dcloud.youxue.model.ApiServiceManager.getClient();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JsonObject jsonObject = new JsonObject();
        // The body is a JSON object with one string field holding the joined ids. With nothing
        // checked the field is an empty string, and the request is still sent.
        jsonObject.addProperty("play_ids", str.toString());
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        String cl = "https://student.api.school.example/stu-center/collect_course/del";
        Request request = new Request.Builder()
                .url(HttpUrl.parse(cl).newBuilder().build())
                .addHeader("Authorization", token)
                .post(body)
                .build();

        // enqueue runs the call asynchronously, and its callbacks arrive off the main thread. That
        // is why the toast and all list changes below are posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once. It is parsed into GlobalBean, and only code 0
                // changes anything; any other code leaves the lists and labels as they were.
                final String data = response.body().string();
                Gson g = new Gson();
                GlobalBean globalBean = g.fromJson(data, GlobalBean.class);
                if (globalBean.getCode() == 0) {
                    // The lists are changed on the UI thread so that the adapter's data never
                    // shifts while the RecyclerView is laying out.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                    int removedCount = 0;
                    // Each list.remove shifts later rows down one index, so i is stepped back to
                    // re-check the row that moved into slot i. Both lists lose the same index to
                    // stay aligned. Example: flags [T,T,F] remove the first two rows, and
                    // removedCount becomes 2.
                    for (int i = 0; i < list.size(); i++) {
                        if (null != booleanlist.get(i)) {
                            if (booleanlist.get(i)) {
                                list.remove(i);
                                booleanlist.remove(i);
                                i--;
                                removedCount += 1;
                            }
                        }
                    }

                            // A full refresh is used because the removed rows may sit at scattered
                            // positions.
                            notifyDataSetChanged();
                            // removedCount stays 0 when the server accepted the call but nothing
                            // was selected.
                            if (removedCount == 0) {
                                Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                            }

                    // Recounting after removal resets the delete label to its disabled state.
                    // getDataSize then checks whether the list is now empty.
                    getchecked();
                    getDataSize();
                        }
                    });
                }
            }
        });

    }

    /**
     * Acts only when list is non-null and empty. After 1000 ms it hides the list container, resets
     * the toolbar text to "编辑", hides the toolbar text and finishes the activity.
     */
    public void getDataSize() {

        if (list != null && list.size() == 0) {
            collectCourseListRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                    activity.finish();
                }
            }, 1000);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    /**
     * Switches between the checkbox layout and the course-image layout without changing any
     * checked flag.
     */
    public void setGuan(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }


    /**
     * Replaces the list reference and pads the flag list with false up to the new size. Existing
     * flags stay at their indexes, and extra flags are not trimmed.
     */
    public void setData(List<YCollListBean.DataBean> list) {
        this.list = list;
        if (list != null) {
            while (booleanlist.size() < list.size()) {
                booleanlist.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is inflated with no parent, so its root takes no layout params from the
     * RecyclerView. Rows are inflated against the parent without attaching to it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == FOOT_VIEW) {
            view = View.inflate(mContext, R.layout.foot_item_layout, null);
            viewHolder = new YCollectCourseListAdapter.FootHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_collect_course_list, viewGroup, false);
            viewHolder = new HandViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The footer holder fails this test, so it gets no binding.
        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) viewHolder;
            final YCollListBean.DataBean bean = list.get(i);

            handViewHolder.collect_course_list_text.setText(bean.getColl_name());
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            handViewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Edit mode is detected only from the toolbar text being "取消". Outside it, a
                    // tap is passed to the listener with the bound position.
                    if (toolbarRightTest.getText().equals("取消")) {
                        // Toggles the flag, refreshes the labels through getchecked, and swaps
                        // this holder's icon directly without notifying the adapter.
                        booleanlist.set(i, !booleanlist.get(i));
                        Log.e("tag", "onClick: " + i + "===" + list.get(i).getColl_name());
                        Boolean o = booleanlist.get(i);
                        if (null != o) {
                            getchecked();
                            if (o) {
                                handViewHolder.select.setImageResource(R.mipmap.u_collect_course_list_checked_img);
                            } else {
                                handViewHolder.select.setImageResource(R.mipmap.u_collect_course_list_unchecked_img);
                            }
                            handViewHolder.select.setTag(booleanlist.get(i));
                        }

                    } else {
                        if (mListener != null) {
                            mListener.OnItemClick(v, i);
                        }


                    }
                }
            });
            // The icon is set from the flag on every bind, so a recycled holder never keeps a
            // previous row's check state.
            if (booleanlist.get(i)) {
                handViewHolder.select.setImageResource(R.mipmap.u_collect_course_list_checked_img);
            } else {
                handViewHolder.select.setImageResource(R.mipmap.u_collect_course_list_unchecked_img);
            }
            if (isSelect) {
                handViewHolder.course_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {

                handViewHolder.course_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);

            }

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * One extra slot for the footer, so an empty list still shows one row.
     */
    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // page equals size + 1 only when position equals list.size(). Example: with 3 courses,
        // positions 0–2 are rows and position 3 is the footer.
        int page = position + 1;
        if (page == list.size() + 1) {
            //底部视图
            return FOOT_VIEW;
        }


        int itemViewType = super.getItemViewType(position);
        return itemViewType;
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;

        ImageView select,
                course_img;
        RelativeLayout lin;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);

            collect_course_list_text = itemView.findViewById(R.id.collect_course_list_text);
            select = itemView.findViewById(R.id.iv_collect_course_list);
            lin = itemView.findViewById(R.id.li_collect_courst_rela);
            course_img = itemView.findViewById(R.id.collect_course_list_play_img);


        }
    }

    //foot布局
    static class FootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private TextView load_text, load_complete;

        /**
         * The footer always shows the end-of-list text "没有更多了～", with the progress bar and loading
         * text hidden.
         */
        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");


        }
    }

}
