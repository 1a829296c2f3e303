/*
 * Shows a list of course videos handed over by the launching intent, lets the user tick some or
 * all of them, pick a quality, and queue the ticked ones for offline download. onCreate reads the
 * intent extras and views, then sums the sizes of this student's stored downloads for the storage
 * line. getData then binds the adapter and onClick wires the buttons. Selection lives as a flag on
 * each HuodeVideoInfo in videoList, which the item click handler, the select-all handler and
 * getConfirmDownload all read or change. The definition field is written only by the popup built
 * in getPopupWindow and read when the download button calls getConfirmDownload.
 */
package io.dcloud.youxue.activity.video;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseActivity;
import io.dcloud.youxue.adapter.NewDownloadedListAdapter;
import io.dcloud.youxue.util.FileUtil;
import io.dcloud.youxue.util.MyLog;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放离线下载列表
 *
 */

public class DownloadActivity extends AppCompatActivity {
    private RelativeLayout download_rl;
    private RelativeLayout im_back;
    private TextView download_distinct_text;
    private TextView download_memory_text;
    private ListView download_list;
    private TextView distinct, high_distinct, super_distinct, finish;
    private TextView download_btn;
    /**
     * Replaced in onCreate by the caller's videoDatas list; this list object is passed to the
     * adapter in getData, and its items carry the selection flags that every handler here works
     * on.
     */
    private ArrayList<HuodeVideoInfo> videoList = new ArrayList<HuodeVideoInfo>();
    private NewDownloadedListAdapter newDownloadedListAdapter;
    /**
     * Course context taken from the launching intent and passed unchanged into every download
     * entry that getConfirmDownload inserts.
     */
    private String proTitle;
    private String stuId, proId;
    private String subject, subjectId, course, courseId;
    private LinearLayout select_all;
    private ImageView collect_course_list_unchecked_img;
    private TextView check_all;
    /**
     * Chosen quality code, one of 10, 20 or 30 as described on getConfirmDownload; it starts at 10
     * and only the popup's three quality options change it.
     */
    private int definition = 10;


    private String verificationCode;
    private TextView toolbar_right_test;
    private TextView toolbar_read_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();
        videoList = this.getIntent().getParcelableArrayListExtra("videoDatas");
        Intent intent = getIntent();//得到获取到intent
        proTitle = intent.getStringExtra("proTitle");
        stuId = intent.getStringExtra("stu_id");
        proId = intent.getStringExtra("proId");
        subject = intent.getStringExtra("subject");
        subjectId = intent.getStringExtra("subjectId");
        course = intent.getStringExtra("course");
        courseId = intent.getStringExtra("courseId");
        verificationCode = MultiUtils.getVerificationCode();
        download_list = (ListView) this.findViewById(R.id.download_list);
        download_rl = (RelativeLayout) this.findViewById(R.id.download_rl);
        download_btn = (TextView) this.findViewById(R.id.download_btn);
        download_distinct_text = (TextView) this.findViewById(R.id.download_distinct_text);
        download_memory_text = (TextView) this.findViewById(R.id.download_memory_text);
        SharePreferentionUtil sharePreferentionUtil = SharePreferentionUtil.getInstance(this);
        // The size total below matches stored entries against this id from shared preferences,
        // while newly queued downloads are tagged with stuId from the intent.
        String stu_id = sharePreferentionUtil.getSP("stu_id");
        //用来记录下载文件的大小
        long allDownloadSize = 0;
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();

        // Adds up the sizes of the stored downloads that belong to this student. For example, two
        // entries with end 1000 and 2500 give 3500 bytes.
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadInfos.get(i);
            String studId_ = downloadInfo.getStuId();
            // Entries with no student id fall to the continue branch, so they never add to the
            // total.
            if (!TextUtils.isEmpty(studId_)) {
                if (stu_id.equals(studId_)) {
                    allDownloadSize = allDownloadSize + downloadInfo.getEnd();
                }
            } else {
                continue;
            }
        }
        // formatFileSize turns the byte total into a readable amount with a unit such as KB or MB,
        // shown next to the free internal space.
        String internalAvailSize = FileUtil.getInternalAvailSize(this);
        String s = Formatter.formatFileSize(DownloadActivity.this, allDownloadSize);
        download_memory_text.setText("已下载" + s + ",剩余" + internalAvailSize + "可用");


        im_back = (RelativeLayout) this.findViewById(R.id.rl_download_back);
        select_all = (LinearLayout) this.findViewById(R.id.select_all);
        collect_course_list_unchecked_img = (ImageView) this.findViewById(R.id.collect_course_list_unchecked_img);
        check_all = (TextView) this.findViewById(R.id.check_all);
        toolbar_right_test = (TextView) this.findViewById(R.id.tv_toolbar_right);
        toolbar_read_test = (TextView) this.findViewById(R.id.tv_toolbar_right_read);
        // getData must run before onClick, because the select-all handler does nothing while
        // newDownloadedListAdapter is still null.
        getData();
        onClick();
    }

    public void onClick() {
        //去下载中心
        toolbar_right_test.setOnClickListener(v -> {
            Intent intent = new Intent(DownloadActivity.this, YDownloadCourseActivity.class);
            intent.putExtra("downing", 1);
            startActivity(intent);
        });
        //选择清晰度
        download_rl.setOnClickListener(v -> getPopupWindow());
        //返回
        im_back.setOnClickListener((v) -> {
            finish();
        });
        //确认下载
        download_btn.setOnClickListener((v) -> {
            // Passes the field's current value, so the quality last picked in the popup, or 10 if
            // none was picked, applies to every video queued by this press.
            getConfirmDownload(definition);
        });
        //全选
        select_all.setOnClickListener((v) -> {
            // The label text serves as the toggle state: while it reads 全选 a press ticks every
            // video, otherwise it unticks them all, and then the label and icon switch to the
            // opposite state.
            String charSequence = "全选";
            CharSequence text = check_all.getText();
            String charSequence_check_all = text.toString();
            if (charSequence_check_all.equals(charSequence)) { //点击全选
                if (newDownloadedListAdapter != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        HuodeVideoInfo huodeVideoInfo = videoList.get(i);
                        huodeVideoInfo.setSelectedDownload(true);

                        // Called on every pass, so the list redraws once per video; with an empty
                        // list it is never called, yet the label and icon below still switch.
                        newDownloadedListAdapter.notifyDataSetChanged();
                    }
                    collect_course_list_unchecked_img.setBackgroundResource(R.mipmap.u_collect_course_list_checked_img);
                    check_all.setText("取消全选");
                }

            } else {
                if (newDownloadedListAdapter != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        HuodeVideoInfo huodeVideoInfo = videoList.get(i);
                        huodeVideoInfo.setSelectedDownload(false);

                        newDownloadedListAdapter.notifyDataSetChanged();
                    }
                    collect_course_list_unchecked_img.setBackgroundResource(R.mipmap.u_collect_course_list_unchecked_img);
                    check_all.setText("全选");
                }
            }
        });
    }

    //获取数据
    public void getData() {
        // Besides the list, the adapter receives the select-all label, its icon and the download
        // button, the same views this activity updates.
        newDownloadedListAdapter = new NewDownloadedListAdapter(this, videoList, check_all, collect_course_list_unchecked_img, download_btn);
        download_list.setAdapter(newDownloadedListAdapter);
        download_list.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping a row flips only that video's flag, e.g. a ticked row becomes unticked, then
            // the list redraws; this handler leaves the select-all label as it is.
            HuodeVideoInfo huodeVideoInfo = videoList.get(position);
            boolean selectedDownload = huodeVideoInfo.isSelectedDownload();
            if (selectedDownload) { //当前是被选中的
                huodeVideoInfo.setSelectedDownload(false);
            } else { //当前是没被选中的
                huodeVideoInfo.setSelectedDownload(true);
            }
            newDownloadedListAdapter.notifyDataSetChanged();
        });
    }


    /**
     * 插入数据到DOWNLOADINFO列表
     *
     * @param definition 清晰度：清晰：10（默认），高清：20，超清：30
     */
    public void getConfirmDownload(int definition) {
        // 单独下载的action
        int downNum = 0;
        // Walks every video; unticked ones are ignored, and ticked ones for which
        // DownloadController.getIsExist returns true are skipped and not counted.
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            HuodeVideoInfo info = videoList.get(i);
            boolean isSelectedDownload = info.isSelectedDownload();
            if (isSelectedDownload) {
                String videoId = info.getVideoId();
                String title = info.getVideoTitle();
                String videoCover = info.getVideoCover();
                String videoTime = info.getVideoTime();
                String cid = info.getCid();
                boolean exist = DownloadController.getIsExist(getBaseContext(), videoId);
                if (exist) {
                    continue;
                }
                MyLog.v("DownloadActivity", "downloadFile: " + videoId + "====" + title + "===" + videoCover + "===" + definition + "==" + proTitle + "==" + stuId + "===" + proId + "===" + subject + "==" + subjectId + "==" + course + "===" + courseId + "===" + videoTime);
                // Each new entry carries the chosen quality, the course fields and stuId from the
                // intent; the year string must parse as a decimal integer, otherwise
                // Integer.parseInt throws NumberFormatException and the press stops after the
                // entries already inserted.
                DownloadController.newinsertDownloadInfos(videoId, title, 0, videoCover, definition, proTitle, stuId, proId, subject, subjectId, course, courseId, videoTime, info.getType(), Integer.parseInt(info.getYear()),cid);
                downNum++;
            }

        }
        // downNum counts only entries inserted by this press: with three ticked videos of which
        // one already exists, the badge shows 2 and a toast confirms; if none were inserted, the
        // badge is hidden.
        if (downNum > 0) {
            toolbar_read_test.setVisibility(View.VISIBLE);
            toolbar_read_test.setText(downNum+" ");

            MultiUtils.showToast(this, "文件已加入下载队列");
        } else {
            toolbar_read_test.setVisibility(View.GONE);
        }

    }

    private void getPopupWindow() {
        // 利用layoutInflater获得View
        View popupView = View.inflate(this, R.layout.activity_definition, null);
        // A new popup is built on every tap, so the option fields and listeners below are rebound
        // each time and always refer to the latest popup.
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popWindow弹出窗体可点击
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside touch so that a tap outside the popup
        // can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        //获取屏幕宽高
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 在底部居中显示
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //选择不同的清晰度监听
        distinct = (TextView) popupView.findViewById(R.id.distinct);
        high_distinct = (TextView) popupView.findViewById(R.id.high_distinct);
        super_distinct = (TextView) popupView.findViewById(R.id.super_distinct);
        finish = (TextView) popupView.findViewById(R.id.finish);

        // Every dismissal, whether from an option, finish or an outside tap, restores full opacity
        // and undoes the 0.8 set after showing.
        window.setOnDismissListener(() -> backgroundAlpha(1.0f));
        // The option colors follow the stored quality when the popup opens: 30 marks the third
        // option in blue, 20 marks the second in orange, and any other value, including the
        // default 10, marks the first in orange.
        if (definition == 30) {
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            super_distinct.setTextColor(getResources().getColor(R.color.color537BFE));
        } else if (definition == 20) {
            distinct.setTextColor(getResources().getColor(R.color.black));
            super_distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.my_orange));
        } else {
            distinct.setTextColor(getResources().getColor(R.color.my_orange));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            super_distinct.setTextColor(getResources().getColor(R.color.black));
        }
        // Each quality option stores its code, updates the quality label on the main screen,
        // recolors the options and closes the popup; e.g. picking 高清 sets definition to 20, so the
        // next download press passes 20.
        distinct.setOnClickListener((v) -> {
            definition = 10;
            download_distinct_text.setText("清晰");
            distinct.setTextColor(getResources().getColor(R.color.my_orange));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            super_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.black));
            window.dismiss();
        });
        high_distinct.setOnClickListener((v) -> {
            definition = 20;
            download_distinct_text.setText("高清");
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.my_orange));
            super_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.black));
            window.dismiss();
        });
        super_distinct.setOnClickListener((v) -> {
            definition = 30;
            download_distinct_text.setText("超清");
            distinct.setTextColor(getResources().getColor(R.color.black));
            super_distinct.setTextColor(getResources().getColor(R.color.color537BFE));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.black));
            window.dismiss();
        });
        // finish only recolors and closes the popup; definition and the main-screen label keep
        // their values.
        finish.setOnClickListener((v) -> {
            distinct.setTextColor(getResources().getColor(R.color.black));
            high_distinct.setTextColor(getResources().getColor(R.color.black));
            finish.setTextColor(getResources().getColor(R.color.my_orange));
            window.dismiss();
        });
        // showAtLocation has already run, so this is normally true and the activity window turns
        // partly see-through while the popup is up.
        if (window.isShowing()) {
            //设置屏幕透明度
            backgroundAlpha(0.8f);
        }

    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's whole window: 0.8 makes it partly see-through and 1.0
        // makes it opaque again; FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
