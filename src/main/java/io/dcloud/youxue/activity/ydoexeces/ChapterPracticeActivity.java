/*
 * Shows a chapter-practice setup screen: a three-option filter grid and a grid of question types
 * loaded from the server for the chapter id passed in the launching intent. initDU reads the
 * intent and calls getData, which sends the stored token and the id through YChapterPresenter. The
 * result comes back through onScuess or onFaile, which switch between the question panel and the
 * error panel. On submit, the selected type codes and the filter value are packed into an intent
 * for YDoExActivity and this screen closes. The filter state lives in status1 and is_do; the
 * filter click listener sets them and submit reads them.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.QuestionTypeAdapter;
import io.dcloud.youxue.adapter.topic.YTypeAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.topic.YChapterBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YChapterPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

public class ChapterPracticeActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_chapter_type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tv_chapter_submit)
    TextView submit;
    @BindView(R.id.rv_chapter)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    /**
     * Grid adapter for question types; it stays null until onScuess builds it, and submit checks
     * for that.
     */
    private YTypeAdapter yTypeAdapter;
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * Label of the filter option last clicked; null until the user taps one, in which case submit
     * falls back to the third option.
     */
    private String status1;
    /**
     * Chapter id from the launching intent, sent as tq_id both to the server and to the next
     * screen.
     */
    private int n_id;
    /**
     * Filter code sent to YDoExActivity: 0, 1 or 2 for the first, second or third filter label. It
     * is seeded from the intent but overwritten by a click or, if there was none, by the submit
     * fallback.
     */
    private int is_do;
    /**
     * Backing list for the type grid; it starts empty, so the synthetic catch-all item added in
     * onScuess ends up first.
     */
    private List<YChapterBean.DataBean> list;

    @Override
    protected void initVU() {
        // The error panel starts hidden; onFaile is the only place that shows it.
        netLin.setVisibility(View.GONE);
        final List<String> lista = new ArrayList<>();
        lista.add("不限");
        lista.add("已做");
        lista.add("未做");
        questionTypeAdapter = new QuestionTypeAdapter(this, lista);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(questionTypeAdapter);
        // Index 2 is preselected, which matches the submit fallback where an untouched filter
        // counts as the third option with is_do 2.
        questionTypeAdapter.setDefSelect(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String result) {
                questionTypeAdapter.setDefSelect(position);
                // The label is mapped to is_do by string comparison, so these literals must stay
                // identical to the ones added to lista.
                status1 = lista.get(position);
                if (status1.equals("不限")){
                    is_do = 0;
                }else if (status1.equals("已做")){
                    is_do = 1;
                }else if (status1.equals("未做")){
                    is_do = 2;
                }
            }
        });
    }

    @Override
    protected void initDU() {
        list = new ArrayList<>();

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 is then sent as tq_id.
        n_id = intent.getIntExtra("n_id", 0);
        is_do = intent.getIntExtra("is_do", 0);

        // 初始化页面标题
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);

//        获取章节练习数据接口
        getData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }

    /**
     * Puts the token saved in shared preferences into an Authorization header and the chapter id
     * into a tq_id query, then hands both to the presenter; the answer arrives in onScuess or
     * onFaile.
     */
    public void getData() {
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("tq_id", n_id);
        new YChapterPresenter(this).getData(headerMap, queryMap);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.tv_chapter_submit, R.id.retry})
    public void onViewClicked(View view) {
        // Any click for which OtherUtils.isFastClick returns false is dropped before the switch.
        if (!OtherUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_chapter_submit:
                List<String> stringList = new ArrayList<>();
                if (yTypeAdapter != null) {
                    // Collects s_type_re of each selected item in the order getSelect returns
                    // them. For example, the catch-all item plus a type with code 3 gives [-1,3].
                    // With no adapter built yet, str is [].
                    List<YChapterBean.DataBean> select = yTypeAdapter.getSelect();
                    for (int i = 0; i < select.size(); i++) {
                        stringList.add(select.get(i).getS_type_re() + "");
                    }
                }
                // 选中的题型拼成 [a,b,c] 形式
                String s = StringUtils.join(stringList, ",");
                String str = "[" + s + "]";
//                跳转到对应的答题界面
                if (TextUtils.isEmpty(status1)) {
                    status1 = "未做";
                    is_do = 2;
                }
                Intent intent = new Intent(ChapterPracticeActivity.this, YDoExActivity.class);
                intent.putExtra("s_type", str);
                intent.putExtra("is_do",is_do);
                intent.putExtra("type", 2);
                intent.putExtra("tq_id", n_id);
                intent.putExtra("t_dotype", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("do_at", 0);
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                startActivity(intent);
                // Finishing here means pressing back on the exercise screen does not return to
                // this one.
                finish();
                break;
            case R.id.retry:
                // Shows the loading indicator again before re-requesting; onScuess or onFaile
                // dismisses it.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // Responses of any other type are ignored once the loading indicator is dismissed.
        if (obj instanceof YChapterBean) {
            YChapterBean yChapterBean = (YChapterBean) obj;
            int code = yChapterBean.getCode();
            String msg = yChapterBean.getMsg();
            if (code == 0) {
                // typeRe becomes null when bindings are cleared, so a response arriving after that
                // is dropped.
                if (typeRe == null) {
                    return;
                }
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<YChapterBean.DataBean> data = yChapterBean.getData();
                // A catch-all item with s_type_re -1 is placed ahead of the server's types, so the
                // grid always offers it.
                YChapterBean.DataBean dataBean = new YChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                list.addAll(data);
                if (list != null && list.size() > 0) {
                    yTypeAdapter = new YTypeAdapter(this, list);
                    typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                    typeRe.setAdapter(yTypeAdapter);
                }
            } else {
                if (typeRe == null) {
                    return;
                }
                // On a non-zero code the server message is toasted, but the panel is still shown
                // with only the catch-all item, so the user can still submit.
                ToastUtil.showText(ChapterPracticeActivity.this, msg);
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                YChapterBean.DataBean dataBean = new YChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                yTypeAdapter = new YTypeAdapter(this, list);
                typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                typeRe.setAdapter(yTypeAdapter);
            }
        }
    }

    @Override
    public void onFaile(String Msg) {
        dismissLoading();
        // retry becomes null when bindings are cleared; this check stops UI updates after that.
        if (retry == null) {
            return;
        }
        // Picks the no-network or the load-failed message by checking connectivity at the moment
        // of failure.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Swaps the panels: error panel and retry shown, question panel and submit hidden until a
        // later success.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }
}
