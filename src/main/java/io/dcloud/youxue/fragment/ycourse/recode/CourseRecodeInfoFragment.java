/*
 * Shows a month calendar of study records for the class picked in the hosting
 * CourseRecodeInfoActivity, plus the duration and start and end times of a tapped day.
 * getRecodeData turns a Calendar into that month's time range, adds class_id, and asks
 * CourseRecodeInfoPresenter for the records. onScuess then passes the month list to CalendarView.
 * currentData remembers the last month requested, so onResume and upload reload that same month.
 * Day taps and month paging go through a CalendarView listener registered in initData.
 */
package io.dcloud.youxue.fragment.ycourse.recode;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.CourseRecodeInfoActivity;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.ClassRecodeBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.CourseRecodeInfoPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.calendar.view.CalendarView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CourseRecodeInfoFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.tv_recode_info_duration)
    TextView tv_recode_info_duration;
    @BindView(R.id.tv_recode_info_time)
    TextView tv_recode_info_time;
    @BindView(R.id.cv_recode_info)
    CalendarView calendarView;

    /**
     * The year and 1-based month of the last request, taken from currentData in getRecodeData.
     */
    private int currentYear;
    private int currentMonths;
    private CourseRecodeInfoPresenter courseRecodeInfoPresenter;
    /**
     * Null until initData sets it to the current month. getRecodeData ignores null, so an earlier
     * onResume fetches nothing.
     */
    private Calendar currentData;
    private boolean isInit;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recode_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        getRecodeData(currentData);
    }

    @Override
    protected void initView(View view) {
        calendarView.setCalendarOrientation(0);
        calendarView.setSelectionType(0);
    }

    @Override
    protected void initData() {
        courseRecodeInfoPresenter = new CourseRecodeInfoPresenter(this);
        // With class id 0, no listener is set, so day taps and month paging do nothing, and only a
        // toast shows. onResume still fetches with class_id 0.
        if(getClassid()!=0){
            calendarView.setOnClickItemPostion(new CalendarView.OnClickItemPostion() {
                @Override
                public void onClick(final ClassRecodeBean.Datas.DataChild dataChild) {
                    if(dataChild!=null){
                        // Duration and day timestamps are narrowed to int before formatting.
                        tv_recode_info_duration.setText("学习时长："+ DateUtil.convertSeconds1((int) dataChild.getDuration()));
                        tv_recode_info_time.setText(DateUtil.getTime((int) dataChild.getToday_start_at())+"开始学习，最晚学习到"+DateUtil.getTime((int) dataChild.getToday_end_at()));
                    }else{
                        tv_recode_info_duration.setText("学习时长：暂无");
                        tv_recode_info_time.setText("");
                    }
                }

                @Override
                public void onNext(Calendar calendar) {
                    // Paging forward or back loads the new month and makes it the one onResume
                    // reloads.
                    getRecodeData(calendar);
                }

                @Override
                public void onPrevious(Calendar calendar) {
                    getRecodeData(calendar);
                }
            });
        }else{
            ToastUtil.showText(getContext(),"当前页面班型为空");
        }


        currentData = DateUtil.getCurrentMonthTimeRange();
    }

    /**
     * The detail text is cleared before fetching so a previous day's details are not shown against
     * a new month.
     */
    public void getRecodeData(Calendar cal){
        if(cal==null){
            return;
        }
        tv_recode_info_duration.setText("学习时长：暂无");
        tv_recode_info_time.setText("");
        currentData = cal;
        currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0; March gives 2, and +1 stores 3.
        currentMonths =cal.get(Calendar.MONTH)+ 1;
        Map<String,Object> map = DateUtil.getMonthTimeRange(currentYear,currentMonths);
        map.put("class_id",getClassid());
        courseRecodeInfoPresenter.getCalendar(returnToken(getActivity()),map);
    }

    @Override
    public void onScuess(Object result) {
        if(result instanceof ClassRecodeBean){
            ClassRecodeBean classRecodeBean = (ClassRecodeBean) result;
            if(classRecodeBean.getCode()==0){
                ClassRecodeBean.Datas data1 = classRecodeBean.getData();
                // The tapped-day details are reset again once the new month arrives. Only a code
                // of 0 updates the calendar.
                tv_recode_info_duration.setText("学习时长：暂无");
                tv_recode_info_time.setText("");
                if(data1!=null){
                    List<ClassRecodeBean.Datas.Data> month_list = data1.getMonth_list();
                    calendarView.setCalendarOtherData(month_list);
                }else{
                    // A null month list is still passed on, so the calendar drops the previous
                    // month's records.
                    calendarView.setCalendarOtherData(null);
                }
            }
        }
    }

    /**
     * Failures are ignored; the calendar keeps its last data and the detail text stays cleared.
     */
    @Override
    public void onFaile(String result) {

    }

    /**
     * Reloads the month currently shown; it does nothing if called before initData.
     */
    public void upload() {
        getRecodeData(currentData);
    }
    public String getPid(){
        return ((CourseRecodeInfoActivity)getActivity()).getCurrentPid();
    }
    /**
     * Casts the host activity, so this fragment must live in a CourseRecodeInfoActivity; any other
     * host throws ClassCastException.
     */
    public int getClassid(){
        return ((CourseRecodeInfoActivity)getActivity()).getSelectClassid();
    }
}
