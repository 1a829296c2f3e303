/*
 * Shows finished downloads grouped into courses, using DownloadDataUtill to build the course list
 * from DataSet's finished records. Tapping a course opens YDownloadCourseListActivity with that
 * course's records. Data reloads in onResume, on pull-to-refresh, and whenever DownloadService
 * reports a newly finished download. The service callback is registered in onResume and cleared in
 * onPause, and with no courses the empty layout offers a button back to UHomeActivity.
 */
package io.dcloud.youxue.fragment.video;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseListActivity;
import io.dcloud.youxue.adapter.ycourse.YAlreadyDownloadAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.NewDownLoadInfo;

import java.io.Serializable;
import java.util.List;

public class YAlreadyDownloadFragment extends BaseFragment implements DownloadService.OnUpdateDownloadedView {

    @BindView(R.id.rv_already_download)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.foot_already_download)
    ClassicsFooter alreadyDownloadFoot;
    @BindView(R.id.sr_already_download)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    private FragmentActivity activity;
    private List<String> list;
    /**
     * Static, so every instance shares it, and each getData call replaces it.
     */
    public static List<DownloadInfo> downloadedInfos;
    @Override
    protected void initData() {

    }
    @Override
    protected void initView(View view) {
        tvNoData.setText("你还没有下载课程哦～");
        imgNoData.setImageResource(R.mipmap.u_no_course_audition_null_img);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        activity = getActivity();
        // Load-more is switched off; the layout serves only pull-to-refresh.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        if (courseLivelessonRefreshLayout != null) {
            courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    getData();
                    // The refresh indicator closes after a fixed 2000 ms delay, not when loading
                    // ends; getData has already run synchronously by then.
                    alreadyDownloadRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (courseLivelessonRefreshLayout != null) {
                                courseLivelessonRefreshLayout.finishRefresh();
                            }

                        }
                    }, 2000);
                }
            });
        }
        onClick();
    }

    public void onClick(){
        // Opens UHomeActivity with extra tab=2 and finishes the host activity.
        tvNoDataAlready.setOnClickListener((view)->{
            Intent intent = new Intent(getContext(), UHomeActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
            getActivity().finish();
        });
    }

    @Override
    public void onResume() {
        // Loads data before registering the callback, so the list is current when updates start
        // arriving.
        getData();
        DownloadService.setOnUpdateDownloadedView(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregistering here stops updates while the fragment is not in the foreground.
        DownloadService.setOnUpdateDownloadedView(null);
        super.onPause();
    }

    /**
     * 添加下载完成的视频
     *
     * @param downloadInfo
     */
    @Override
    public void updateDownloadedView(final DownloadInfo downloadInfo) {
        // Posted to the UI thread because getData touches views; it uses the activity captured in
        // initView.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadedInfos.add(downloadInfo);
                getData();
            }
        });
    }

    public void getData(){
        // getDonloadData removes subject-less records from the list it is given, so
        // downloadedInfos shrinks too, and those records are deleted through DownloadController.
        downloadedInfos = DataSet.getDownloadOverInfos();
        DownloadDataUtill downloadDataUtill=new DownloadDataUtill();
        List<NewDownLoadInfo.CourseBeanList> data = downloadDataUtill.getDonloadData(downloadedInfos);
        // Each load builds a new adapter and layout manager. The tap handler passes the chosen
        // course's records, its title and its id as extras.
        if (data.size()>0){
            courseLivelessonRefreshLayout.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            Log.e("tag", "getData: "+data.size());
            YAlreadyDownloadAdapter yAlreadyDownloadAdapter=new YAlreadyDownloadAdapter(data,getActivity());
            if (alreadyDownloadRecyclerView!=null){
                alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                alreadyDownloadRecyclerView.setAdapter(yAlreadyDownloadAdapter);
                yAlreadyDownloadAdapter.setEvent(new YAlreadyDownloadAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> info, int ids, String mCourseTitle,String thiSid) {
                        Intent intent = new Intent(getContext(), YDownloadCourseListActivity.class);
                        // The cast succeeds only if the list handed over by the adapter is of a
                        // Serializable list type.
                        intent.putExtra("course", (Serializable) info);
                        intent.putExtra("courseTitle", mCourseTitle);
                        intent.putExtra("courseId",thiSid);
                        startActivity(intent);
                    }
                });
            }
        }else {
           // noData hides the refresh layout, so pull-to-refresh is unavailable until a resume or
           // a service callback loads data again.
           noData();
        }

    }

    public void noData(){
        courseLivelessonRefreshLayout.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 此方法用来加载页面布局
     * @return
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_already_download;
    }
}
