/*
 * Shows the course home page in one of two modes chosen on each resume by the stored "is_stu"
 * flag. In student mode it builds subject tabs from the project list stored under "pro_list",
 * restores the last chosen project and subject from preferences, and asks the presenter for study
 * statistics. In trial mode it reads the stored trial project choice, requests its trial course
 * categories and builds a horizontal tab strip over a second pager. Presenter replies come back
 * through onScuess, which branches on the bean type, or through onFaile. indexPid,
 * currentAcditionPid, the two parallel subject lists and several preference keys carry state
 * between these steps.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.CourseRecodeInfoActivity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseActiity;
import io.dcloud.youxue.activity.ycourse.YCourseRecordActivity;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseActivity;
import io.dcloud.youxue.activity.ycourse.YStudentSubjectActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.adapter.ycourse.AuditionIndexCoursePagerAdapter;
import io.dcloud.youxue.adapter.ycourse.YCoursePagerAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.ycourse.YAuditionBean;
import io.dcloud.youxue.bean.ycourse.YCourseDurationBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YAuditionPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：课程首页
 */
public class YCourseFragment extends BaseFragment implements Contract.BaseView {


    /**
     * Views injected by ButterKnife from the layout returned by getFragmentLayoutId; they are
     * touched only after that binding.
     */
    @BindView(R.id.activity_recycler_view)
    CoordinatorLayout activityRecyclerView;
    @BindView(R.id.tab_course)
    TabLayout tabLayout;
    @BindView(R.id.vp_course)
    ViewPager2 viewPagerCourse;
    /**
     * Visible only when at least one study statistic is non-zero, or hidden on failure.
     */
    @BindView(R.id.tv_course_zhu)
    TextView zhu;
    /**
     * Holds the continuous-days count from a YCourseDurationBean reply.
     */
    @BindView(R.id.tv_course_day_co)
    TextView dayCo;
    /**
     * Holds today's study time as formatted by DateUtil.formatData3.
     */
    @BindView(R.id.tv_course_eo_day)
    TextView eoDay;
    /**
     * Holds the total study time as formatted by DateUtil.formatData3.
     */
    @BindView(R.id.tv_course_count)
    TextView counts;
    /**
     * Opens the subject list screen; it is hidden when there are no projects or loading fails.
     */
    @BindView(R.id.tv_course_tab_all)
    TextView all;
    @BindView(R.id.tv_course_text_null)
    TextView courseText;
    /**
     * Shown in place of the pager when the stored project list is empty or unparsable.
     */
    @BindView(R.id.ll_course)
    LinearLayout ll;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Error panel whose image and texts onFaile and loadFail set according to network
     * availability.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.activity_rl)
    RelativeLayout rlCourseMain;

    @BindView(R.id.rl_course_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_course_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_course_recode)
    LinearLayout rlRecode;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.ll_courses)
    LinearLayout lin;
    /**
     * Placeholder shown instead of the statistics line when all three statistics are zero or
     * loading fails.
     */
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_buttonline)
    LinearLayout courseButtonline;


    /**
     * Scrolled by onTabClicked so that the tapped trial tab ends up centred.
     */
    @BindView(R.id.hsv_course_audition_tab)
    HorizontalScrollView hsv_course_audition_tab;
    /**
     * Cleared and refilled on each successful trial reply; each child's tag is its page index.
     */
    @BindView(R.id.ll_course_audition_tab)
    LinearLayout llCourseAuditionTab;
    @BindView(R.id.vp_audition)
    ViewPager vp_audition;
    /**
     * Trial content panel; onResume hides it in student mode.
     */
    @BindView(R.id.course_audition_rl)
    RelativeLayout rlAuditionMain;
    /**
     * Empty or error state for trial mode, filled by noListen or onFaile.
     */
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout rlAuditionNullMain;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.trial_retry)
    TextView trialRetry;

    /**
     * Shows the trial project name; tapping its text opens YInterestedActivity with type 3.
     */
    @BindView(R.id.rl_course_audition_data_tab)
    RelativeLayout rlAuditionDataTitle;
    @BindView(R.id.course_audition_data_tab_text)
    TextView tvAuditionDataTitle;

    /**
     * Non-null and attached once getProjectList has built tabs; the skip check there depends on
     * isAttached, which turns false after onDestroyView detaches it.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Created in initData; onResume dereferences it, so initData must already have run.
     */
    private YAuditionPresenter yAuditionPresenter;
    /**
     * Trial project id sent as "pid" to the starts request and handed to every
     * AuditionIndexCourseFragment.
     */
    int currentAcditionPid =0;
    /**
     * Parallel to subjectIdList: entry i is the tab title and entry i of the other list is the
     * same subject's id as a string.
     */
    List<String> subjectNameList = new ArrayList<>();
    List<String> subjectIdList = new ArrayList<>();
    /**
     * Copy of the subjects of the purchased project whose name matches the stored project; it is
     * replaced only on a match, so otherwise it keeps the value from an earlier call, or null on
     * the first.
     */
    private List<ProjListBean.SubjectListBean> listSearch;
    /**
     * Parsed from "pro_list"; initDeaultCourseData reads its first element, so that method runs
     * only when the list is non-empty.
     */
    private List<ProjListBean> buyProjectBean;
    /**
     * Subject id of the selected tab; the skip check in getProjectList compares it with the stored
     * "stuSelectId".
     */
    private String currentSubjectId;
    private PopupWindow popguidanceWindow;
    /**
     * Project id sent as "project_id" to analyse and as "pid" to the record screen; 0 means none
     * is known, so onResume skips analyse.
     */
    private int indexPid;
    private int is_help;
    /**
     * Name of the stored project last used to build the tabs; it is assigned only on the
     * stored-project path, never by the default path.
     */
    private String defaultName = "";
    /**
     * Counts down the ignored first page callback; it is never reset, so only the first callback
     * in this fragment's life is skipped.
     */
    private int isFiestLoad = 0;

    /**
     * Searches the child fragments for the YCourseTabFragment whose subjectId equals the given id
     * and calls onPageVisible(true) on the first match only. Fragments not yet added to the child
     * fragment manager are not reached.
     */
    private void notifyPageVisible(String currentSubjectId) {
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Fragment item = list.get(i);
                if (item instanceof YCourseTabFragment) {
                    YCourseTabFragment tabFragment = (YCourseTabFragment) item;
                    if ((tabFragment.subjectId).equals(currentSubjectId)) {
                        tabFragment.onPageVisible(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Records the newly selected subject after the first callback. Example: calls for positions 0
     * and then 2 give isFiestLoad 0→1 on the first; the second stores subjectIdList.get(2) as
     * "stuSelectId" and notifies that tab.
     */
    ViewPager2.OnPageChangeCallback callBack = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (isFiestLoad > 0) {
                String subjectName = subjectNameList.get(position);
                currentSubjectId = subjectIdList.get(position);
                SharePreferentionUtil.getInstance(getContext()).putSP("stuSelectId", currentSubjectId);
                notifyPageVisible(currentSubjectId);
            } else {
                isFiestLoad++;
            }
        }
    };

    /**
     * Returns 0 while the pager view is not bound.
     */
    public int getCurrentViewPagerPosition() {
        if (viewPagerCourse != null) {
            return viewPagerCourse.getCurrentItem();
        } else {
            return 0;
        }

    }

    @Override
    protected void initData() {
        yAuditionPresenter = new YAuditionPresenter(this);


    }

    @Override
    protected void initView(View rootView) {

    }


    /**
     * Re-decides the mode on every resume. Student mode reloads tabs and statistics. Trial mode
     * uses the trial class stored under "liketempcrmpid", else the last saved interest from
     * "like_list", else sends the user to choose a class.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTextSpnn();
        if (isVisible()) {
            ImmersionBar.with(this).fullScreen(false).init();
        }
        // Loading is dismissed later by onScuess, onFaile, noListen or the redirect branch below.
        showLoading();
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            // getProjectList runs before the indexPid check, so a project id it restores from
            // "stuProId" is already in place when analyse is decided.
            yAuditionPresenter.estAdd(returnToken(getActivity()));
            getProjectList();
            if (indexPid != 0) {
                //调用首页接口
                HashMap<String, Object> map = new HashMap<>();
                map.put("project_id", indexPid);
                yAuditionPresenter.analyse(returnToken(getActivity()), map);
            }

            // Hides every trial panel so that only the student layout remains.
            rlAuditionMain.setVisibility(View.GONE);
            rlAuditionNullMain.setVisibility(View.GONE);
            rlAuditionDataTitle.setVisibility(View.GONE);
            rlCourseMain.setVisibility(View.VISIBLE);
        } else {
            //是否选班
            int tempCrmId = SharePreferentionUtil.getInstance(getContext()).getIntSP("liketempcrmpid");
            // 0 means no trial class is stored, so the code falls back to the saved interest list.
            if (tempCrmId == 0) {
                String pListJson = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");//用户保存的从未登录过的项目
                List<UserDataBean.PListBean> pListBeans = new ArrayList<>();
                if (!TextUtils.isEmpty(pListJson)) {
                    pListBeans = GsonUtil.toList(pListJson, UserDataBean.PListBean.class);
                    if (pListBeans != null && pListBeans.size() > 0) {
                        // The last entry of the saved list is used; with three entries, index 2
                        // supplies the name, the id and the crm id.
                        String tempProjectName = pListBeans.get(pListBeans.size() - 1).getName();
                        int tempProjectId = pListBeans.get(pListBeans.size() - 1).getId();
                        int crmProjectId = pListBeans.get(pListBeans.size() - 1).getCrm_id();
                        tvAuditionDataTitle.setText(tempProjectName);
                        rlAuditionDataTitle.setVisibility(View.VISIBLE);
                        // indexPid takes the project id, while the starts request below uses the
                        // crm id.
                        indexPid = tempProjectId;
                        currentAcditionPid = crmProjectId;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("pid", currentAcditionPid);
                        yAuditionPresenter.starts(returnToken(getActivity()), map);
                        rlAuditionMain.setVisibility(View.VISIBLE);
                        rlAuditionDataTitle.setVisibility(View.VISIBLE);
                        rlCourseMain.setVisibility(View.GONE);
                    } else {
                        rlAuditionDataTitle.setVisibility(View.GONE);
                        noListen();
                    }
                } else {
                    // No request is made on this path, so loading is dismissed here before leaving
                    // for class selection.
                    dismissLoading();
                    //跳转选班页面
                    Intent intent = new Intent(getContext(), YInterestedActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }

            } else {
                // A trial class is stored: its name, project id and crm id come straight from
                // preferences.
                rlAuditionDataTitle.setVisibility(View.VISIBLE);
                int pid = SharePreferentionUtil.getInstance(getContext()).getIntSP("liketemppid");
                String name = SharePreferentionUtil.getInstance(getContext()).getSP("liketemppname");
                tvAuditionDataTitle.setText(name);
                indexPid = pid;
                currentAcditionPid = tempCrmId;
                HashMap<String, Object> map = new HashMap<>();
                map.put("pid", currentAcditionPid);
                yAuditionPresenter.starts(returnToken(getActivity()), map);
                rlAuditionMain.setVisibility(View.VISIBLE);
                rlAuditionDataTitle.setVisibility(View.VISIBLE);
                rlCourseMain.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Loads the first purchased project as the current one: it refills both subject lists from
     * that project, sets indexPid and overwrites the stored project id, name, selected subject and
     * download keys. The project must have at least one subject, because the first subject's id
     * becomes "stuSelectId". The caller stores the returned bean as "stu".
     */
    private ProjListBean initDeaultCourseData() {
        ProjListBean projListBean = buyProjectBean.get(0);
        List<ProjListBean.SubjectListBean> list = buyProjectBean.get(0).getSubject_list();
        int projectId = buyProjectBean.get(0).getId();
        String projectName = buyProjectBean.get(0).getName();
        if (subjectNameList != null) {
            subjectNameList.clear();
        }
        if (subjectIdList != null) {
            subjectIdList.clear();
        }
        for (int j = 0; j < list.size(); j++) {
            subjectNameList.add(list.get(j).getS_name());
            subjectIdList.add("" + list.get(j).getS_id());
        }
        indexPid = projectId;
        SharePreferentionUtil.getInstance(getContext()).putSP("stuProId", projectId + "");
        SharePreferentionUtil.getInstance(getContext()).putSP("new_class_type", projectName);
        SharePreferentionUtil.getInstance(getContext()).putSP("stuSelectId", list.get(0).getS_id() + "");
        SharePreferentionUtil.getInstance(getContext()).putSP("downloadingProId", projectId + "");
        SharePreferentionUtil.getInstance(getContext()).putSP("downloadingName", projectName);
        return projListBean;
    }

    /**
     * Rebuilds the student tabs from "pro_list". It returns early when the mediator is attached
     * and the stored project name, project id and subject id all match the current state.
     * Otherwise it keeps the stored project if every one of its subject names still exists in the
     * matching purchased project, or falls back to initDeaultCourseData. It then rebuilds the
     * pager, the tabs and the selection.
     */
    private void getProjectList() {
        String pro_list = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
        List<ProjListBean> projList = GsonUtil.toList(pro_list, ProjListBean.class);
        buyProjectBean = projList;
        if (projList != null && projList.size() > 0) {
            // 展示 课程fragment页面，通过  检查学生选课的课程id是否在当前项目课程id内，如果在内，则展示上次学习的课程，否则调用初始化默认课程的方法
            viewPagerCourse.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            all.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);

            String stuProId = SharePreferentionUtil.getInstance(getContext()).getSP("stuProId");//已选择项目的 项目id
            String stu = SharePreferentionUtil.getInstance(getContext()).getSP("stu");//已选择项目的 项目对象
            String stuSelectId = SharePreferentionUtil.getInstance(getContext()).getSP("stuSelectId");//已选择项目的下 课程id
            ProjListBean stuProjectInfo = null;
            String projectNameTemp = "";
            if (!TextUtils.isEmpty(stu)) {
                stuProjectInfo = GsonUtil.toObj(stu, ProjListBean.class);
                projectNameTemp = stuProjectInfo.getName();
            }
            // The comparison uses indexPid before it is updated below. Example: indexPid 12,
            // "stuProId" "12", an equal project name and an equal subject id mean only the visible
            // tab is notified and nothing is rebuilt.
            if (tabLayoutMediator != null && tabLayoutMediator.isAttached() &&
                    defaultName.equals(projectNameTemp) &&
                    String.valueOf(indexPid).equals(stuProId) &&
                    String.valueOf(currentSubjectId).equals(stuSelectId)) {
                try {
                    notifyPageVisible(currentSubjectId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // "stuProId" must be a decimal integer string, since parseInt throws otherwise.
            if (!TextUtils.isEmpty(stuProId)) {
                indexPid = Integer.parseInt(stuProId);//已选择项目的 项目id
            }
            //已选择项目的 课程信息
            if (TextUtils.isEmpty(stuProId) || stuProjectInfo == null) {
                //开始初始化默认的课程,第一次进入yx,或者前一次学习的项目不在已购买项目列表内时
                stuProjectInfo = initDeaultCourseData();
            } else {
                defaultName = projectNameTemp;
                SharePreferentionUtil.getInstance(getContext()).putSP("downloadingProId", stuProId);
                SharePreferentionUtil.getInstance(getContext()).putSP("downloadingName", projectNameTemp);
                // Subjects as they were when the project was stored, checked below against the
                // purchased copy.
                List<ProjListBean.SubjectListBean> list = stuProjectInfo.getSubject_list();//已选择项目的下的 课程列表

                // stuProjectInfo is reassigned on every iteration, so without a name match it ends
                // as the last purchased project and listSearch keeps its older value.
                for (int i = 0; i < buyProjectBean.size(); i++) {
                    stuProjectInfo = buyProjectBean.get(i);//项目的数据
                    List<ProjListBean.SubjectListBean> list1 = buyProjectBean.get(i).getSubject_list();
                    if (projectNameTemp.equals(buyProjectBean.get(i).getName())) {
                        listSearch = new ArrayList<>();
                        for (int k = 0; k < list1.size(); k++) {
                            ProjListBean.SubjectListBean subjectListBean = new ProjListBean.SubjectListBean();
                            subjectListBean.setS_name(list1.get(k).getS_name());
                            subjectListBean.setS_id(list1.get(k).getS_id());
                            subjectListBean.setS_pid(list1.get(k).getS_pid());
                            listSearch.add(subjectListBean);
                        }
                        break;
                    }
                }
                // Every stored subject name must be in listSearch. Example: stored [A, B] and
                // purchased [A, C]: j=0 finds A and sets the lists to [A, C]; j=1 misses B, so the
                // default project is loaded. If the stored list is empty, the loop is skipped and
                // the subject lists keep their earlier contents.
                for (int j = 0; j < list.size(); j++) {
                    String tempStr = list.get(j).getS_name();
                    int subjectId = list.get(j).getS_id();
                    boolean isUp = useList(listSearch, tempStr);
                    if (!isUp) {
                        //开始初始化默认的课程,第一次进入yx,或者前一次学习的项目不在已购买项目列表内时
                        stuProjectInfo = initDeaultCourseData();
                        break;
                    } else {
                        if (subjectNameList != null) {
                            subjectNameList.clear();
                        }
                        if (subjectIdList != null) {
                            subjectIdList.clear();
                        }
                        for (int k = 0; k < listSearch.size(); k++) {
                            subjectNameList.add(listSearch.get(k).getS_name());
                            subjectIdList.add(listSearch.get(k).getS_id() + "");
                        }
                    }
                    // Only fills an empty selection; the local stuSelectId read earlier keeps its
                    // old value for the selection step below.
                    if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(getContext()).getSP("stuSelectId"))) {//还未选课时默认选择第一门课
                        SharePreferentionUtil.getInstance(getContext()).putSP("stuSelectId", list.get(0).getS_id() + "");
                    }
                }
            }
            // Saves whichever project was settled on, so the next call compares against it.
            String obj = GsonUtil.toJsonStr(stuProjectInfo);
            SharePreferentionUtil.getInstance(getContext()).putSP("stu", obj);
            List<Fragment> list = new ArrayList<>();
            for (int j = 0; j < subjectNameList.size(); j++) {
                // One tab page per subject; j is its position, in the same order as the titles the
                // mediator reads.
                list.add(new YCourseTabFragment().newInstance(subjectIdList.get(j), subjectNameList.get(j), j));
            }
            YCoursePagerAdapter coursePagerAdapter = new YCoursePagerAdapter(this, list);
            viewPagerCourse.setAdapter(coursePagerAdapter);
            viewPagerCourse.setOffscreenPageLimit(1);
            // The tab title for each position comes from subjectNameList, so that list must keep
            // the adapter's size and order.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPagerCourse, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(subjectNameList.get(position));
                }
            });
            tabLayoutMediator.attach();

            viewPagerCourse.registerOnPageChangeCallback(callBack);

            // verticalOffset equals minus the bar height when fully collapsed. Example: height 300
            // and offset -300 give 0, so the strip gets the solid colour; any other offset gives
            // the rounded background.
            appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                if (appbar == null) {
                    return;
                }
                if ((verticalOffset + appbar.getHeight()) == 0) {
                    lin.setBackgroundResource(R.color.dataBg);
                } else {
                    lin.setBackgroundResource(R.drawable.pop_background_shape);
                }
            });
            // Takes the selection read from preferences before any defaults were written in this
            // call.
            this.currentSubjectId = stuSelectId;
            if (!TextUtils.isEmpty(stuSelectId)) {
                for (int k = 0; k < subjectIdList.size(); k++) {
                    if (stuSelectId.equals(subjectIdList.get(k))) {
                        int index = k;
                        // Posted, so the jump is queued after the new adapter and mediator setup;
                        // with no matching id the pager stays on its first page.
                        viewPagerCourse.post(() -> {
                            viewPagerCourse.setCurrentItem(index, false);
                        });
                    }
                }
            }

        } else {
            // No purchased projects: shows the empty view and hides the pager, the "all" button
            // and the error panel.
            Log.e("tag", "onScuess: rrrr");
            ll.setVisibility(View.VISIBLE);
            all.setVisibility(View.GONE);
            viewPagerCourse.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);

        }
    }

    /**
     * Centres the tapped tab. Example: left 400, scroll view width 600, tab width 100 give 400 -
     * 300 + 50 = 150. Negative targets for tabs near the start are clamped by the scroll view.
     */
    public void onTabClicked(View view) {
        int scrollX = hsv_course_audition_tab.getScrollX();
        int newScrollX = view.getLeft() - hsv_course_audition_tab.getWidth() / 2 + view.getWidth() / 2;
        hsv_course_audition_tab.smoothScrollTo(newScrollX, 0);
    }


    /**
     * Click dispatch. Both retry buttons rerun getProjectList under the loading indicator; the
     * "all" button opens the subject screen only once a project list has been parsed.
     */
    @OnClick({R.id.tv_course_learning_data, R.id.tv_course_tab_all, R.id.rl_course_collection, R.id.rl_course_wrong, R.id.rl_course_recode,
            R.id.retry, R.id.trial_retry, R.id.course_audition_data_tab_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_learning_data:
                goTo(CourseRecodeInfoActivity.class);
                break;
            case R.id.rl_course_collection:
                goTo(YDownloadCourseActivity.class);
                break;
            case R.id.rl_course_wrong:
                goTo(YCollectCourseActiity.class);
                break;
            case R.id.rl_course_recode:
                Intent intent = new Intent(getContext(), YCourseRecordActivity.class);
                // The record screen receives the current project id, 0 if none is known yet.
                intent.putExtra("pid", indexPid);
                startActivity(intent);

                break;
            case R.id.retry:
            case R.id.trial_retry:
                showLoading();
                getProjectList();
                break;
            case R.id.tv_course_tab_all:
                if (buyProjectBean != null) {
                    Intent intent1 = new Intent(getContext(), YStudentSubjectActivity.class);
                    intent1.putExtra("size", buyProjectBean.size());
                    startActivityForResult(intent1, 1000);
                }
                break;
            case R.id.course_audition_data_tab_text:
                //选课
                Intent goIntent = new Intent(getContext(), YInterestedActivity.class);
                goIntent.putExtra("type", 3);
                startActivity(goIntent);
                break;

        }
    }


    /**
     * Dispatches presenter replies by bean type: trial categories, study statistics, or a
     * GlobalBean whose success triggers the analyse request.
     */
    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // Views are no longer bound, so a late reply must not touch them.
        if (viewPagerCourse == null) {
            return;
        }
        if (obj instanceof YAuditionBean) {
            YAuditionBean yAuditionBean = (YAuditionBean) obj;
            // Code 0 is success; any other code shows the error panel through loadFail.
            if (yAuditionBean.getCode() == 0) {
                List<YAuditionBean.DataBean> data = yAuditionBean.getData();
                if (data != null && data.size() > 0) {
                    rlAuditionNullMain.setVisibility(View.GONE);
                    rlAuditionMain.setVisibility(View.VISIBLE);
                    rlAuditionDataTitle.setVisibility(View.VISIBLE);
                    List<Fragment> fragmentList = new ArrayList<>();
                    // Removes the previous tabs and scrolls back to the start before the strip is
                    // rebuilt from this reply.
                    llCourseAuditionTab.removeAllViews();
                    hsv_course_audition_tab.scrollTo(0, 0);
                    for (int i = 0; i < data.size(); i++) {
                        // Each category gets its own fragment keyed by the trial project id and
                        // the category's sid, in the same order as its tab.
                        fragmentList.add(new AuditionIndexCourseFragment().newInstance(currentAcditionPid, data.get(i).getSid()));

                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_audition_course_index, null, false);
                        llCourseAuditionTab.addView(view);
                        TextView text = view.findViewById(R.id.tv_audition_course_index);
                        text.setText(data.get(i).getName());
                        // The index stored as the tag is what the click handler uses to pick the
                        // page and the highlighted tab.
                        view.setTag(i);
                        View indexLine = view.findViewById(R.id.view_audition_course_index);
                        // The first tab starts highlighted with its underline shown; the others
                        // are transparent with the underline invisible but still taking up space.
                        if (i == 0) {//默认选择第一个
                            view.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                            indexLine.setVisibility(View.VISIBLE);
                        } else {
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                            indexLine.setVisibility(View.INVISIBLE);
                        }

                        // Switches the pager to this tab, then repaints every child so that only
                        // the tapped one keeps the selected background and underline, then centres
                        // it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Integer viewTag = (Integer) view.getTag();
                                vp_audition.setCurrentItem(viewTag);
                                //改变view背景色
                                for (int i = 0; i < llCourseAuditionTab.getChildCount(); i++) {
                                    View child = llCourseAuditionTab.getChildAt(i);
                                    View childLine = child.findViewById(R.id.view_audition_course_index);
                                    if (viewTag == i) {
                                        child.setBackgroundResource(R.drawable.bg_class_info_tab_select);
                                        childLine.setVisibility(View.VISIBLE);
                                    } else {
                                        child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                                        childLine.setVisibility(View.INVISIBLE);
                                    }
                                }
                                onTabClicked(v);
                            }
                        });

                    }
                    // The adapter also receives the raw category data alongside the fragments
                    // built above.
                    AuditionIndexCoursePagerAdapter auditionPagerAdapter = new AuditionIndexCoursePagerAdapter(getChildFragmentManager(), fragmentList, data);
                    if (vp_audition != null) {
                        vp_audition.setAdapter(auditionPagerAdapter);
                    }
                } else {
                    //数据为空
                    noListen();
                }
            } else {
                // 加载失败
                loadFail();
            }
        } else if (obj instanceof YCourseDurationBean) {
            // Used only when code is 0 and data is present; otherwise the views are left as they
            // were.
            YCourseDurationBean classDurationBean = (YCourseDurationBean) obj;
            int code = classDurationBean.getCode();
            YCourseDurationBean.Data data1 = classDurationBean.getData();
            if (code == 0 && data1 != null) {
                int continue_duration = data1.getContinue_duration();
                int total_second = data1.getTotal_second();
                int today_second = data1.getToday_second();
                String a = DateUtil.formatData3(total_second);
                String b = DateUtil.formatData3(today_second);
                eoDay.setText(b);
                dayCo.setText(continue_duration + "");
                counts.setText(a);
                // All three values zero shows the placeholder instead of the statistics. Example:
                // 0 s total, 0 s today and 0 days gives the placeholder; 60 s total gives the
                // statistics line.
                if (total_second == 0 && today_second == 0 && continue_duration == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    zhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    zhu.setVisibility(View.VISIBLE);
                }

            }
        } else if (obj instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) obj;
            // On code 0, requests the course home data for the current indexPid.
            if (globalBean.getCode() == 0) {
                // 课程首页
                HashMap<String, Object> map = new HashMap<>();
                map.put("project_id", indexPid);
                yAuditionPresenter.analyse(returnToken(getActivity()), map);
            }
        }
    }

    /**
     * Builds the "or dial" line from a three-character prefix and Constants.PHONES. The colour
     * span and the click span both cover index 3 to the end, so only the number is coloured and
     * tappable. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    public void setTextSpnn() {
        String text = "或拨打" + Constants.PHONES;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        //设置文字的前景色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //SpannableString对象设置给TextView
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        //设置部分文字点击事件
        CallTextClick clickableSpan = new CallTextClick();
        spannableStringBuilder.setSpan(clickableSpan, 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(spannableStringBuilder);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));

    }

    /***
     * 设置可点击的文字
     */
    private class CallTextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONES));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Leaving this empty skips ClickableSpan's default link colour and underline, so the
         * ForegroundColorSpan colour is what shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 去掉下划线
        }
    }

    /**
     * Trial empty state: shows the no-course image and texts and the dial line, and hides the
     * retry button, since retrying would not help here.
     */
    public void noListen() {
        dismissLoading();
        Log.e("tag", "noListen: ");
        rlAuditionNullMain.setVisibility(View.VISIBLE);
        rlAuditionMain.setVisibility(View.GONE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.u_no_course_audition_null_img));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    //判断自己的项目课程中有没有学生选择的课程名称
    public static boolean useList(List<ProjListBean.SubjectListBean> subjects, String subjectName) {
        List<String> names = new ArrayList<>();
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                names.add(subjects.get(i).getS_name());
            }
            return names.contains(subjectName);
        } else {
            return false;
        }
    }


    /**
     * Shows a failure in the panel of the current mode, with texts chosen by network availability.
     * Student mode also hides the pager and the "all" button and shows the statistics placeholder.
     * Trial mode hides the dial line and shows its retry button.
     */
    @Override
    public void onFaile(String reason) {
        Log.e("tag", "onFaile:bbb " + reason);
        dismissLoading();
        // Views are no longer bound, so only the loading indicator is dismissed.
        if (textOne == null) {
            return;
        }
        boolean useNet = NetUtil.isNetworkAvailable(getContext());
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (!useNet) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);

            viewPagerCourse.setVisibility(View.GONE);
            all.setVisibility(View.GONE);

            courseToprl.setVisibility(View.VISIBLE);
            courseTopline.setVisibility(View.GONE);
            zhu.setVisibility(View.GONE);

        } else {
            //试听模式
            if (!useNet) {
                courseAuditionNullTexta.setText("您的网络好像出现了点问题");
                courseAuditionNullTextc.setText("点击按钮再试一下吧!");
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
            } else {
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                courseAuditionNullTexta.setText("数据加载失败");
                courseAuditionNullTextc.setText("请点击重试");
            }
            courseAuditionNullTextb.setVisibility(View.GONE);

            rlAuditionMain.setVisibility(View.GONE);
            rlAuditionDataTitle.setVisibility(View.GONE);
            rlAuditionNullMain.setVisibility(View.VISIBLE);
            trialRetry.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called when a trial reply has a non-zero code; it hides the student pager and the "all"
     * button and fills the shared error panel the same way onFaile does in student mode.
     */
    public void loadFail() {
        dismissLoading();
        all.setVisibility(View.GONE);
        viewPagerCourse.setVisibility(View.GONE);

        boolean useNet = NetUtil.isNetworkAvailable(getContext());
        if (!useNet) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        }
        textOne.setText(!useNet ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!useNet ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a full-screen, two-step guide popup. Tapping the first image swaps the first layout
     * for the second, the button dismisses it, and dismissing restores window alpha to 1. The
     * popup is created on the first call and reused afterwards.
     */
    public void getPopGuidance() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = View.inflate(getContext(), R.layout.popupwindow_course_guidance, null);
        if (popguidanceWindow == null) {
            popguidanceWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popguidanceWindow.setTouchable(true);
        popguidanceWindow.setFocusable(true);
        popguidanceWindow.setOutsideTouchable(false);

        // A background drawable is set so that the popup handles focus and dismissal consistently
        // across platform versions.
        popguidanceWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        //让popuwindow全屏显示 高度用这句：

        popguidanceWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popguidanceWindow.setAnimationStyle(R.style.pop_shop_anim);
        popguidanceWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        RelativeLayout yidao_rl = (RelativeLayout) v.findViewById(R.id.yidao_rl);
        ImageView guidance_xyb_img = (ImageView) v.findViewById(R.id.guidance_xyb_img);
        RelativeLayout yidao_rlb = (RelativeLayout) v.findViewById(R.id.yidao_rlb);
        ImageView guidance_btn = (ImageView) v.findViewById(R.id.guidance_btn);


        guidance_xyb_img.setOnClickListener(v1 -> {
            //隐藏第一部分布局
            yidao_rl.setVisibility(View.GONE);
            yidao_rlb.setVisibility(View.VISIBLE);
        });
        guidance_btn.setOnClickListener(v2 -> {
            popguidanceWindow.dismiss();
        });
        popguidanceWindow.setOnDismissListener(() -> backgroundAlphas(1));
        //显示PopupWindow
        if (popguidanceWindow.isShowing()) {
            // Dims the window to 30% while the popup is showing.
            backgroundAlphas(0.30f);
        }
    }

    /**
     * Sets the whole activity window's alpha and adds FLAG_DIM_BEHIND; callers pass 1 to restore
     * full opacity.
     */
    public void backgroundAlphas(float bgAlpha)//bgAlpha 透明度
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;

        // 遮罩层背景变暗
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final boolean isShopCar = requestCode == 3003 && resultCode == 3004;
        if (isShopCar) {
            int position = data.getIntExtra("results", 0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tag", "onPause: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("tag", "onDetach: ");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroy: ");
    }

    /**
     * Detaches the mediator before the views go away, so that its isAttached check fails and the
     * next getProjectList rebuilds the tabs on the new views.
     */
    @Override
    public void onDestroyView() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Callback type for a page being shown, with the same signature as the onPageVisible call made
     * on tab fragments.
     */
    public interface OnPageVisibleListener {
        void onPageVisible(boolean visible);
    }
}
