/*
 * Shows the question-bank tab for the selected project and subject, or a students-only notice with
 * a tappable phone number when the stored "is_stu" flag is empty or "2". When the flag is "1",
 * onResume calls refreshData, which resolves the current project and subject from preferences and
 * then requests the chapter page, statistics, continue-practice entry and countdown. Every
 * presenter reply comes back through onScuess and is dispatched on its bean type. Failures route
 * through loadFail. currentPid, currentSid and their names are shared by the requests and by every
 * navigation intent, so getFirst must set them before anything else reads them.
 */
package io.dcloud.youxue.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ydoexeces.ChapterPracticeActivity;
import io.dcloud.youxue.activity.ydoexeces.PreviousPastActivity;
import io.dcloud.youxue.activity.ydoexeces.WrongActicity;
import io.dcloud.youxue.activity.ydoexeces.YAllProjectActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoExActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoRecodeActivity;
import io.dcloud.youxue.adapter.TopicItemAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.FirstTopBean;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.SettingInfoBean;
import io.dcloud.youxue.bean.topic.ProjectCountDownBean;
import io.dcloud.youxue.bean.topic.StatisticsBean;
import io.dcloud.youxue.bean.topic.SubjectContinueBean;
import io.dcloud.youxue.bean.ycourse.SubjectListNewBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YBankPreviousPastPresenter;
import io.dcloud.youxue.presenter.topic.YBankQuestionPresenter;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.BubbleProgressView;
import io.dcloud.youxue.view.CountDownSwitcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for two presenters: the shared yBankQuestionPresenter and a fresh
 * YBankPreviousPastPresenter made for each chapter-page request. Both deliver into onScuess and
 * onFaile.
 */
public class TopicFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_topic_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.tv_topic_phone)
    TextView phone;

    @BindView(R.id.bub_pro)
    BubbleProgressView bub_pro;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.tv_data_integrity)
    TextView tv_data_integrity;

    @BindView(R.id.rv_topic)
    RecyclerView dataQuestionBank;

    @BindView(R.id.re_topic)
    RelativeLayout reTopic;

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

    @BindView(R.id.data_tab_text)
    TextView dataTabText;

    @BindView(R.id.data_tab_text_el)
    RelativeLayout dataTabTextEl;

    private TopicItemAdapter topicItemAdapter;
    private YBankQuestionPresenter yBankQuestionPresenter;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    /**
     * Project list parsed from the "pro_list" preference by getFirst. startIntent reads it later,
     * and it stays null until getFirst finds non-empty JSON.
     */
    private List<ProjListBean> tproj_list;

    @BindView(R.id.data_card_rl)
    ImageView dataCardRl;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.re_listview)
    RelativeLayout reListview;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.cds_index)
    CountDownSwitcher cdsIndex;
    @BindView(R.id.data_question_lin)
    LinearLayout dataQuestionLin;
    @BindView(R.id.data_card_errors)
    RelativeLayout dataCardErrors;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_rental)
    RelativeLayout dataCardRental;
    @BindView(R.id.data_card_philosophy)
    RelativeLayout dataCardPhilosophy;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.data_card)
    RelativeLayout dataCard;
    /**
     * Accumulates chapter items across pages and is the same list handed to the adapter. It is
     * cleared on pull-to-refresh, retry and refreshData, so a new page 1 starts from empty.
     */
    private List<SubjectListNewBean.DataItemBean> tagbean;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    public TopicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TopicFragment.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            // The status-bar styling is deferred 500 ms on the main looper and is only scheduled
            // if the fragment is visible when it resumes.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar.with(TopicFragment.this)
                            .transparentStatusBar()
                            .transparentNavigationBar()
                            .fitsSystemWindows(false)
                            .fullScreen(false)
                            .init();
                }
            }, 500);
        }
        // Also caches the flag in is_stu. Only a value of "1" triggers a full reload on every
        // resume, so returning from the project picker or an exercise screen refetches everything.
        if (!TextUtils.isEmpty(is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu"))) {
            if (is_stu.equals("1")) {
                refreshData();
                Log.e("tag", "onStart: ");
            }
        }

    }

    @Override
    protected void initView(View v) {
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance.
        tagbean = new ArrayList<>();
        netLin.setVisibility(View.GONE);
        //设置recycleview不能滑动
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Vertical scrolling is switched off in the layout manager above, so this RecyclerView
        // never scrolls by itself.
        topicItemAdapter = new TopicItemAdapter(tagbean, getContext());
        dataQuestionBank.setLayoutManager(layoutManager1);
        dataQuestionBank.setAdapter(topicItemAdapter);
    }

    private String is_stu;

    private int currentPid;
    /**
     * CRM project id of the current project, looked up in getFirst and used only for the countdown
     * request.
     */
    private int indexPid;
    private String currentPName;

    private int currentSid;
    private String currentSName;

    // 学习进度 button
    private SubjectContinueBean.DataBean subjectContinueBeanData;

    @Override
    protected void initData() {
        // The presenter is created here, and every request helper below depends on it. The
        // settings request runs regardless of the student flag.
        yBankQuestionPresenter = new YBankQuestionPresenter(TopicFragment.this);
        yBankQuestionPresenter.getSettingInfo(returnToken(getActivity()));
        phone.setText(Constants.PHONES);
        // An empty flag and a flag of "2" both lead to the same students-only panel. Any other
        // value leaves the question area as it is.
        if (TextUtils.isEmpty(is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu"))) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.u_no_wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu)) {
            if (is_stu.equals("2")) {
                reTopic.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.u_no_wushou));
                textOne.setText("题库仅对学员开放");
                settextSpnn();
            }
        }

        // Restores the last chosen subject name into the tab and card titles before any network
        // data arrives.
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (!TextUtils.isEmpty(sp)) {
            dataTabText.setText(sp);
            dataCardTitle.setText(sp);
        }

        // Load-more requests the next page with the current subject id. The page counter is
        // incremented before the call, so after page 1 the next request is page 2.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(++page));

        // Pull-to-refresh reloads only the chapter list from page 1. It does not re-read the
        // project or subject, or refresh statistics.
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            tagbean.clear();
            courseRecordRefreshLayout.setEnableLoadMore(true);
            page = 1;
            getData(page);
        });
    }

    @OnClick({R.id.rl_wrong, R.id.rl_recode, R.id.data_tab_text_el,
            R.id.rl_favorite,
            R.id.rl_record, R.id.rl_topic_collection, R.id.tv_topic_phone, R.id.retry, R.id.data_card_rl})
    public void onViewClicked(View view) {
        // Clicks are handled only when OtherUtils.isFastClick() returns true. Otherwise the click
        // is ignored.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_favorite:
                    Intent intent1 = new Intent(getContext(), YDoCollActivity.class);
                    intent1.putExtra("sid", currentSid);
                    startActivity(intent1);
                    break;

                case R.id.rl_record:
                    startActivity(new Intent(getContext(), YDoRecodeActivity.class));
                    break;
                case R.id.data_card_rl:
                    //继续答题
                    if (subjectContinueBeanData == null) {
                        break;
                    }
                    // Resumes practice using the last continue-practice reply. If that reply had
                    // no data the case above exits early, so nothing opens.
                    Intent intent = new Intent(getContext(), YDoExActivity.class);
                    intent.putExtra("type", subjectContinueBeanData.getType());
                    intent.putExtra("tq_id", subjectContinueBeanData.getTq_id());
                    intent.putExtra("t_dotype", subjectContinueBeanData.getT_dotype());
                    // Only the first s_type element is forwarded, wrapped in brackets. For
                    // example, a first element of 5 becomes "[5]". An empty array sends no s_type
                    // extra.
                    if (subjectContinueBeanData.getS_type().length > 0)
                        intent.putExtra("s_type", "[" + subjectContinueBeanData.getS_type()[0] + "]");
                    intent.putExtra("s_id", currentSid);
                    intent.putExtra("p_id", Integer.valueOf(currentPid));
                    startActivity(intent);
                    break;
                case R.id.rl_wrong:
                    goTo(WrongActicity.class);
                    break;
                case R.id.rl_recode://历年真题
                    Intent intent4 = new Intent(getContext(), PreviousPastActivity.class);
                    // Past papers and mock papers open the same activity and differ only in the
                    // "type" extra: "3" here and "1" below.
                    intent4.putExtra("type", "3");
                    intent4.putExtra("pid", currentPid);
                    intent4.putExtra("pname", currentPName);
                    intent4.putExtra("sid", currentSid);
                    intent4.putExtra("sname", currentSName);
                    startActivity(intent4);
                    break;
                case R.id.rl_topic_collection://模拟卷
                    Intent intent5 = new Intent(getContext(), PreviousPastActivity.class);
                    intent5.putExtra("type", "1");
                    intent5.putExtra("pid", currentPid);
                    intent5.putExtra("pname", currentPName);
                    intent5.putExtra("sid", currentSid);
                    intent5.putExtra("sname", currentSName);
                    startActivity(intent5);
                    break;
                case R.id.data_tab_text_el:
                    startIntent();
                    break;
                case R.id.tv_topic_phone:
                    // Opens the dialer with the current service number. If no activity can handle
                    // ACTION_DIAL, the exception is caught and logged.
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_DIAL);
                    it.setData(Uri.parse("tel:" + Constants.PHONES));
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.retry:
                    // Retry requests only page 1 and resets the page counter; it clears the items
                    // already in tagbean so page 1 is not appended twice.
                    page = 1;
                    tagbean.clear();
                    getData(page);
                    Log.e("tag", "onViewClicked: ");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for the continue-practice entry of the current subject. The reply shows or hides the
     * continue card in onScuess.
     */
    private void getCountinue() {
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", currentSid);
        yBankQuestionPresenter.getcontinue(returnToken(getActivity()), map);
    }

    @BindView(R.id.srl_topic)
    SmartRefreshLayout courseRecordRefreshLayout;
    /**
     * Current chapter page, 1-based. Ten items are requested per page.
     */
    int page = 1;

    /**
     * Requests done, total and wrong counts for the current subject, filtered by the single type
     * id 2, the same type_id getData sends.
     */
    public void getStatic() {
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", currentSid);
        int[] ints = {2};
        map.put("type_ids", ints);
        yBankQuestionPresenter.getStatistics(returnToken(getActivity()), map);
    }

    /**
     * Shows the loading indicator and asks whether this is the first visit, which may open the
     * mock-paper dialog. Without a stored "pro_list" it returns right after that request, so no
     * chapter, statistics or countdown data is loaded.
     */
    private void getFirst() {
        showLoading();
        yBankQuestionPresenter.getFirst(returnToken(getActivity()));

        String pro_list = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
        if (!TextUtils.isEmpty(pro_list)) {
            tproj_list = GsonUtil.toList(pro_list, ProjListBean.class);
        } else {
            return;
        }
        // Only the first project's subject list is consulted, and only to decide the default
        // subject. When it is null, no further request is made.
        if (tproj_list != null && tproj_list.size() > 0) {
            List<ProjListBean.SubjectListBean> list = tproj_list.get(
                    0).getSubject_list();
            String subjectName = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");

            if (list != null) {
                if (TextUtils.isEmpty(subjectName)) {
                    //这个是如果首次用户进来或者清除缓存在走这里
                    currentPid = tproj_list.get(0).getId();
                    currentPName = tproj_list.get(0).getName();

                    // With no stored subject and an empty subject list, the project is set but
                    // currentSid keeps its previous value. No preferences are written in that
                    // case.
                    if (list.size() > 0) {
                        //默认为第一个科目
                        String s_name = list.get(0).getS_name();
                        int s_id = list.get(0).getS_id();
                        int s_pid = list.get(0).getS_pid();
                        dataTabText.setText(s_name);
                        dataCardTitle.setText(s_name);
                        //这里为默认显示第一年第一科目 后续点击在修改这个id
                        currentSid = s_id;
                        currentSName = s_name;
                        // Persists the default selection so later resumes take the
                        // stored-selection branch instead of this one.
                        SharePreferentionUtil.getInstance(getContext()).putSP("new_pid", currentPid + "");
                        SharePreferentionUtil.getInstance(getContext()).putSP("new_pname", currentPName);
                        SharePreferentionUtil.getInstance(getContext()).putSP("stuProId", currentPid + "");
                        SharePreferentionUtil.getInstance(getContext()).putSP("new_class_type", currentPName);
                        SharePreferentionUtil.getInstance(getContext()).putSP("new_sid", s_id + "");
                        SharePreferentionUtil.getInstance(getContext()).putSP("new_name", s_name + "");
                    }
                } else {
                    //这个代表读取切换后的项目数据信息 就是走这里
                    currentPid = Integer.parseInt(SharePreferentionUtil.getInstance(getContext()).getSP("new_pid"));
                    currentPName = SharePreferentionUtil.getInstance(getContext()).getSP("new_pname");
                    dataTabText.setText(subjectName);
                    dataCardTitle.setText(subjectName);
                    // Integer.parseInt throws NumberFormatException if "new_pid" or "new_sid"
                    // holds text that is not a number.
                    currentSid = Integer.parseInt(SharePreferentionUtil.getInstance(getContext()).getSP("new_sid").trim());
                    currentSName = subjectName;
                }
                // Resets paging before the first chapter request.
                page = 1;
                String json = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
                Gson gson = new Gson();
                // The same JSON is parsed again as an array to find the project whose id equals
                // currentPid. The countdown is requested only when a match exists, and only for
                // the first match.
                ProjListBean[] projects = gson.fromJson(json, ProjListBean[].class);
                for (int i = 0; i < projects.length; i++) {
                    ProjListBean project = projects[i];
                    if (currentPid == project.getId()) {
                        indexPid = project.getCrm_pid();
                        getDay(indexPid);
                        break;
                    }
                }
                // These three requests all read currentSid, so they must run after it is set
                // above.
                getData(page);
                getStatic();
                getCountinue();

            }
        }
    }

    /**
     * Builds the chapter-page request: subject id, ten items per page, the given page and type_id
     * 2. The reply arrives as a SubjectListNewBean.
     */
    public void getData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", currentSid);
        // This limit of 10 must match the "fewer than 10" end-of-data check in onScuess.
        map.put("limit", 10);
        map.put("page", page);
        map.put("type_id", 2);
        new YBankPreviousPastPresenter(this).getData(returnToken(getActivity()), map);


    }

    /**
     * Empties the shared list and redraws the adapter first, so the page-1 reply from getFirst is
     * not added after stale items.
     */
    private void refreshData() {
        if (tagbean != null) {
            tagbean.clear();
            if (topicItemAdapter != null) {
                topicItemAdapter.notifyDataSetChanged();
            }
        }
        // Re-enables load-more in case a previous subject hit its last page.
        courseRecordRefreshLayout.setEnableLoadMore(true);
        courseRecordRefreshLayout.setNoMoreData(false);

        getFirst();

    }

    /**
     * Requests the countdown entries for the given CRM project id. The reply drives the
     * CountDownSwitcher.
     */
    private void getDay(int pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        yBankQuestionPresenter.getProjectCoutDown(returnToken(getActivity()), map);
    }

    /**
     * The bubble view always uses a maximum of 100, so num is a percentage from 0 to 100.
     */
    public void setProgress(int num) {
        bub_pro.setMaxCount(100);
        bub_pro.setCurrentCount(num);

        tv_data_integrity.setText("学习进度: " + num + "%");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used in startIntent. A result code of 200 from the project
        // picker means the selection changed; the onResume that follows reloads everything (a
        // second refreshData here would append the chapter list twice).
        if (requestCode == 1000 && resultCode == 200) {
            /*数据刷新 实时回显数据修改*/
        }
    }

    /**
     * Dispatches each presenter reply by its bean class. It returns early when the bound views are
     * null, so late replies do nothing once the view is gone.
     */
    @Override
    public void onScuess(Object t) {
        //刷新此界面的数据
        if (linTi == null) {
            return;
        }
        dismissLoading();
        if (t instanceof SubjectListNewBean) {
            SubjectListNewBean bean = (SubjectListNewBean) t;
            // Both refresh and load-more are finished for any chapter reply, whichever one started
            // the request.
            courseRecordRefreshLayout.finishRefresh();
            courseRecordRefreshLayout.finishLoadMore();
            if (bean.getCode() == 0) {
                SubjectListNewBean.DataBean data = bean.getData();
                if (data != null) {
                    List<SubjectListNewBean.DataItemBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        reListview.setVisibility(View.VISIBLE);
                        linTi.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        reTopic.setVisibility(View.VISIBLE);
                        // The page is appended, not replaced. Callers that want a fresh list clear
                        // tagbean before requesting page 1.
                        tagbean.addAll(list);
                        topicItemAdapter.setData(tagbean);
                        topicItemAdapter.notifyDataSetChanged();

                        // A short page marks the end. For example, 23 chapters arrive as 10, 10
                        // and 3, and the third page disables further loading.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            courseRecordRefreshLayout.setNoMoreData(true);
                        }

                        // The listener is set again on every non-empty page. It indexes tagbean,
                        // which is the same list the adapter shows, so positions line up.
                        topicItemAdapter.setOnItemClickListener(new TopicItemAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int i, View v) {
                                String name = tagbean.get(i).getName();
                                // tq_id is a string and is parsed to an int. A non-numeric value
                                // throws NumberFormatException.
                                int int_id = Integer.parseInt(tagbean.get(i).getTq_id());
                                Intent intent1 = new Intent(getContext(), ChapterPracticeActivity.class);
                                intent1.putExtra("n_id", int_id);
                                intent1.putExtra("n_name", name);
                                startActivity(intent1);
                            }
                        });
                    } else if (!tagbean.isEmpty()) {
                        // 后面的页为空：保留已加载的章节，不再加载更多
                        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        linTi.setVisibility(View.VISIBLE);
                        reListview.setVisibility(View.GONE);
                    }

                }
            } else {
                Log.e("topic", "onNext: YTopicBean");
                loadFail();
            }
        } else if (t instanceof FirstTopBean) {
            FirstTopBean bean = (FirstTopBean) t;
            // A data value of 0 means the tab is being opened for the first time, and only then is
            // the mock-paper dialog shown.
            if (bean.getCode() == 0) {
                if (bean.getData() == 0) {
                    //首次进入课程试题tab 需要弹框
                    getPop();
                }
            }
        } else if (t instanceof ProjectCountDownBean) {
            ProjectCountDownBean bean = (ProjectCountDownBean) t;
            List<ProjectCountDownBean.DataBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                // Old switching is cleared before new data is bound, so entries and timers from an
                // earlier project are not kept.
                cdsIndex.clearSwitch();
                cdsIndex.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.GONE);
                // Rotates through the countdown entries with the down-up animations, switching
                // every 5000 ms.
                cdsIndex.setInAnimation(R.anim.animation_down_up_in_animation)
                        .setOutAnimation(R.anim.animation_down_up_out_animation).bindData(list)
                        .startSwitch(5000);
            } else {
                cdsIndex.setVisibility(View.GONE);
                cdsIndex.clearSwitch();
                distanceText.setVisibility(View.VISIBLE);
            }
        } else if (t instanceof StatisticsBean) {
            StatisticsBean bean = (StatisticsBean) t;
            // A non-zero code shows the failure panel, the same as a chapter-list failure.
            if (bean.getCode() == 0) {
                StatisticsBean.DataBean data = bean.getData();
                if (data != null) {
                    int all = data.getAll();
                    int doing = data.getDoX();
                    int err = data.getErr();
                    textDo.setText(doing + "");
                    textAll.setText(all + "");
                    textErr.setText(err + "");
                    // When nothing has been done the division is skipped, so a total of 0 with 0
                    // done gives 0%.
                    if (doing == 0) {
                        setProgress(0);
                    } else {
                        // The percentage is rounded up. For example, 3 done out of 7 gives 42.86,
                        // which becomes 43.
                        double ceil = Math.ceil((double) doing / all * 100);
                        int result = (int) ceil;
                        setProgress(result);
                    }
                }
            } else {
                Log.e("topic", "onNext: StatisticsBean");
                loadFail();
            }

        } else if (t instanceof SubjectContinueBean) {
            SubjectContinueBean bean = (SubjectContinueBean) t;
            if (bean.getCode() == 0) {
                SubjectContinueBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    dataCardRl.setVisibility(View.VISIBLE);
                    // This stored reply is what the continue card's click handler reads.
                    subjectContinueBeanData = dataBean;

                } else {
                    dataCardRl.setVisibility(View.GONE);
                }
            } else {
                Log.e("topic", "onNext: CountinueBean");
            }
        } else if (t instanceof SettingInfoBean) {
            SettingInfoBean bean = (SettingInfoBean) t;
            List<SettingInfoBean.Datas> data = bean.getData();
            // Only entry id 1 with comment "客服电话" and status 1 is used, and it replaces the global
            // service number. The students-only notice, if already built, keeps the old number in
            // its text, although its click handler reads the number at tap time.
            if (bean.getCode() == 0 && data != null) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    SettingInfoBean.Datas datas = bean.getData().get(i);
                    if (datas.getId() == 1 && datas.getComment().equals("客服电话")) {
                        if (datas.getStatus() == 1) {
                            SharePreferentionUtil.getInstance(getContext()).putSP("fourphone", datas.getValue());
                            Constants.PHONES = datas.getValue();
                            phone.setText(Constants.PHONES);
                        }
                    } else if (datas.getId() == 2) {
                        datas.getComment().equals("投诉电话");
                    }
                }
            }
        }


    }

    /**
     * Request errors hide the loading indicator and then show the failure panel, unless the views
     * are already unbound.
     */
    @Override
    public void onFaile(String e) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        Log.e("topic", "onNext: onFaile");
        loadFail();

    }

    /**
     * Chooses the icon and messages from current connectivity: a load-failure message when a
     * network is available, a network-problem message otherwise. The retry button is shown and the
     * question area is hidden.
     */
    public void loadFail() {
        boolean b = NetUtil.isNetworkAvailable(getContext());
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(b ? R.mipmap.u_no_load_fail : R.mipmap.u_no_net));
        textOne.setText(b ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(b ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);

    }

    /**
     * Opens the project picker with request code 1000. It sends a list holding only the stored
     * project and the full project count, and nothing opens if tproj_list is null or no id matches
     * "new_pid".
     */
    private void startIntent() {
        List<ProjListBean> list = new ArrayList<>();
        String newPid = SharePreferentionUtil.getInstance(getContext()).getSP("new_pid");
        String subjectName = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                // Ids are compared as strings against the stored preference text.
                if (!TextUtils.isEmpty(newPid) && newPid.equals(String.valueOf(id))) {
                    list.add(tproj_list.get(i));
                    Intent intent = new Intent(getContext(), YAllProjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) list);
                    startActivityForResult(intent, 1000);
                }
            }
        }

    }

    /**
     * Builds the students-only notice. The prefix is 10 characters long, so spans from offset 9 to
     * the end cover its trailing space and the whole phone number.
     */
    private void settextSpnn() {
        String s1 = "若需购买课程,联系 ";
        String s2 = Constants.PHONES;
        String s = s1 + s2;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));//设置字体颜色~
        // Colours the number part in blue.
        spannableStringBuilder.setSpan(foregroundColorSpan, 9, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置可点击
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        //设置可点击
        TextClick textClick = new TextClick();
        // The clickable span covers the same range. It needs the LinkMovementMethod set above to
        // receive taps.
        spannableStringBuilder.setSpan(textClick, 9, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The finished text is set last, after both spans are in place.
        textTwo.setText(spannableStringBuilder);
        //防止出现点击事件 背景色白色
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

    }

    /**
     * Click target for the number in the notice. It dials whatever Constants.PHONES holds at tap
     * time.
     */
    private class TextClick extends ClickableSpan {
        /**
         * The empty body skips ClickableSpan's default link colour and underline, so the
         * foreground colour span decides how the number looks.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置textview可点击清除下面的线
        }

        /**
         * Uses the same dial intent as the phone row, catching the case where no dialer exists.
         */
        @Override
        public void onClick(View widget) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_DIAL);
            it.setData(Uri.parse("tel:" + Constants.PHONES));
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First-visit dialog. Tapping its text closes it and opens the mock papers for the current
     * project and subject, the same as the mock-paper row.
     */
    private void getPop() {
        AlertDialog.Builder builder = null;
        View ssview = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_agreement, null);
        builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(ssview);
        // Not cancelable, so back presses and outside taps do not close it. Only its two buttons
        // can.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        ImageView close = (ImageView) ssview.findViewById(R.id.login_pop_cancel);

        TextView colitext = (TextView) ssview.findViewById(R.id.tv_login_dialog_agreement);
        colitext.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent5 = new Intent(getContext(), PreviousPastActivity.class);
            intent5.putExtra("type", "1");
            intent5.putExtra("pid", currentPid);
            intent5.putExtra("pname", currentPName);
            intent5.putExtra("sid", currentSid);
            intent5.putExtra("sname", currentSName);
            startActivity(intent5);
        });
        close.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
        // The window exists once show() has run, which is why the transparent background is
        // applied after it.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Hides any loading indicator still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
