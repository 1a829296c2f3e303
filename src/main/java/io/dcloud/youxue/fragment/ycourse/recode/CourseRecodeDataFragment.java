/*
 * Shows a learner's study statistics for the class and project picked in the hosting
 * CourseRecodeInfoActivity: study days, today's and total duration, live replay counts and
 * durations, completion rates and exercise counts. Each onResume or upload call runs
 * getRecodeData, which sends two requests through CourseRecodeDataPresenter. Both replies come
 * back to onScuess, which tells them apart by bean type and fills the text views. The lesson list
 * from the class reply is kept in a field so the "look live" view can hand it to
 * LiveRecodeListActivity. The host activity must be a CourseRecodeInfoActivity, and the presenter
 * built in initData must exist before getRecodeData runs.
 */
package io.dcloud.youxue.fragment.ycourse.recode;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.CourseRecodeInfoActivity;
import io.dcloud.youxue.activity.ycourse.LiveRecodeListActivity;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.topic.ExerciseStatisticsBean;
import io.dcloud.youxue.bean.ycourse.ClassAllRecodeBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.CourseRecodeDataPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecodeDataFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.tv_recode_data_day)
    TextView tvDay;
    @BindView(R.id.tv_recode_data_day_duration)
    TextView tvDayDuration;
    @BindView(R.id.tv_recode_data_all_duration)
    TextView tvAllDuration;
    @BindView(R.id.tv_recode_data_look_live)
    TextView tvLookLive;
    @BindView(R.id.tv_recode_data_live_updated_ci)
    TextView tvLiveUpdatedCi;
    @BindView(R.id.tv_recode_data_live_updated_duration)
    TextView tvLiveUpdatedDuration;
    @BindView(R.id.tv_recode_data_live_updated_complete)
    TextView tvLiveUpdatedComplete;
    @BindView(R.id.tv_recode_data_live_estimate_ci)
    TextView tvLiveEstimateCi;
    @BindView(R.id.tv_recode_data_live_estimate_duration)
    TextView tvLiveEstimateDuration;
    @BindView(R.id.tv_recode_data_live_estimate_complete)
    TextView tvLiveEstimateComplete;
    @BindView(R.id.tv_meaningful_drill_count)
    TextView tvMeaningfulDrillCount;
    @BindView(R.id.tv_overall_exercise_volume)
    TextView tvOverallExerciseVolume;

    /**
     * Created in initData; getRecodeData dereferences it, so a fetch before initData would fail.
     */
    private CourseRecodeDataPresenter courseRecodeDataPresenter;
    /**
     * Lessons from the last successful class reply. It is null until such a reply arrives, and is
     * set back to null when the reply has no data. A reply with a non-zero code leaves it
     * unchanged.
     */
    private List<ClassAllRecodeBean.Data.DataChild> list;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recode_data;
    }

    @Override
    protected void initView(View view) {
        // Only a null list shows the "no viewing data yet" toast. An empty but non-null list still
        // opens the list screen. The list travels as a JSON string under the extra key "conetnt",
        // so the receiving activity has to read that same key.
        tvLookLive.setOnClickListener(v -> {
            if(list!=null){
                String conetnt = GsonUtil.toJsonStr(list);
                Intent intent = new Intent(getContext(), LiveRecodeListActivity.class);
                intent.putExtra("conetnt",conetnt);
                startActivity(intent);
            }else{
                ToastUtil.showText(getContext(),"您还未产生观看数据");
            }

        });
    }

    @Override
    protected void initData() {
        courseRecodeDataPresenter = new CourseRecodeDataPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment becomes visible, so returning from another screen
        // shows current numbers.
        getRecodeData();
    }

    /**
     * Sends two independent requests: class statistics keyed by class_id and project_id, and
     * exercise statistics keyed by project_id only. Their replies may arrive in either order;
     * onScuess handles each one on its own.
     */
    public void getRecodeData(){
        Map<String,Object> map = new HashMap<>();
        map.put("class_id",getClassid());
        map.put("project_id",getPid());
        courseRecodeDataPresenter.getData(returnToken(getActivity()),map);

        Map<String,Object> map3 = new HashMap<>();
        map3.put("project_id",getPid());
        courseRecodeDataPresenter.getExData(returnToken(getActivity()),map3);
    }

    @Override
    public void onScuess(Object result) {
        // Class statistics are applied only when code is 0. Any other code leaves every view and
        // the list as they were.
        if(result instanceof ClassAllRecodeBean){
            ClassAllRecodeBean classAllRecodeBean = (ClassAllRecodeBean) result;
            if(classAllRecodeBean.getCode()==0){
                ClassAllRecodeBean.Data data = classAllRecodeBean.getData();
                if(data!=null){
                    // Number plus unit, with the number enlarged and the unit shrunk. For example,
                    // learn_day 12 gives "12天": 1.2f covers indices 0 to 2 ("12"), and 0.9f covers
                    // 2 to 3 ("天"). lastIndexOf finds where the unit starts whatever the number's
                    // length.
                    String s1 = data.getLearn_day()+"天";
                    SpannableString spannableString = new SpannableString(s1);
                    spannableString.setSpan(new RelativeSizeSpan(1.2f),0,s1.lastIndexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.9f),s1.lastIndexOf("天"),s1.lastIndexOf("天")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDay.setText(spannableString);

                    // The formatted text must contain "小时", or lastIndexOf returns -1 and the span
                    // range becomes invalid. The 0.9f span covers exactly the two characters of
                    // "小时", so any text after them keeps the default size.
                    String s2 = DateUtil.formatData4(data.getToday_second());
                    SpannableString spannableString1 = new SpannableString(s2);
                    spannableString1.setSpan(new RelativeSizeSpan(1.2f),0,s2.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new RelativeSizeSpan(0.9f),s2.lastIndexOf("小时"),s2.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDayDuration.setText(spannableString1);

                    String s3 = DateUtil.formatData4(data.getTotal_second());
                    SpannableString spannableString2 = new SpannableString(s3);
                    spannableString2.setSpan(new RelativeSizeSpan(1.2f),0,s3.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new RelativeSizeSpan(0.9f),s3.lastIndexOf("小时"),s3.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAllDuration.setText(spannableString2);

                    // Only one value, live_valid_duration, is fetched for both duration views, so
                    // the updated and estimate durations always read the same.
                    String s41 = DateUtil.formatData4(data.getLive_valid_duration());
                    SpannableString spannableString3 = new SpannableString(s41);
                    spannableString3.setSpan(new RelativeSizeSpan(1.2f),0,s41.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString3.setSpan(new RelativeSizeSpan(0.9f),s41.lastIndexOf("小时"),s41.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedDuration.setText(spannableString3);
                    tvLiveEstimateDuration.setText(spannableString3);

                    // "课次" is two characters, hence the +2 end for the shrunk unit span.
                    String s4 = data.getLive_back_count()+"课次";
                    SpannableString spannableString4 = new SpannableString(s4);
                    spannableString4.setSpan(new RelativeSizeSpan(1.2f),0,s4.lastIndexOf("课次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString4.setSpan(new RelativeSizeSpan(0.9f),s4.lastIndexOf("课次"),s4.lastIndexOf("课次")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedCi.setText(spannableString4);

                    // The rate gets a one-character "%" suffix, so the unit span ends at +1. For
                    // example, 85 gives "85": indices 0 to 2 at 1.2f and "%" at index 2 at 0.9f.
                    String s5 = data.getLive_done_rate()+"%";
                    SpannableString spannableString5 = new SpannableString(s5);
                    spannableString5.setSpan(new RelativeSizeSpan(1.2f),0,s5.lastIndexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString5.setSpan(new RelativeSizeSpan(0.9f),s5.lastIndexOf("%"),s5.lastIndexOf("%")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedComplete.setText(spannableString5);

                    String s6 = data.getEstimate_count()+"课次";
                    SpannableString spannableString6 = new SpannableString(s6);
                    spannableString6.setSpan(new RelativeSizeSpan(1.2f),0,s6.lastIndexOf("课次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString6.setSpan(new RelativeSizeSpan(0.9f),s6.lastIndexOf("课次"),s6.lastIndexOf("课次")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveEstimateCi.setText(spannableString6);

                    String s7 = data.getEstimate_done_rate()+"%";
                    SpannableString spannableString7 = new SpannableString(s7);
                    spannableString7.setSpan(new RelativeSizeSpan(1.2f),0,s7.lastIndexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString7.setSpan(new RelativeSizeSpan(0.9f),s7.lastIndexOf("%"),s7.lastIndexOf("%")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveEstimateComplete.setText(spannableString7);

                    // Stored for the click handler in initView; it is serialized only when the
                    // user taps.
                    list = data.getLessons();
                }else{
                    // With no data, every view shows zero with the same styling as the normal
                    // path. "0".length() is 1, so 1.2f covers index 0 and the unit starts at index
                    // 1.
                    SpannableString spannableString = new SpannableString("0天");
                    spannableString.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDay.setText(spannableString);

                    SpannableString spannableString1 = new SpannableString("0小时");
                    spannableString1.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDayDuration.setText(spannableString1);

                    SpannableString spannableString2 = new SpannableString("0小时");
                    spannableString2.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAllDuration.setText(spannableString2);

                    SpannableString spannableString3 = new SpannableString("0小时");
                    spannableString3.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString3.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedDuration.setText(spannableString3);
                    // As in the normal path, the single zero duration is shared by both duration
                    // views.
                    tvLiveEstimateDuration.setText(spannableString3);

                    SpannableString spannableString4 = new SpannableString("0课次");
                    spannableString4.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString4.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedCi.setText(spannableString4);

                    SpannableString spannableString5 = new SpannableString("0%");
                    spannableString5.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString5.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedComplete.setText(spannableString5);

                    SpannableString spannableString6 = new SpannableString("0课次");
                    spannableString6.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString6.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveEstimateCi.setText(spannableString6);

                    SpannableString spannableString7 = new SpannableString("0%");
                    spannableString7.setSpan(new RelativeSizeSpan(1.2f),0,"0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString7.setSpan(new RelativeSizeSpan(0.9f),"0".length(),"0".length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveEstimateComplete.setText(spannableString7);

                    // Cleared so that tapping "look live" shows the toast instead of opening a
                    // stale list.
                    list=null;
                }
            }
        }else if(result instanceof ExerciseStatisticsBean){
            // Exercise counts update only when code is 0 and data is present; otherwise the
            // previous numbers remain on screen.
            ExerciseStatisticsBean bean = (ExerciseStatisticsBean) result;
            if(bean.getCode()==0&&bean.getData()!=null){
                ExerciseStatisticsBean.Data data = bean.getData();
                tvMeaningfulDrillCount.setText(String.valueOf(data.getValid_count()));
                tvOverallExerciseVolume.setText(String.valueOf(data.getTotal()));
            }
        }
    }

    /**
     * Failures are ignored, so the views keep whatever they showed before the request.
     */
    @Override
    public void onFaile(String result) {

    }

    /**
     * Public refresh hook; it does the same as onResume.
     */
    public void upload() {
        getRecodeData();
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, and
     * getActivity() must not be null here.
     */
    public String getPid(){
        return ((CourseRecodeInfoActivity)getActivity()).getCurrentPid();
    }
    public int getClassid(){
        return ((CourseRecodeInfoActivity)getActivity()).getSelectClassid();
    }
}
