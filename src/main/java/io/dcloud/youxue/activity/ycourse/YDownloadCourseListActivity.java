/*
 * Lists the finished downloads of one course, chosen by the "courseId" extra, and offers an edit
 * mode for selecting and deleting them. initVU reads the extras and sets up the toolbar. initDU
 * copies DataSet's download list into a static field. Each onResume calls refreshData, which
 * filters that list and either builds the adapter or gives it the new data. onViewClicked runs
 * edit mode, select-all and delete by reading the current texts of the toolbar button and the
 * select-all label, so those strings also act as state.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.ycourse.YDownloadCourseListAdapter;
import io.dcloud.youxue.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//已下载的课程列表
public class YDownloadCourseListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_download_course_list)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.download_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.srl_download_course_list)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.fl_download_course_list)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.tv_download_course_list_all)
    TextView collectCourseListRlText;
    @BindView(R.id.tv_download_course_list_del)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.rl_download_course_list)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    private YDownloadCourseListAdapter yDownloadCourseListAdapter;
    /**
     * Static, so it is shared by every instance of this screen. It is filled only in initDU and
     * scanned by refreshData, so it must be set before refreshData runs or the loop throws
     * NullPointerException.
     */
    public static List<DownloadInfo> downloadedInfos;
    private Intent intent;
    private String courseTitle;
    /**
     * Course id from the "courseId" extra. refreshData calls equals on it, so a missing extra
     * makes refreshData throw.
     */
    private String courseIds;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_download_course_list;
    }

    private List<String> list;

    @Override
    protected void initVU() {
        // The toolbar button starts as "编辑", and onViewClicked reads that exact text to decide
        // whether edit mode is being entered or left.
        intent = getIntent();
        courseIds = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    //刷新下载的课程目录
    public void refreshData() {
        // Builds a fresh list on each call, keeping downloads whose course id matches courseIds
        // and whose status is DataSet.STATUS_FINISH. For example, three downloads of this course,
        // one still in progress, give a list of two. Downloads of other courses are skipped
        // whatever their status.
        List<DownloadInfo> infos = new ArrayList<>();
        Log.e("tag", "refreshData: " + infos.size());
        for (int i = 0; i < downloadedInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadedInfos.get(i);
            String subject = downloadInfo.getSubject();
            String downloaded_courseId = downloadInfo.getCourseId();
            // courseIds is the receiver here, so a download with a null course id simply fails the
            // match rather than throwing.
            if (courseIds.equals(downloaded_courseId)) {
                int status = downloadInfo.getStatus();
                if (status == DataSet.STATUS_FINISH) {
                    infos.add(downloadInfo);
                }
                Log.e("tag", "refreshData: " + courseTitle + "===" + subject);
            }
        }
        // The first call creates the adapter and the linear layout manager, passing along the
        // toolbar button and the bottom-bar views. Later calls only hand new data to the existing
        // adapter through setData.
        if (yDownloadCourseListAdapter == null) {
            yDownloadCourseListAdapter = new YDownloadCourseListAdapter(infos, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(yDownloadCourseListAdapter);
        } else {
            yDownloadCourseListAdapter.setData(infos);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes the list reflect downloads that finished or were removed while
        // another screen was in front.
        refreshData();
    }

    @Override
    protected void initDU() {
        downloadedInfos = DataSet.getDownloadInfos();
        // The whole list is local, so load-more is turned off and the footer is put straight into
        // its no-more-data state.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.tv_download_course_list_del, R.id.tv_download_course_list_all, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        // A single handler serves five views; the binding class routes each one's clicks here, and
        // the view id picks the branch.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Text "编辑" shows the bottom bar, switches to "取消" and puts the adapter in
                // selection mode. Text "取消" hides the bar, clears every selection and leaves
                // selection mode. Any other text does nothing.
                String con = toolbarRightTest.getText().toString();
                if (con.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (yDownloadCourseListAdapter != null) {
                        yDownloadCourseListAdapter.setGuan(true);
                    }
                } else if (con.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (yDownloadCourseListAdapter != null) {
                        yDownloadCourseListAdapter.unSelectAll();
                        yDownloadCourseListAdapter.setGuan(false);
                    }
                }
                break;
            case R.id.tv_download_course_list_del:
                if (yDownloadCourseListAdapter != null) {
                    // When deletingData returns 0, the empty-state layout is made visible.
                    int i = yDownloadCourseListAdapter.deletingData();
                    if (i == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_download_course_list_all:
                // The label toggles between "全选" and "取消全选". Selecting all enables the delete
                // button, colours it and shows the checked count, e.g. "删除(3)". The other branch
                // clears selections and resets the button to a disabled plain "删除".
                CharSequence all = collectCourseListRlText.getText();
                if (all.equals("全选")) {
                    if (yDownloadCourseListAdapter != null) {
                        yDownloadCourseListAdapter.selectAll();
                        int chaked = yDownloadCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除(" + chaked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (yDownloadCourseListAdapter != null) {
                        yDownloadCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.already_download_empty_btn:
                // The empty-state button opens UHomeActivity with extra "tab" set to 2 and closes
                // this screen.
                Intent intent2 = new Intent(this, UHomeActivity.class);
                intent2.putExtra("tab", 2);
                startActivity(intent2);
                finish();
                break;
        }
    }

}
