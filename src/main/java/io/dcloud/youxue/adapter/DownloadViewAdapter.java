/*
 * Backs the list on the in-progress downloads screen, with one row per DownloadOperator in a list
 * shared with DownloadingFragment. Each row shows the title, status, speed and progress. A
 * parallel list of Boolean flags holds the rows' selection by index. In edit mode, turned on
 * through setGuan, tapping a row toggles its flag. getchecked then recounts the flags to relabel
 * the external delete and select-all buttons. Outside edit mode, a tap hands the item to
 * DownloadController to start or pause it. A long press asks for confirmation and then deletes the
 * item. After each change the fragment is asked to reload or refresh.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.inter.DeleteFile;
import com.bokecc.vod.view.DeleteFileDialog;

import io.dcloud.youxue.R;
import io.dcloud.youxue.fragment.video.DownloadingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadViewAdapter extends BaseAdapter {
    /**
     * The list is the caller's own instance, so anything the fragment or DownloadController
     * changes in it shows up in getCount and getView.
     */
    private CopyOnWriteArrayList<DownloadOperator> downloadInfos;
    private Context context;
    public DeleteFileDialog deleteFileDialog;
    private TextView toolbarRightTest;
    /**
     * Edit mode: when true, rows show a checkbox and taps toggle selection instead of controlling
     * the download.
     */
    private boolean isSelect;
    /**
     * One flag per row, matched to downloadInfos by index, so it must hold at least as many
     * entries as the list for getView and initCheck to index it.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private final TextView all;
    private final TextView deletetext;
    private final RelativeLayout collectCourseListRl;
    private DownloadingFragment downloadingFragment;

    public DownloadViewAdapter(DownloadingFragment downloadingFragment, Context context, CopyOnWriteArrayList<DownloadOperator> downloadInfos, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.context = context;
        this.downloadInfos = downloadInfos;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        this.downloadingFragment = downloadingFragment;
        setList(downloadInfos);
    }

    /**
     * This only rebuilds the flags, all false and one per item, with none for a null list; the
     * adapter keeps the list it was given in the constructor.
     */
    public void setList(CopyOnWriteArrayList<DownloadOperator> downloadInfos) {
        booleanlist.clear();
        if (downloadInfos != null) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                booleanlist.add(false);
            }
        }

    }

    public void setToolbarRightTest(TextView toolbarRightTest) {
        this.toolbarRightTest = toolbarRightTest;
    }

    @Override
    public int getCount() {
        return this.downloadInfos.size();
    }

    /**
     * Switches edit mode and redraws every row so that the checkbox or action icon swap takes
     * effect.
     */
    public void setGuan(boolean isc) {
        this.isSelect = isc;
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }


    /**
     * The loop runs over downloadInfos.size() but writes booleanlist, so setList must already have
     * matched the flags to the current list length.
     */
    public void initCheck(boolean b) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            booleanlist.set(i, b);
        }
        getchecked();
    }

    /**
     * Counts true flags, then updates the external buttons. For example, 2 of 3 checked gives an
     * enabled "删除(2)" and "全选", while 3 of 3 gives "取消全选". An empty list also counts as all
     * selected.
     */
    public int getchecked() {
        int checkedCount = 0;
        if (this.booleanlist != null) {
            for (int i = 0; i < this.booleanlist.size(); i++) {
                if (this.booleanlist.get(i)) {
                    checkedCount += 1;
                }
            }
        }

        if (checkedCount > 0) {
            deletetext.setText("删除(" + checkedCount + ")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
        }
        if (downloadInfos.size() == checkedCount) {
            all.setText("取消全选");
        } else {
            all.setText("全选");
        }
        return checkedCount;


    }

    /**
     * Deleting comes first, so that the recount and the empty check see the list after removal.
     */
    public void deletingData() {
        deletes();
        getchecked();
        getDataSize();

    }

    private void deletes() {
        int deletedCount = 0;
        for (int i = 0; i < downloadInfos.size(); i++) {
            // A null flag is treated as unchecked.
            boolean checked = booleanlist.get(i) != null && booleanlist.get(i);
            if (checked) {
                DownloadOperator downloadInfo = downloadInfos.get(i);
                // Removing the flag shifts the later flags down one slot, and stepping i back
                // makes the next pass examine the flag that moved into slot i.
                booleanlist.remove(i);
                DownloadController.deleteDownloadingInfo(downloadInfo, false);
                i--;
                deletedCount++;

            }
        }
        // The toast only appears when no flag was set.
        if (deletedCount == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
        // Pause state and data are reloaded from the fragment even when nothing was deleted.
        downloadingFragment.initAllPauseState();
        downloadingFragment.initData();

    }

    /**
     * 数据为空时隐藏列表，并重置编辑按钮文字
     */
    public void getDataSize() {
        // A null list is skipped. Only an empty list hides the container and resets the toolbar
        // label.
        if (downloadInfos != null && downloadInfos.size() == 0) {
            collectCourseListRl.setVisibility(View.GONE);
            // The toolbar text is only reset when ConfigUtil.DOWNLOADING equals 2.
            if (ConfigUtil.DOWNLOADING == 2) {
                if (toolbarRightTest != null) {
                    toolbarRightTest.setText("编辑");
                }
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return downloadInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DownloadOperator downloadInfo = downloadInfos.get(position);
        final ViewHolder holder;
        // The ViewHolder pattern: views are looked up once when a row is inflated and reused
        // through the tag on recycled rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_downloading, null);
            TextView titleView = (TextView) convertView.findViewById(R.id.download_title);
            TextView statusView = (TextView) convertView.findViewById(R.id.download_status);
            TextView speedView = (TextView) convertView.findViewById(R.id.download_speed);
            ImageView iv_video_cover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
            TextView progressView = (TextView) convertView.findViewById(R.id.download_progress);
            ImageView download_center_imga = (ImageView) convertView.findViewById(R.id.download_center_imga);
            ImageView download_center_imgb = (ImageView) convertView.findViewById(R.id.download_center_imgb);
            ProgressBar downloadProgressBar = (ProgressBar) convertView.findViewById(R.id.download_progressBar);
            CheckBox download_center_imgd = (CheckBox) convertView.findViewById(R.id.download_center_imgd);
            LinearLayout lin_all = (LinearLayout) convertView.findViewById(R.id.lin_all);
            // The maximum is 100, so the progress value is treated as a percentage and truncated
            // to int when set.
            downloadProgressBar.setMax(100);
            holder = new ViewHolder();

            holder.downloadProgressBar = downloadProgressBar;
            holder.progressView = progressView;
            holder.speedView = speedView;
            holder.statusView = statusView;
            holder.titleView = titleView;
            holder.iv_video_cover = iv_video_cover;
            holder.download_center_imga = download_center_imga;
            holder.download_center_imgb = download_center_imgb;
            holder.download_center_imgd = download_center_imgd;
            holder.lin_all = lin_all;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(downloadInfo.getVodDownloadBean().getFileName());
        holder.statusView.setText(getStatusStr(downloadInfo.getStatus()));
        Log.e("tag", "getView:ddddd "+ getStatusStr(downloadInfo.getStatus()));
        //正在下载
        if(downloadInfo.getStatus()== 200){
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_E12931));
            holder.speedView.setTextColor(ContextCompat.getColor(context, R.color.color_E12931));
            holder.speedView.setText(downloadInfo.getSpeed(context));
            holder.progressView.setText(downloadInfo.getDownloadProgressText(context));
            Log.e("tag", "getView: "+downloadInfo.getDownloadProgressText(context)+"====="+(int) downloadInfo.getDownloadProgressBarValue()+"==="+downloadInfo.getSpeed(context));
            holder.downloadProgressBar.setProgress((int) downloadInfo.getDownloadProgressBarValue());
            holder.download_center_imga.setImageResource(R.mipmap.course_suspend_img);
        }else{
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_A3A5A6));
            // The speed text is cleared because a recycled row may still show an earlier speed.
            holder.speedView.setText("");
            Log.e("tag", "getViewss: "+downloadInfo.getDownloadProgressText(context)+"====="+(int) downloadInfo.getDownloadProgressBarValue()+downloadInfo.getSpeed(context));
            holder.progressView.setText(downloadInfo.getDownloadProgressText(context));
            holder.downloadProgressBar.setProgress((int) downloadInfo.getDownloadProgressBarValue());
            holder.download_center_imga.setImageResource(R.mipmap.course_download_img);
        }
        // The check drawable is set on every bind from the flags, because recycled rows would
        // otherwise keep another position's state.
        if (booleanlist.get(position)) {
            holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }

        // In edit mode the checkbox replaces the start or pause icon, and outside it the reverse.
        if (isSelect) {
            holder.download_center_imga.setVisibility(View.GONE);
            holder.download_center_imgd.setVisibility(View.VISIBLE);

        } else {
            holder.download_center_imga.setVisibility(View.VISIBLE);
            holder.download_center_imgd.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, holding this call's position, item and holder.
        holder.lin_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (isSelect()) {
                    Log.e("tag", "onClick: 选择");
                    // Toggles the row's flag, then redraws only this row's checkbox in place and
                    // refreshes the counts.
                    booleanlist.set(position, !booleanlist.get(position));
                    if (booleanlist.get(position)) {

                        holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                    } else {
                        holder.download_center_imgd.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    }
                    holder.download_center_imgd.setChecked(booleanlist.get(position));

                    getchecked();
                } else {
                    // Outside edit mode the tap is passed to DownloadController, and the
                    // fragment's pause state is re-read.
                    DownloadController.parseItemClick(downloadInfo);
                    downloadingFragment.initAllPauseState();

                }
                // Both branches end with a fragment list refresh.
                downloadingFragment.updateListView();
            }

        });
        holder.lin_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press works in either mode and deletes only this row's item once the
                // dialog is confirmed; the selection flags are left unchanged.
                deleteFileDialog = new DeleteFileDialog(downloadingFragment.getContext(), new DeleteFile() {
                    @Override
                    public void deleteFile() {
                        DownloadController.deleteDownloadingInfo(downloadInfo, false);
                        downloadingFragment.updateListView();
                        downloadingFragment.initAllPauseState();

                    }
                });
                deleteFileDialog.show();
                // Returning true consumes the long press so that the click listener does not also
                // fire.
                return true;
            }
        });

        return convertView;
    }


    /**
     * 将下载状态转换为文字描述
     *
     * @param status 下载状态
     * @return 下载状态文字描述
     */
    private String getStatusStr(int status) {
        // Any status other than 100 to 400 yields null, which the status view then shows as empty.
        String statusStr = null;
        switch (status) {
            case 100:
                statusStr = "等待中";
                break;
            case 200:
                statusStr = "下载中";
                break;
            case 300:
                statusStr = "已暂停";
                break;
            case 400:
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView progressView;
        public TextView speedView;
        public TextView statusView;
        public ProgressBar downloadProgressBar;
        public ImageView iv_video_cover;
        public ImageView download_center_imga;
        public ImageView download_center_imgb;
        public CheckBox download_center_imgd;
        public LinearLayout lin_all;
    }
}
