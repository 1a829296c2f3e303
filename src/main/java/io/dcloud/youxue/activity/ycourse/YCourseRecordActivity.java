/*
 * Shows a learner's study-time record for one project. It reads the project id from the launching
 * Intent, shows the history fragment in the frame, and asks a YAuditionPresenter for duration
 * data. The result comes back through onScuess or onFaile. These either fill in today's time,
 * consecutive days and total time, or switch between the stats line, an empty-state block and the
 * retry panel. The two tab labels swap which of two long-lived fragments occupies the same
 * container, and every callback first checks that a bound view is still non-null before touching
 * the screen.
 */
package io.dcloud.youxue.activity.ycourse;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ycourse.YCourseDurationBean;
import io.dcloud.youxue.fragment.ycourse.YCourseHistoryFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseTrackFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YAuditionPresenter;
import io.dcloud.youxue.util.ActivityUtils;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.HashMap;

public class YCourseRecordActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.course_zhu)
    TextView courseZhu;
    @BindView(R.id.tv_u_coyrse_record_his)
    TextView tv_u_coyrse_record_his;
    @BindView(R.id.tv_u_coyrse_record_trk)
    TextView tv_u_coyrse_record_trk;
    @BindView(R.id.fl_course_record)
    FrameLayout rankMain;
    @BindView(R.id.iv_course_record_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_record_eo_day)
    TextView eoDay;
    @BindView(R.id.ll_course_record_minute_top)
    LinearLayout courseMinute;
    @BindView(R.id.tv_course_record_day_co)
    TextView dayCo;
    @BindView(R.id.ll_course_record_day)
    LinearLayout courseDay;
    @BindView(R.id.tv_course_record_count)
    TextView count;
    @BindView(R.id.ll_course_record_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.ll_course_record_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;
    @BindView(R.id.tv_course_record_top)
    TextView courseToplineToptext;
    @BindView(R.id.tv_course_record_topline_button)
    TextView courseToplineButtontext;
    @BindView(R.id.rl_course_record_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.rl_course_record_tab)
    RelativeLayout reTab;
    @BindView(R.id.ll_course_record)
    LinearLayout ll;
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
    /**
     * Both fragments are created once with the activity, so switching tabs back and forth hands
     * the same instances to the container rather than new ones each time.
     */
    YCourseHistoryFragment yCourseHistoryFragment = new YCourseHistoryFragment();
    YCourseTrackFragment yCourseTrackFragment = new YCourseTrackFragment();
    /**
     * Defaults to 0 when the Intent carries no "pid" extra, and that 0 is then sent as project_id.
     */
    private int currentPid;//项目id

    @Override
    protected void initVU() {

    }

    @Override
    protected void initDU() {
        //上个Activity中传过来的项目id
        currentPid = getIntent().getIntExtra("pid", 0);
        //默认显示历史记录的fragment
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                yCourseHistoryFragment,
                R.id.fl_course_record);
        // The first request goes out right after the history fragment is placed. Retry shows the
        // loading indicator before requesting again, since onScuess, onFaile and loadFail all
        // dismiss it.
        getData();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getData();
            }
        });

    }
    /**
     * Builds a fresh presenter on every call with this activity as its view, so the outcome
     * arrives in onScuess or onFaile. The saved "token" preference goes in the Authorization
     * header and currentPid is sent as project_id.
     */
    public void getData(){
        //请求网络
        YAuditionPresenter yAuditionPresenter = new YAuditionPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        HashMap<String, Object> yCoursePlayHearders = new HashMap<>();
        yCoursePlayHearders.put("Authorization", token);
        HashMap<String, Object> yCoursePlayParams = new HashMap<>();
        yCoursePlayParams.put("project_id", currentPid);
        yAuditionPresenter.analyse(yCoursePlayHearders, yCoursePlayParams);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_course_record;
    }


    /**
     * One handler serves the back icon and the two tabs: back closes the activity, and each tab
     * swaps backgrounds and text colors with the other before showing its fragment in
     * fl_course_record.
     */
    @OnClick({R.id.iv_course_record_back, R.id.tv_u_coyrse_record_his, R.id.tv_u_coyrse_record_trk,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_record_back:
                finish();
                break;
            case R.id.tv_u_coyrse_record_his:

                // The tab being chosen gets the dataApp text color and the other gets use_gray.
                // Their backgrounds are swapped in the same step so the pair always looks
                // opposite.
                tv_u_coyrse_record_trk.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_u_coyrse_record_his.setBackgroundResource(R.drawable.shape_rank_common_left);
                //设置选定
                tv_u_coyrse_record_his.setTextColor(getResources().getColor(R.color.dataApp));
                //设置没有选定
                tv_u_coyrse_record_trk.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        yCourseHistoryFragment,
                        R.id.fl_course_record);

                break;
            case R.id.tv_u_coyrse_record_trk:

                tv_u_coyrse_record_his.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_u_coyrse_record_trk.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_u_coyrse_record_trk.setTextColor(getResources().getColor(R.color.dataApp));
                tv_u_coyrse_record_his.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        yCourseTrackFragment,
                        R.id.fl_course_record);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // Guards against a response landing after unbind has nulled the bound fields, for example
        // when the user leaves before the request ends; without it the setVisibility calls below
        // would throw.
        if(netLin==null){
            return;
        }
        // Results of any other type are ignored, leaving the screen as it was apart from the
        // dismissed loading indicator.
        if (object instanceof YCourseDurationBean) {
            //学习时长的实体类
            YCourseDurationBean yCourseDurationBean = (YCourseDurationBean) object;
            int code = yCourseDurationBean.getCode();
            YCourseDurationBean.Data data = yCourseDurationBean.getData();
            // A non-zero code and a missing data block are treated the same way and both lead to
            // the retry panel.
            if(code==0&&data!= null) {
                //显示
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int continue_duration = data.getContinue_duration();
                // Total and today seconds go through the same formatter, while continue_duration
                // is shown as a raw number, so 5 becomes "5".
                String minute_addup = DateUtil.formatData3(data.getTotal_second());
                String minute_day = DateUtil.formatData3(data.getToday_second());
                eoDay.setText(minute_day);
                dayCo.setText(continue_duration + "");
                count.setText(minute_addup);
                //三个都为0的时候
                if (data.getTotal_second() == 0 && data.getToday_second() == 0 && continue_duration == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else {
                //请求失败
                loadFail();
            }

        }
    }

    @Override
    public void onFaile(String object) {
        // Unlike loadFail, this path does not show the retry panel or hide the content area. It
        // only switches to the courseToprl block, so no retry button appears here.
        Log.e("tag","onFaile: "+object);
        dismissLoading();
        // Same unbind guard as in onScuess, checked on a different bound view.
        if(textOne==null){
            return;
        }
        courseToprl.setVisibility(View.VISIBLE);
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }
    /**
     * Replaces the content area with the error panel. It sets the failure image and the "Data
     * loading failed / tap to retry" texts, and makes visible the retry button whose click runs
     * getData again.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }
}
