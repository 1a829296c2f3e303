/*
 * Shows the active download queue from VodDownloadManager in a ListView. The user can pause or
 * resume every task, or switch into an edit mode to select and delete tasks. The manager's update
 * callback, set in onCreateView and cleared in onDestroyView, rebuilds the list and the pause
 * button on the UI thread, unless the adapter is in selection mode. The toolbar button's text,
 * "编辑" or "取消", holds the edit-mode state: setSelect flips it and setDeaufle re-applies it. Edit
 * mode shows the bottom bar and hides the pause button, and the toolbar is wired up only when
 * ConfigUtil.DOWNLOADING is 2.
 */
package io.dcloud.youxue.fragment.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.ConfigUtil;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.DownloadViewAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadingFragment extends Fragment {

    /**
     * When true, the next tap on the pause/start button resumes everything. initAllPauseState
     * derives it from the manager's counts, and the button's click listener flips it.
     */
    private boolean isAllPause=false;
    private ListView lv_download;
    private TextView btn_all_pause_or_start, already_download_empty_btn;
    /**
     * Holds whatever getDownloadOperators returned on the last initData call, and is replaced on
     * every call.
     */
    private CopyOnWriteArrayList<DownloadOperator> downloadingInfos;
    private DownloadViewAdapter downloadAdapter;
    private TextView toolbarRight;
    private RelativeLayout collectCourseListRl,already_download_rl;       //底部布局
    private TextView collectCourseListRlAlltext;     //删除
    private TextView collectCourseListRlText;        //全选
    private Activity activity;
    private TextView path;
    /**
     * Operator count stored in onResume; the update callback compares against it to notice a
     * removed task and close the delete confirmation dialog.
     */
    private int downloadCount=0;

    public DownloadingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_downloading, null);
        lv_download = (ListView) view.findViewById(R.id.lv_download);
        btn_all_pause_or_start = (TextView) view.findViewById(R.id.btn_all_pause_or_start);
        already_download_rl =view.findViewById(R.id.already_download_rl);
        already_download_empty_btn =view.findViewById(R.id.already_download_empty_btn);

        collectCourseListRl =view.findViewById(R.id.collect_course_list_rl);
        collectCourseListRlAlltext =view.findViewById(R.id.collect_course_list_rl_alltext);
        collectCourseListRlText =view.findViewById(R.id.collect_course_list_rl_text);
        // Opens UHomeActivity with extra tab=2 and finishes the host activity.
        already_download_empty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UHomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Runs after all views are found because updateListView reads lv_download and
        // already_download_rl. It also creates the adapter that the listeners below use.
        initData();
        //全选
        collectCourseListRlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own text holds the select-all state. "全选" selects every row and
                // enables delete with the checked count, so four rows give "删除(4)"; any other text
                // clears the selection and disables delete.
                if(collectCourseListRlText.getText().equals("全选")){
                    if (downloadAdapter != null) {
                        downloadAdapter.selectAll();
                        int getchecked = downloadAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除"+"("+getchecked+")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                }
                else {
                    collectCourseListRlText.setText("全选");
                    if (downloadAdapter!=null) {
                        downloadAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
            }
        });
        //删除
        collectCourseListRlAlltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter performs the deletion; downloadAdapter was created by initData
                // earlier in onCreateView.
                downloadAdapter.deletingData();
            }
        });
        // Sets isAllPause and the button label from live counts before the click listener starts
        // flipping them.
        initAllPauseState();
        btn_all_pause_or_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allPauseRsume reads the flag before it is flipped, so the action and the new
                // label agree. With isAllPause false it pauses everything and the label becomes
                // "全部开始".
                allPauseRsume();
                if (isAllPause)
                {
                    isAllPause = false;
                    btn_all_pause_or_start.setText("全部暂停");
                }
                else
                {
                    isAllPause =true;
                    btn_all_pause_or_start.setText("全部开始");
                }
            }
        });
        // Set back to null in onDestroyView, so the callback stops reaching this fragment's views
        // once they are gone.
        VodDownloadManager.getInstance().setOnUpdateDownload(new VodDownloadManager.OnUpdateDownload() {
            @Override
            public void updateDownload() {
                // View updates are posted to the UI thread through the activity captured at the
                // top of onCreateView.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while the adapter reports selection mode; the list is then
                        // refreshed only by a later callback.
                        if (downloadAdapter!=null&&!downloadAdapter.isSelect()) {
                            Log.v("dowanload", "download");
                            initData();
                            initAllPauseState();
                            int size = VodDownloadManager.getInstance().getDownloadOperators().size();
                            // 下载数量减少时关闭删除确认框
                            if(size<downloadCount){
                                // downloadCount only moves down here and is raised again only in
                                // onResume. If onResume saw 5 tasks and a deletion leaves 4, the
                                // dialog is closed and 4 is stored.
                                downloadCount=size;
                                if(downloadAdapter.deleteFileDialog!=null&&downloadAdapter.deleteFileDialog.isShowing()){
                                    downloadAdapter.deleteFileDialog.dismiss();
                                }
                            }
                        }

                    }
                });
            }
        });
        return view;
    }


    public void initData() {
        downloadingInfos = VodDownloadManager.getInstance().getDownloadOperators();
        // The adapter is built once and given the toolbar and bottom-bar views it updates; later
        // calls only hand it the new list.
        if (downloadAdapter == null) {
            downloadAdapter = new DownloadViewAdapter(this,activity, downloadingInfos,toolbarRight,collectCourseListRlText ,collectCourseListRlAlltext,collectCourseListRl);
            lv_download.setAdapter(downloadAdapter);
        }else {
            downloadAdapter.setList(downloadingInfos);
        }
        Log.e("dowanload", "initData: "+downloadingInfos.size());
        updateListView();
    }

    public DownloadingFragment newIntence(TextView toolbarRight) {
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        this.toolbarRight = toolbarRight;
        Log.e("dowanload", "setDeaufle: "+ConfigUtil.DOWNLOADING);
        // Toolbar wiring happens only when ConfigUtil.DOWNLOADING is 2; otherwise toolbarRight is
        // stored but gets no listener.
        if (ConfigUtil.DOWNLOADING == 2) {
            if (toolbarRight!=null) {
                /*
                 * 强调下载中和已下载切换后页面的状态
                 */
                setDeaufle();
                toolbarRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap toggles edit mode. Entering it pauses every download, and
                        // initAllPauseState then refreshes the pause button from the new counts.
                        setSelect();
                        if (downloadAdapter != null && downloadAdapter.isSelect()) {
                            VodDownloadManager.getInstance().pauseAllDownload();
                        }
                        initAllPauseState();
                    }
                });
                if (downloadAdapter != null) {
                    downloadAdapter.setToolbarRightTest(toolbarRight);
                }
            }
        }
        return downloadingFragment;
    }

    /**
     * Re-applies the mode the toolbar text already shows instead of toggling it, and returns early
     * if onCreateView has not yet found the bottom bar. toolbarRight must be non-null because its
     * text is read before that check. Whatever the mode, the toolbar is hidden when no task is
     * actively downloading.
     */
    public void setDeaufle() {
        String text = toolbarRight.getText().toString();
        if(collectCourseListRl == null){
            return;
        }
        Log.e("dowanload", "setDeaufle: "+ConfigUtil.DOWNLOADING);
        int downloadingCount = VodDownloadManager.getInstance().getDownloadingCount();
        if (ConfigUtil.DOWNLOADING == 2) {
            if (text.equals("编辑")){
                Log.e("dowanload", "setDeaufle: ");
                collectCourseListRl.setVisibility(View.GONE);
                btn_all_pause_or_start.setVisibility(View.VISIBLE);
                toolbarRight.setText("编辑");
                if(downloadAdapter != null) {
                    downloadAdapter.unSelectAll();
                    downloadAdapter.setGuan(false);
                }
            }
            else if (text.equals("取消")){
                Log.e("dowanload", "setDeaufle:1 " );
                collectCourseListRl.setVisibility(View.VISIBLE);
                toolbarRight.setText("取消");
                btn_all_pause_or_start.setVisibility(View.GONE);
                if(downloadAdapter!=null){
                    downloadAdapter.setGuan(true);
                }
            }
        }
        if (downloadingCount == 0){
            toolbarRight.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles edit mode from the toolbar text. "编辑" enters it by showing the bottom bar, hiding
     * the pause button and putting the adapter in select mode. "取消" leaves it and clears every
     * selection, and any other text does nothing.
     */
    public void setSelect() {
        String text = toolbarRight.getText().toString();
        if (text.equals("编辑")) {
            Log.e("dowanload", "setSelect:sssssssss " );
            collectCourseListRl.setVisibility(View.VISIBLE);
            toolbarRight.setText("取消");
            btn_all_pause_or_start.setVisibility(View.GONE);
            if(downloadAdapter!=null){
                downloadAdapter.setGuan(true);
            }
        }
        else if (text.equals("取消")){
            Log.e("dowanload", "setSelect:ddddddd " );
            collectCourseListRl.setVisibility(View.GONE);
            btn_all_pause_or_start.setVisibility(View.VISIBLE);
            toolbarRight.setText("编辑");
            if(downloadAdapter!=null) {
                downloadAdapter.unSelectAll();
                downloadAdapter.setGuan(false);
            }
        }

    }

    /**
     * Pauses or resumes every task according to isAllPause but leaves the flag unchanged; the
     * click listener flips it afterwards.
     */
    public void allPauseRsume() {
        if (isAllPause) {
            VodDownloadManager.getInstance().resumeAllDownload();
        } else {
            VodDownloadManager.getInstance().pauseAllDownload();
        }
        updateListView();
    }

    /**
     * Any active download gives "全部暂停" and shows the button. Otherwise any paused or waiting task
     * gives "全部开始"; with 0 downloading and 2 paused, isAllPause becomes true. With no tasks at all
     * the button is hidden, and the middle branch leaves visibility as it was, so a button hidden
     * earlier stays hidden.
     */
    public void initAllPauseState() {
        if (VodDownloadManager.getInstance().getDownloadingCount() > 0) {
            isAllPause = false;
            btn_all_pause_or_start.setText("全部暂停");
            btn_all_pause_or_start.setVisibility(View.VISIBLE);

        } else if (VodDownloadManager.getInstance().getPauseAndWaitCount() > 0) {
            isAllPause = true;
            btn_all_pause_or_start.setText("全部开始");
        } else {
            isAllPause = true;
            btn_all_pause_or_start.setVisibility(View.GONE);
        }
    }

    /**
     * Needs initData to have set downloadAdapter and downloadingInfos first, or it throws
     * NullPointerException. It swaps between the list and the empty layout by list size, and the
     * toolbar follows only when DOWNLOADING is 2 and toolbarRight is set.
     */
    public void updateListView() {
        downloadAdapter.notifyDataSetChanged();
        lv_download.invalidate();
        Log.e("dowanload", "updateListView: " );
        if(downloadingInfos.size() == 0){
            lv_download.setVisibility(View.GONE);
            already_download_rl.setVisibility(View.VISIBLE);
            if(ConfigUtil.DOWNLOADING ==2&&toolbarRight!=null){
                toolbarRight.setVisibility(View.GONE);
            }
        }else {
            lv_download.setVisibility(View.VISIBLE);
            already_download_rl.setVisibility(View.GONE);
            if(ConfigUtil.DOWNLOADING ==2&&toolbarRight!=null){
                toolbarRight.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Baseline for the shrink check in the update callback.
        downloadCount = VodDownloadManager.getInstance().getDownloadOperators().size();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener so manager updates no longer reach views that have been destroyed.
        VodDownloadManager.getInstance().setOnUpdateDownload(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
