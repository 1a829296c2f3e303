/*
 * Runs the question-bank tab. For a student (is_stu "1"), each onStart clears the chapter list and
 * asks the presenter for the user's projects. That response keeps or picks the current subject in
 * SharePreferentionUtil, then requests the chapter list, answer statistics, the resume point and a
 * code post. Every result comes back through onScuess, which branches on the result's type to fill
 * the countdown header, progress bubble, chapter RecyclerView and resume card; a non-zero err on
 * those responses, or onFaile, switches to loadFail's retry panel. Non-students get a notice with
 * a tappable phone number instead, and the "new_sid" preference ties all the requests to one
 * subject.
 */
package io.dcloud.youxue.fragment.ubank;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ydoexeces.ChapterPracticeActivity;
import io.dcloud.youxue.activity.ydoexeces.PreviousPastActivity;
import io.dcloud.youxue.activity.ydoexeces.YAllProjectActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoExActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoRecodeActivity;
import io.dcloud.youxue.activity.ydoexeces.WrongActicity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.adapter.EvaluateTypeAdapter;
import io.dcloud.youxue.adapter.TopicItemAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.FrameBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.bean.topic.CountinueBean;
import io.dcloud.youxue.bean.topic.StatisticsBean;
import io.dcloud.youxue.bean.topic.YTopicBean;
import io.dcloud.youxue.bean.ycourse.YProjectBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.NewQuestionPresenter.NewBankQuestionPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.BubbleProgressView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;

    @BindView(R.id.data_tab_text_el)
    RelativeLayout dataTabTextEl;

    @BindView(R.id.bub_pro)
    BubbleProgressView bub_pro;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.data_card_rl)
    ImageView dataCardRl;
    @BindView(R.id.data_tab_text)//标题的课程名
            TextView dataTabText;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_listview)
    RelativeLayout reListview;

    @BindView(R.id.data_card)
    RelativeLayout dataCard;

    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.data_card_philosophy)
    RelativeLayout dataCardPhilosophy;
    @BindView(R.id.data_card_rental)
    RelativeLayout dataCardRental;

    @BindView(R.id.data_card_errors)
    RelativeLayout dataCardErrors;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.tv_data_integrity)
    TextView tv_data_integrity;

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.re_topic)
    RelativeLayout reTopic;

    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;

    @BindView(R.id.data_question_lin)
    LinearLayout dataQuestionLin;

    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    private RelativeLayout foot_lin;

    @BindView(R.id.scrll)
    NestedScrollView scrll;
    /**
     * Built in initView over the same tagbean list instance, so clearing or refilling tagbean and
     * calling notifyDataSetChanged is enough to redraw it.
     */
    private TopicItemAdapter topicItemAdapter;

    /**
     * Backing list for the chapter RecyclerView; each chapter response replaces its whole content,
     * and the item click listener indexes into it at click time.
     */
    private List<YTopicBean.DataBean.TpListBean> tagbean;

    /**
     * Reset to 1 before each chapter request; getData takes its own page parameter, which shadows
     * this field inside that method.
     */
    int page = 1;

    private View footinflat;

    /**
     * Projects from the latest project response, null until one arrives; startIntent searches it
     * for the stored project id.
     */
    private List<YProjectBean.DataBean.TprojListBean> tproj_list;
    /**
     * Created in initData and replaced by a new instance on every getFirst call; the later
     * requests use whichever instance was created last.
     */
    private NewBankQuestionPresenter yBankQuestionPresenter;
    /**
     * Raw JSON of the resume point from the last CountinueBean response; the resume card is
     * visible only while it is non-empty.
     */
    private String content;
    /**
     * Resume type from the same response: 0 reopens daily practice with the whole JSON, 1 reopens
     * a chapter by its tq_id, and any other value makes the card do nothing.
     */
    private int types;
    private ProgressDialog progressDialog;

    /**
     * Stores both strings in the arguments Bundle so they survive the fragment being recreated;
     * onCreate copies them back into mParam1 and mParam2.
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


    /**
     * Runs each time the fragment becomes started, including on return from any screen opened
     * here, so a student's data is fetched again every time; other is_stu values never trigger a
     * fetch from here.
     */
    @Override
    public void onStart() {
        super.onStart();
        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (!TextUtils.isEmpty(is_stu) && is_stu.equals("1")) {
            refreshData();
            Log.e("tag", "onStart: ");
        }
    }

    @Override
    protected void initView(View view) {
        // Created before the adapter so the adapter and onScuess share one list instance.
        tagbean = new ArrayList<>();
        netLin.setVisibility(View.GONE);
        // Vertical scrolling is turned off for this manager, so the chapter list never scrolls on
        // its own and its rows move only with whatever contains the RecyclerView.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity()) {
            //是否允许上下滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        topicItemAdapter = new TopicItemAdapter(tagbean, getContext());
        dataQuestionBank.setLayoutManager(listLayoutManager);
        dataQuestionBank.setAdapter(topicItemAdapter);
    }

    @Override
    protected void initData() {
        // Makes the status and navigation bars transparent and stops fitting system windows, so
        // this layout draws under the system bars.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .fullScreen(false)
                .init();
        yBankQuestionPresenter = new NewBankQuestionPresenter(this);
        // The phone label first shows the current Constants.PHONES value; the String response in
        // onScuess overwrites it once the phone request answers.
        yBankQuestionPresenter.getPhone();
        phone.setText(Constants.PHONES);

        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        // An empty is_stu and the value "2" both hide the bank and show the notice with a dial
        // link; "1" leaves the bank visible and onStart loads it.
        if (TextUtils.isEmpty(is_stu)) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.u_no_wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else {
            if (!TextUtils.isEmpty(is_stu) && is_stu.equals("2")) {
                reTopic.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.u_no_wushou));
                textOne.setText("题库仅对学员开放");
                settextSpnn();
            }
        }


        // Shows the cached subject name at once, before the project response can confirm or
        // replace it.
        String new_name = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (!TextUtils.isEmpty(new_name)) {
            //标题
            dataTabText.setText(new_name);
            dataCardTitle.setText(new_name);
        }
    }


    @OnClick({R.id.data_card_rl, R.id.data_tab_text_el, R.id.retry, R.id.lin_phone,
            R.id.phone, R.id.rl_collection, R.id.rl_wrong, R.id.rl_favorite, R.id.rl_recode, R.id.rl_record})
    public void onViewClicked(View view) {
        // The click is ignored unless OtherUtils.isFastClick() returns true.
        if (!OtherUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.data_tab_text_el: //切换课程
                startIntent();
                break;
            case R.id.data_card_rl: //最后一次做的继续
                // content is filled only by the resume response, so before that answers this card
                // does nothing.
                if (content != null && !TextUtils.isEmpty(content)) {
                    JSONObject jsondata = JSONObject.parseObject(content);
                    // The casts need tq_id and is_do to be parsed as integers and name as a string
                    // in the stored JSON.
                    int tq_id = (int) jsondata.get("tq_id");
                    int is_do = (int) jsondata.get("is_do");
                    String name = (String) jsondata.get("name");
                    // Daily practice gets the whole JSON plus countinue 1; a chapter gets only its
                    // id, done flag and name.
                    if (types == 0) { //每日一练
                        Intent intent = new Intent(getContext(), YDoExActivity.class);
                        intent.putExtra("content", content);
                        intent.putExtra("countinue", 1);
                        startActivity(intent);
                    } else if (types == 1) { //章节
                        Intent intent = new Intent(getContext(), ChapterPracticeActivity.class);
                        intent.putExtra("n_id", tq_id);
                        intent.putExtra("is_do", is_do);
                        intent.putExtra("n_name", name);
                        startActivity(intent);
                    }
                }
                break;
            // Retry asks only for chapter page 1 again; projects, statistics and the resume point
            // are not refetched, and the failure panel is hidden again only if the new list
            // reports a total above 0.
            case R.id.retry: //加载重试
                page = 1;
                getData(1);
                Log.e("tag", "onViewClicked: ");
                break;

            case R.id.rl_favorite: //收藏
                String sid = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
                Intent intent = new Intent(getContext(), YDoCollActivity.class);
                intent.putExtra("sid", sid);
                startActivity(intent);
                break;
            // The same PreviousPastActivity serves several entries, told apart by the type extra:
            // "3" here, "1" for past papers and for the first-visit dialog.
            case R.id.rl_recode: //课前/课后/冲刺/预测
                Intent intenPast = new Intent(getContext(), PreviousPastActivity.class);
                intenPast.putExtra("type", "3");
                startActivity(intenPast);
                break;
            case R.id.rl_wrong: //错题
                goTo(WrongActicity.class);
                break;
            case R.id.rl_collection: //历年真题
                Intent intentTrue = new Intent(getContext(), PreviousPastActivity.class);
                intentTrue.putExtra("type", "1");
                startActivity(intentTrue);
                break;
            case R.id.rl_record: //做题记录
                // Request code 1003 is matched in onActivityResult; a result of 202 switches the
                // host to its first tab.
                startActivityForResult(new Intent(getContext(), YDoRecodeActivity.class), 1003);
                break;
            case R.id.lin_phone:
            case R.id.phone: //学管师电话
                Intent intentCall = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the catch covers
                // devices with no app for tel: URIs.
                intentCall.setAction(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + Constants.PHONES));
                try {
                    startActivity(intentCall);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Asks for the resume point of the current subject; this request sends the subject id under
     * "s_id" while the other requests use "sid".
     */
    private void getCountinue() {
        String subjectId = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", subjectId);
        yBankQuestionPresenter.getcontinue(returnToken(getActivity()), map);
    }

    /**
     * 答题统计
     */
    public void getStatic() {
        String user_sid = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("sid", user_sid); //项目id
        yBankQuestionPresenter.getStatistics(returnToken(getActivity()), map);
    }

    /**
     * 获取用户拥有课程，首次默认第一
     */
    private void getFirst() {
        showLoading();
        yBankQuestionPresenter = new NewBankQuestionPresenter(this);
        yBankQuestionPresenter.getFirst(returnToken(getActivity()));
    }

    /**
     * 课程章节列表
     */
    public void getData(int page) {
        String newsid = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("pnum", "15");
        map.put("page", page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", newsid);
        if (yBankQuestionPresenter != null) {
            yBankQuestionPresenter.getData(returnToken(getActivity()), map);
        }
    }


    /**
     * Clears the old chapters first so another subject's rows never stay on screen while the new
     * request runs, and sets the countdown from the cached exam date before the project response
     * refreshes it.
     */
    private void refreshData() {
        if (tagbean != null) {
            tagbean.clear();
            if (topicItemAdapter != null) {
                topicItemAdapter.notifyDataSetChanged();
            }
        }
        getFirst();
        int exam_at = SharePreferentionUtil.getInstance(getContext()).getIntSP("exam_at");
        setDay(exam_at);
    }

    /**
     * DateUtil.day gives the day count as text, which is parsed here: "12" shows the 12-day
     * countdown line, while "-3" shows the not-announced text and blanks the number and the
     * closing phrase.
     */
    private void setDay(int exam_at) {
        String day = DateUtil.day(exam_at); //距离考试时间
        if (Integer.valueOf(day) >= 0) {
            distanceText.setText("距离考试还有");
            time.setText(day);
            refuel.setText("天,加油！");
        } else {
            distanceText.setText("考试时间暂未公布～");
            time.setText("");
            refuel.setText("");
        }
    }


    /**
     * 进度
     */
    public void setProgress(int progres) {
        bub_pro.setMaxCount(100);
        bub_pro.setCurrentCount(progres);
        tv_data_integrity.setText("学习进度: " + progres + "%");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 comes back from the course picker opened in startIntent; a result of 200 means the
        // subject changed, so everything is reloaded.
        if (requestCode == 1000 && resultCode == 200) { //课程刷新
            refreshData();
        } else {
            if (requestCode == 1003 && resultCode == 202) { //跳转到题库
                // TAB_HOST is a shared static that may not be set, hence the null check.
                if (Constants.TAB_HOST != null) Constants.TAB_HOST.setCurrentTab(0);
            }
        }
    }

    @Override
    public void onScuess(Object t) {
        // Callbacks can arrive after the views are gone; a null linTi means nothing is bound, so
        // the result is dropped.
        if(linTi==null)return;
        dismissLoading();
        if (t instanceof YTopicBean) {
            YTopicBean yTopicBean = (YTopicBean) t;
            // A negative error_code sends the user to login and finishes the host activity.
            if (yTopicBean.getError_code() < 0) {
                startActivity(new Intent(getContext(), YLoginActivity.class));
                getActivity().finish();
            }
            if (yTopicBean.getErr() == 0) {
                YTopicBean.DataBean data = yTopicBean.getData();
                if (data != null) {
                    if(reListview==null)return;
                    int total = data.getTotal();
                    if (data.getTp_list() != null) {
                        List<YTopicBean.DataBean.TpListBean> tp_list = data.getTp_list();

                        // The page replaces the list rather than extending it; since the shown
                        // callers always ask for page 1, the list holds at most the first 15
                        // chapters.
                        if (tagbean != null) {
                            tagbean.clear();
                        }
                        tagbean.addAll(tp_list);
                        topicItemAdapter.setData(tagbean);
                        topicItemAdapter.notifyDataSetChanged();

                        // Reinstalled on every response; because it reads tagbean at click time,
                        // it always matches the rows currently shown.
                        topicItemAdapter.setOnItemClickListener(new TopicItemAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int pos, View v) {
                                String t_name = tagbean.get(pos).getN_name();
                                int n_id = tagbean.get(pos).getN_id();
                                Intent intent = new Intent(getContext(), ChapterPracticeActivity.class);
                                intent.putExtra("n_id", n_id);
                                intent.putExtra("n_name", t_name);
                                startActivity(intent);
                            }
                        });
                    }

                    // A total above 0 shows the list and hides the empty and failure views; 0
                    // shows the empty view instead; a negative total leaves the views as they
                    // were.
                    if (total > 0) { //展示题库

                        reListview.setVisibility(View.VISIBLE);
                        linTi.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        reTopic.setVisibility(View.VISIBLE);

                    } else {
                        if (total == 0) {
                            linTi.setVisibility(View.VISIBLE);
                            reListview.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                Log.e("topic", "onNext: YTopicBean");
                loadFail();
            }
        } else {
            if (t instanceof YProjectBean) { //课程
                YProjectBean yProjectBean = (YProjectBean) t;
                if (yProjectBean.getErr() == 0) {
                    YProjectBean.DataBean data = yProjectBean.getData();
                    if (data != null) {
                        // 0 marks the user's first visit, which opens the dialog from getPop once
                        // the follow-up requests are sent.
                        int fist_topic = data.getFist_topic();
                        tproj_list = data.getTproj_list();
                        if (tproj_list != null && tproj_list.size() > 0) {
                            // Only the first project is used here for the exam date, class name
                            // and subjects.
                            int exam_at = tproj_list.get(0).getExam_at();
                            String classname = tproj_list.get(0).getName();
                            List<YProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();
                            String new_name = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
                            if (subject_list != null) {
                                // A subject already saved keeps its name; otherwise the first
                                // subject of the first project becomes current and its ids, name,
                                // class and exam date are stored for every later request.
                                if (!TextUtils.isEmpty(new_name)) {
                                    dataTabText.setText(new_name);
                                    dataCardTitle.setText(new_name);
                                } else {
                                    if (subject_list.size() > 0) {//二级课程数
                                        String s_name = subject_list.get(0).getS_name();
                                        int s_id = subject_list.get(0).getS_id();
                                        int s_pid = subject_list.get(0).getS_pid();
                                        dataTabText.setText(s_name);
                                        dataCardTitle.setText(s_name);
                                        //考试程度 sid保存
                                        SharePreferentionUtil.getInstance(getContext()).putSP("new_sid", s_id + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP("new_pid", s_pid + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP(Constants.STUSELECTPRO, s_pid + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP("new_name", s_name + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP("new_class_type", classname + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP("exam_at", exam_at);
                                    }
                                }

                                // The follow-up requests run only when the first project has a
                                // subject list; without one the screen keeps whatever it showed.
                                page = 1;
                                // Reread from preferences so a previously saved subject keeps its
                                // own stored exam date rather than the first project's.
                                int exam_ate = SharePreferentionUtil.getInstance(getContext()).getIntSP("exam_at");
                                setDay(exam_ate);
                                getData(page);
                                getStatic();
                                getCountinue();
                                yBankQuestionPresenter.postCode(returnToken(getActivity()));
                                if (fist_topic == 0) { //首次进入弹框
                                    getPop();
                                }
                            }
                        }
                    }
                } else {
                    Log.e("topic", "onNext: YProjectBean");
                    loadFail();
                }
            } else {
                if (t instanceof StatisticsBean) { //答题统计和进度
                    StatisticsBean statisticsBean = (StatisticsBean) t;
                    if (statisticsBean.getErr() == 0) {
                        StatisticsBean.DataBean data = statisticsBean.getData();
                        if (data != null) {
                            int all = data.getAll();
                            int doX = data.getDoX();
                            int err = data.getErr();
                            textDo.setText(doX + "");
                            textAll.setText(all + "");
                            textErr.setText(err + "");
                            // With nothing answered the bar is set to 0 directly; otherwise the
                            // share is rounded up, so 7 of 20 gives 35 and 1 of 3 gives 33.3,
                            // shown as 34.
                            if (doX == 0) {
                                setProgress(0);
                            } else {
                                double ceil = Math.ceil((double) doX / all * 100);
                                setProgress((int) ceil);
                            }
                        }
                    } else {
                        Log.e("topic", "onNext: StatisticsBean");
                        loadFail();
                    }
                } else {
                    if (t instanceof CountinueBean) { //继续做题
                        CountinueBean countinueBean = (CountinueBean) t;
                        if (countinueBean.getErr() == 0) {
                            CountinueBean.DataBean data = countinueBean.getData();
                            if (data != null) {
                                // Both fields are overwritten on every response; an empty content
                                // hides the resume card.
                                content = data.getContent();
                                types = data.getType();
                                if (TextUtils.isEmpty(content)) {
                                    dataCardRl.setVisibility(View.GONE);
                                } else {
                                    dataCardRl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Log.e("topic", "onNext: CountinueBean");
                            loadFail();
                        }
                    } else {
                        // The phone answer is a JSON string whose "msg" value is itself JSON
                        // holding "Phone"; a reply like {"msg":"{\"Phone\":\"123\"}"} stores 123
                        // both in preferences and in Constants.PHONES.
                        if (t instanceof String) { //电话
                            String str = (String) t;
                            if (str.contains("msg")) {
                                com.alibaba.fastjson.JSONObject root = JSON.parseObject(str);
                                String msg = root.getString("msg");
                                if (msg.contains("Phone")) {
                                    com.alibaba.fastjson.JSONObject root_stu = JSON.parseObject(msg);
                                    String s_phone = root_stu.getString("Phone");
                                    // An empty Phone falls back to the number cached under
                                    // "fourphone" by an earlier reply.
                                    if (!TextUtils.isEmpty(s_phone)) { //获取4级用手机号
                                        SharePreferentionUtil.getInstance(getContext()).putSP("fourphone", s_phone);
                                        Constants.PHONES = s_phone;
                                    } else {
                                        Constants.PHONES = SharePreferentionUtil.getInstance(getContext()).getSP("fourphone");
                                    }
                                    phone.setText(Constants.PHONES);
                                }

                            }
                        } else {
                            if (t instanceof FrameBean) { //是否再次弹框
                                FrameBean checkPopBean = (FrameBean) t;
                                int err = checkPopBean.getErr();
                                Log.e("tag", "onScuess: " + err);
                                // Only err 0 with data true opens the evaluation dialog; any other
                                // answer shows nothing.
                                if (err == 0) {
                                    boolean data = checkPopBean.isData();
                                    if (data) {
                                        getEvaLuate();
                                    }
                                }
                            } else {
                                if (t instanceof YTeacherBean) { //学管师
                                    YTeacherBean teacherBean = (YTeacherBean) t;
                                    if (teacherBean.getErr() == 0) {
                                        List<YTeacherBean.ListBean> list = teacherBean.getList();
                                        // Only the first teacher in the list is kept, and the
                                        // pop-up check is requested only when the list is
                                        // non-empty, giving the chain teacher list, then
                                        // FrameBean, then getEvaLuate.
                                        if (list != null && list.size() > 0) {
                                            // teac_u_name receives getTeacher_name and is later
                                            // sent as teach_name, while teac_name receives
                                            // getTeac_u_name and is shown in the dialog's
                                            // greeting.
                                            teac_id = list.get(0).getTeac_uid();
                                            teac_u_name = list.get(0).getTeacher_name();
                                            teac_name = list.get(0).getTeac_u_name();
                                            yBankQuestionPresenter.getCheckPop(returnToken(getActivity()));
                                        }

                                    }
                                } else {
                                    if (t instanceof RegistBean) { //提交评价
                                        RegistBean registBean = (RegistBean) t;
                                        String msg = registBean.getMsg();
                                        // Submitting shows the server's message; choosing "later"
                                        // sets isLater to 1 and suppresses it.
                                        if (isLater != 1) {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }


    @Override
    public void onFaile(String s) {
        // The loading indicator is dismissed first, before the textOne check, so it goes away even
        // when the views are already unbound.
        dismissLoading();
        if(textOne==null)return;
        Log.e("topic", "onNext: onFaile");
        loadFail();
    }

    /**
     * 请求失败和网络异常处理
     */
    public void loadFail() {
        boolean netState = NetUtil.isNetworkAvailable(getContext());
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(netState ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(netState ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(netState ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    /**
     * 跳转到所有课程页面
     */
    private void startIntent() {
        List<YProjectBean.DataBean.TprojListBean> clickproj_list = new ArrayList<>(); //点中的列表
        String spPID = SharePreferentionUtil.getInstance(getContext()).getSP("new_pid"); //存储的projId
        String new_name = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int project_id = tproj_list.get(i).getId();
                if (!TextUtils.isEmpty(spPID) && spPID.equals(String.valueOf(project_id))) {
                    clickproj_list.add(tproj_list.get(i));
                    Intent intent = new Intent(getContext(), YAllProjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) clickproj_list);
                    startActivityForResult(intent, 1000);
                }
            }
        }
    }

    /**
     * Offset 9 is the space after the comma and the text before it, so both spans cover that space
     * and the whole phone number; the number is read from Constants.PHONES when this runs.
     */
    private void settextSpnn() {
        String names = "若需购买课程,联系 " + Constants.PHONES;
        SpannableStringBuilder styledText = new SpannableStringBuilder(names);// 需要添加的text
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 9, names.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 电话号码设置颜色
        // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        styledText.setSpan(new TextClick(), 9, names.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(styledText);

        // A white highlight color keeps the pressed span from showing the default tap highlight.
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

    }

    //自定义点击事件
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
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
         * The empty body replaces ClickableSpan's default link styling, so no underline or link
         * color is applied and the ForegroundColorSpan color stays.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * First-visit dialog: its confirm button opens the past-papers screen (type "1"), its close
     * button just dismisses it.
     */
    private void getPop() {
        View alertInflater = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_agreement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(alertInflater);
        // Not cancelable, so back or an outside tap cannot close it; only its two buttons do.
        builder.setCancelable(false);
        final AlertDialog mAlertDialog = builder.create();
        final ImageView closeButton = alertInflater.findViewById(R.id.login_pop_cancel);
        final TextView login = (TextView) alertInflater.findViewById(R.id.login_Dialog_consent_btn);

        login.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            Intent intenPast = new Intent(getContext(), PreviousPastActivity.class);
            intenPast.putExtra("type", "1");
            startActivity(intenPast);
        });
        closeButton.setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.show();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Filled from the first teacher of the YTeacherBean response and sent with the evaluation;
     * teac_id stays 0 until that response arrives.
     */
    private int teac_id;
    private String teac_u_name;

    private String teac_name;

    /**
     * 学管师评价弹框
     */
    public void getEvaLuate() {
        try {
            View alertInflater = LayoutInflater.from(getActivity()).inflate(R.layout.login_new_dialog_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(alertInflater);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            final TextView later_mo = alertInflater.findViewById(R.id.later_mo);
            final TextView go_evalute = alertInflater.findViewById(R.id.go_evalute);
            final TextView text_num = alertInflater.findViewById(R.id.text_num);
            final TextView text_uname = alertInflater.findViewById(R.id.text_uname);
            final RecyclerView type_re = alertInflater.findViewById(R.id.type_re);
            final EditText ed_evaluate = alertInflater.findViewById(R.id.ed_evaluate);
            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");
            // The order matters: score_type is derived as 5 minus the position, so the first
            // choice scores 5 and the last scores 1.
            final List<String> lista = new ArrayList<>();
            lista.add("非常满意");
            lista.add("满意");
            lista.add("一般");
            lista.add("不满意");
            lista.add("非常不满意");
            evaluateTypeAdapter = new EvaluateTypeAdapter(getActivity(), lista);
            // Three columns put the five choices on two rows.
            type_re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            type_re.setAdapter(evaluateTypeAdapter);
            ed_evaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //文本框内容
                    String ss = ed_evaluate.getText().toString();
                    // Shows the typed length out of 200, for example "37/200"; the counter itself
                    // does not limit the text.
                    text_num.setText(ss.length() + "/200");
                }
            });
            //评价类型
            evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View v, int position, String Name) {
                    // Tapping the third choice (position 2) marks it selected and sets score_type
                    // to 3.
                    evaluateTypeAdapter.setDefSelect(position);
                    evaluateType = lista.get(position); //评价文字
                    score_type = 5 - position;
                }
            });
            //提交
            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // score_type 0 means no choice was made, so submission is blocked with a
                    // prompt.
                    if (score_type == 0) {
                        Toast.makeText(getActivity(), "请选择满意度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isLater = 2;
                    comment = ed_evaluate.getText().toString();
                    getComment();
                    dialog.dismiss();
                }
            });
            // "Later" still posts an evaluation, with a fixed score of 3 and whatever text was
            // typed, and sets isLater to 1 so no toast follows.
            later_mo.setOnClickListener(view -> {
                score_type = 3;
                isLater = 1;
                comment = ed_evaluate.getText().toString();
                getComment();
                dialog.dismiss();
            });
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * comm_type is never changed here, so every evaluation is sent with 1; score_type starts at 0,
     * meaning nothing chosen.
     */
    private int comm_type = 1;
    private int score_type = 0;
    private String comment = "";
    /**
     * Read in the RegistBean branch of onScuess to decide whether to toast the server's reply.
     */
    private int isLater = 0; //之后进入是1，提交是2。

    /**
     * 提交评价
     */
    public void getComment() {
        String token = SharePreferentionUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("teach_id", teac_id);
        map.put("teach_name", teac_u_name);
        map.put("comm_type", comm_type);
        map.put("score_type", score_type);
        map.put("comment", comment);
        yBankQuestionPresenter.postComment(returnToken(getActivity()), map);
    }

    /**
     * Recreated each time getEvaLuate builds a dialog; the choice listener reads this field, so it
     * refers to the latest dialog's adapter.
     */
    private EvaluateTypeAdapter evaluateTypeAdapter;
    private String evaluateType;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still showing so it does not outlive the fragment.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }
}
