/*
 * Lists downloaded videos, followed by a fixed end-of-list footer, with an edit mode for selecting
 * and deleting them. A parallel list of Boolean flags holds one selection state per download and
 * is rebuilt whenever the data changes. selectAll, unSelectAll, row clicks and deletingData all
 * change these flags and then call getchecked, which recounts them and updates the host's delete
 * and select-all views passed into the constructor. Outside edit mode, a row click opens
 * NewSpeedPlayActivity for local playback, and after a deletion getDataSize hides the editing
 * controls once nothing remains.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 云课程下载已下载列表适配器.
 */
public class YDownloadCourseListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<DownloadInfo> list;

    //这个是脚部的视图;
    private static final int FOOT_VIEW = 1;
    private OnItemClickListener mListener;

    /**
     * When true, rows show the checkbox in place of the play icon; it is set through setGuan.
     */
    private boolean isSelect;
    /**
     * Holds one flag per entry of list, in the same order. Every index-based read relies on both
     * lists having equal length, which the constructor, setData and deletes maintain together.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * These host views (toolbar button, select-all, delete and bottom panel) are written directly
     * by the adapter: their text, enabled state, colour and visibility.
     */
    private final TextView toolbarRightTest;
    private final TextView all;
    private final TextView deletetext;
    private final RelativeLayout collectCourseListRl;
    private Drawable drawable;
    private RoundedBackgroundSpan span;


    /**
     * 传递进去的是已下载的列表.
     *
     * @param list    List<DownloadInfo>
     * @param context Context
     */
    public YDownloadCourseListAdapter(List<DownloadInfo> list
            , Context context
            , TextView toolbarRightTest
            , TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        mContext = context;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        // A null list adds no flags, but getItemCount and the other readers still need a non-null
        // list before they run.
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }


    }

    //更新数据;
    public void setData(List<DownloadInfo> list) {
        this.list = list;
        // The flags are rebuilt as all false, so any selection made before the new data arrives is
        // dropped.
        if (booleanlist != null) {
            booleanlist.clear();

        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Switches every row between normal and edit display; it changes only visibility, not the
     * flags.
     */
    public void setGuan(boolean b) {
        isSelect = b;

        notifyDataSetChanged();
    }


    public void selectAll() {
        //先初始化下，然后在全部更新;
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        //先初始化下，然后在全部更新;
        initCheck(false);
        notifyDataSetChanged();
    }

    //布尔值的初始化;
    public void initCheck(boolean check) {
        // Sets each flag to check; an empty list is left untouched, and getchecked still runs so
        // the buttons match the flags.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.set(i, check);
            }
        }
        //每一次变动一下就要监听下，选中的数量;
        getchecked();
    }

    public int getchecked() {
        int i = 0;
        if (booleanlist != null) {
            for (int j = 0; j < booleanlist.size(); j++) {
                if (booleanlist.get(j)) {
                    i++;
                }
            }
        }


        // With n flags set, the delete button reads 删除(n), is enabled and uses the deep colour;
        // with none, it reads 删除, is disabled and uses the thin colour.
        if (i > 0) {
            deletetext.setText("删除(" + i + ")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.datadeepprogressbar));

        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
        }

        // All-selected is judged by comparing the count with list.size(); with an empty list both
        // are 0, so the button also reads 取消全选.
        if (list.size() == i) {
            //全选;
            all.setText("取消全选");

        } else {
            all.setText("全选");

        }


        return i;
    }

    /**
     * Order matters: deletes shrinks both lists first, getchecked then recounts against the
     * shorter lists, and getDataSize hides the controls if nothing is left. The returned value is
     * the number of remaining downloads.
     */
    public int deletingData() {

        //删除选中的数据;
        deletes();

        getchecked();
        //获取剩余数据的大小，如果是0，那么要隐藏；
        getDataSize();
        return list.size();
    }


    private void deletes() {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {


            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                DownloadInfo downloadInfo = list.get(i);
                // DownloadController.deleteDownloadingInfo is called with true for each selected
                // entry before that entry is removed from the adapter's lists.
                DownloadController.deleteDownloadingInfo(downloadInfo, true);
                Log.i("dwdemo", "删除已下载视频成功：");

                // Removing at i shifts the next entry into i, so i-- makes the loop test that
                // entry next. With flags true, true, false, the loop removes index 0 twice, keeps
                // the last entry and counts 2.
                list.remove(i);
                booleanlist.remove(i);
                i--;//这里一定要减一哦;
                num++;
            }
        }
        notifyDataSetChanged();
        // The toast appears only when no flag was set; deletingData still returns the unchanged
        // count in that case.
        if (num == 0) {
            Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }


        View taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_download_course_list, parent, false);
        return new HandViewHolder(taskView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            //设置数据为标题;
            String title = list.get(position).getTitle();
            final DownloadInfo downloadInfo = list.get(position);

            handViewHolder.collect_course_list_text.setText(title);


            //观看进度,为0时不显示;
            String schedule = list.get(position).getSchedule();
            // The schedule is shown as a percentage unless it is null, empty or exactly 0; for
            // example, 35 shows 已看:35%.
            if (!TextUtils.isEmpty(schedule)) {
                if (schedule.equals("0")) {
                    handViewHolder.collect_course_list_look.setText("");
                } else {
                    handViewHolder.collect_course_list_look.setText("已看:" + schedule + "%");
                }
            } else {
                handViewHolder.collect_course_list_look.setText("");

            }

            //时间;
            String videoTime = downloadInfo.getVideoTime();
            // videoTime must hold a decimal integer, because Integer.valueOf throws on anything
            // else; DateUtil.convertSeconds formats the number for the 时长 label.
            if (videoTime != null) {
                int time = Integer.valueOf(videoTime);
                String s = DateUtil.convertSeconds(time);
                handViewHolder.collect_course_list_time.setText("时长:" + s);
            } else {
                handViewHolder.collect_course_list_time.setText("");
            }


            //获取已缓存的大小
            long end = downloadInfo.getEnd();

            Log.e("tag", "refreshData:1111111 end1" + end + title + "====" + Formatter.formatFileSize(mContext, end));
            // Formatter.formatFileSize renders the byte count with a unit such as KB or MB; zero
            // or negative values show nothing.
            if (end > 0L) {
                handViewHolder.collect_course_list_internet_speed.setText(Formatter.formatFileSize(mContext, end));
            } else {
                handViewHolder.collect_course_list_internet_speed.setText("");
            }

            // The listener uses the position captured at bind time. After deletions,
            // notifyDataSetChanged in deletes rebinds the rows, so the index again matches the
            // shrunken lists.
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //编辑状态下切换选中，否则跳转播放视频;
                    if (toolbarRightTest.getText().equals("取消")) {
                        //编辑状态，反选;
                        booleanlist.set(position, !booleanlist.get(position));
                        // The new flag is the inverse of the stored flag, and the
                        // checkbox is then set to match, so the two stay in step. Edit mode is
                        // recognised only by the toolbar text reading "取消".
                        if (booleanlist.get(position)) {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.u_collect_course_list_checked_img));
                        } else {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.u_collect_course_list_unchecked_img));
                        }
                        //重新设置下;
                        handViewHolder.select.setChecked(booleanlist.get(position));
                        getchecked();//用来刷新数据的;
                    } else {
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        final DownloadInfo downloadInfo = list.get(position);
                        intent.putExtra("videoId", downloadInfo.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", downloadInfo.getTitle());
                        intent.putExtra("format", downloadInfo.getFormat());
                        intent.putExtra("years", downloadInfo.getYears());
                        intent.putExtra("downloadInfo", downloadInfo);
                        intent.putExtra("downloadPosition", position);
                        // The stored current time is divided by 1000 with integer division, so
                        // 95500 becomes 95.
                        intent.putExtra("time", downloadInfo.getCurrentTime() / 1000);
                        intent.putExtra("path", downloadInfo.getDownloadPath());
                        mContext.startActivity(intent);
                    }


                }
            });
            //左边是否选中;
            if (booleanlist.get(position)) {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.u_collect_course_list_checked_img));
            } else {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.u_collect_course_list_unchecked_img));
            }
            if (isSelect) {
                //这里是选中状态;
                handViewHolder.collect_course_list_play_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {
                handViewHolder.collect_course_list_play_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);
            }


        }

    }

    public void getDataSize() {
        // Nothing happens for a null list or one that still has entries. An empty list hides the
        // bottom panel, resets the toolbar text to 编辑 and hides the toolbar; because edit mode is
        // read from that text, row clicks then return to play mode.
        if (list != null && list.size() == 0) {
            collectCourseListRl.setVisibility(View.GONE);
            toolbarRightTest.setText("编辑");
            toolbarRightTest.setVisibility(View.GONE);
        }
    }


    /**
     * 设置item的监听事件的接口.
     *
     * @param listener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when list is empty, so the RecyclerView always shows at least
        // the footer.
        return list.size() + 1;//表示给底部添加了一个脚部视图;
    }


    @Override
    public int getItemViewType(int position) {

        //如果当前的位置是等于数据的长度,则可以判断当前是脚部,需要特殊处理
        if ((position + 1) == (list.size() + 1)) {
            return FOOT_VIEW;
        } else {
            return super.getItemViewType(position);

        }
    }

    //脚部
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;//正在加载进度的圆圈;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            //进度条隐藏;
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            // The footer always shows only the fixed 没有更多了~ message; the progress circle and the
            // loading text are hidden when it is created.
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");


        }

    }


    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_list_text;
        TextView collect_course_list_look;//观看进度;
        TextView collect_course_list_time;//时长;
        TextView collect_course_list_internet_speed;//已缓存的大小;
        ImageView collect_course_list_play_img;//播放器的标志，隐藏显示;
        ImageView collect_course_list_checked_img;//右侧选中的标志;
        CheckBox select;

        public HandViewHolder(final View itemView) {

            super(itemView);
            collect_course_list_text = (TextView) itemView.findViewById(R.id.download_course_list_text);
            collect_course_list_look = (TextView) itemView.findViewById(R.id.collect_course_list_look);
            collect_course_list_time = (TextView) itemView.findViewById(R.id.collect_course_list_time);
            collect_course_list_internet_speed = (TextView) itemView.findViewById(R.id.collect_course_list_internet_speed);
            collect_course_list_play_img = (ImageView) itemView.findViewById(R.id.iv_download_course_list_play_img);
            collect_course_list_checked_img = (ImageView) itemView.findViewById(R.id.collect_course_list_checked_img);
            // select is bound to the view with id collect_course_list_unchecked_img; its checked
            // or unchecked look comes from swapping its background in onBindViewHolder and in the
            // click handler.
            select = (CheckBox) itemView.findViewById(R.id.collect_course_list_unchecked_img);


        }

    }

    /**
     * 设置条目点击接口.
     */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);


    }


}
