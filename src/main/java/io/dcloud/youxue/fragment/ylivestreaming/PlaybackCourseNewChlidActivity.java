/*
 * Shows the playback courses of one subject and opens a course's catalogue when a row is tapped.
 * initVU reads the project and subject ids and names from the launching Intent. initDU,
 * pull-to-refresh and the retry button all call getData, which asks a presenter for the list; the
 * presenter answers through onScuess or onFaile. In each of those outcomes and in noData, exactly
 * one of three views is left visible: the network-error panel netLin, the refresh layout holding
 * the list, or the empty view llNoData. A tapped row writes project and course details to shared
 * preferences before starting YCopySowCatalogueActivity.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.adapter.ylive.PlaybackCourseNewChlidAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectChildBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.LivesPlayCourseNewChlidPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 直播回放二级页面
 */
public class PlaybackCourseNewChlidActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.img_no_data)
     ImageView ivNoData;
    @BindView(R.id.tv_no_data)
     TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
     RelativeLayout llNoData;
    @BindView(R.id.rv_playback_course_child)
     RecyclerView collectCourseRecyclerView;
    @BindView(R.id.foot_playback_course_child)
     ClassicsFooter collectCourseFoot;
    @BindView(R.id.sr_playback_course)
    SmartRefreshLayout collectCourseRefreshLayout;
     @BindView(R.id.img_net)
     ImageView imgNet;
     @BindView(R.id.text_one)
     TextView textOne;
     @BindView(R.id.text_two)
     TextView textTwo;
     @BindView(R.id.retry)
     TextView retry;
     @BindView(R.id.net_lin)
     LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String subname;
    private int subid;
    private int proId;
    private String proName;

    public PlaybackCourseNewChlidActivity() {

    }

    @Override
    protected void initVU() {
        // proId and subid fall back to 0 when the extra is absent. The four values are passed on
        // to the toolbar title, the adapter, shared preferences and the catalogue Intent.
        proId = getIntent().getIntExtra("proId",0);
        proName = getIntent().getStringExtra("proName");
        subid = getIntent().getIntExtra("subid",0);
        subname = getIntent().getStringExtra("subname");
        toolbarTitle.setText(subname);
        ivNoData.setImageResource(R.mipmap.u_no_course_audition_null_img);
        // A pull reruns the full request. The spinner is stopped by finishRefresh inside onScuess.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The request carries no page parameter and the whole list arrives in one response, so
        // there is nothing to load more.
        collectCourseRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initDU() {
        // First load, run once the views have been set up in initVU.
        getData();
    }

    public  void getData(){
        // Each call builds a fresh presenter bound to this view. The only request field is
        // subject_id, sent with the token from returnToken; the result arrives later in onScuess
        // or onFaile.
        LivesPlayCourseNewChlidPresenter livesPlayCourseNewChlidPresenter = new LivesPlayCourseNewChlidPresenter(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("subject_id", subid);
        livesPlayCourseNewChlidPresenter.livePlayBackCourse(returnToken(this),map);
    }

    @Override
    public void onScuess(Object response) {
        // 关掉重试时打开的加载框
        dismissLoading();
        // A response of any other type only hides the loading dialog and leaves the screen as it
        // was.
        if (response instanceof PlaybackCourseSubjectChildBean){
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectChildBean data = (PlaybackCourseSubjectChildBean) response;
            // Code 0 is treated as success. Any other code, a null list or an empty list all end
            // in noData.
            if (data.getCode() == 0){
                List<PlaybackCourseSubjectChildBean.DataBean> newTack = data.getData();
                if (newTack!=null&&newTack.size()>0){
                    netLin.setVisibility(View.GONE);
                    collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    // The adapter and layout manager are rebuilt on every successful load, so a
                    // refresh replaces the list instead of appending to it.
                    PlaybackCourseNewChlidAdapter playbackCourseAdapter = new PlaybackCourseNewChlidAdapter(newTack,subname,this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(playbackCourseAdapter);
                    playbackCourseAdapter.setOnItemClickListener(new PlaybackCourseNewChlidAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int i) {
                            // newTack is the same list the adapter was built from, so position i
                            // selects the row that was tapped.
                            PlaybackCourseSubjectChildBean.DataBean bean = newTack.get(i);
                            int course_id = bean.getCourse_id();
                            String course_name = bean.getCourse_name();
                            int year = bean.getYear();
                            // Numbers are stored as strings, so proId 12 becomes "12". The values
                            // are written before the catalogue starts.
                            SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingProId",proId+"");
                            SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("downloadingName",proName);
                            SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId",course_id+"");
                            SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course",subname);

                            //                    跳转到课程目录
                            Intent intent = new Intent(PlaybackCourseNewChlidActivity.this, YCopySowCatalogueActivity.class);
                            // s_name joins the int year directly to the course name with no
                            // separator: year 21 and name "X" give "21X". s_id is also sent as a
                            // string, while years and p_id stay ints.
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", course_id + "");
                            intent.putExtra("s_name", year+course_name);
                            intent.putExtra("years", year);
                            intent.putExtra("p_id", proId);
                            intent.putExtra("p_name", proName);
                            startActivity(intent);
                        }
                    });
                }else {
                    noData();
                }
            }else {
                noData();
            }
        }
    }

    @Override
    public void onFaile(String errMsg) {
        dismissLoading();
        // With no network the panel shows the no-network image and text. With a network it shows
        // the load-failure image and text. In both cases the retry button is made visible.
        if (!NetUtil.isNetworkAvailable(this)){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);

    }

    /**
     * Used for both a non-zero response code and an empty list. It hides the list and the error
     * panel.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂无直播回放哦～");
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        // Back closes the screen. Retry first shows a loading dialog, which the dismissLoading
        // call at the top of onScuess or onFaile closes.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        // The layout must contain every id bound above, because each binding is required.
        return R.layout.activity_playback_course_chlid;
    }


}
