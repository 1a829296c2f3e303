/*
 * Shows the introduction of one test paper and starts answering it. initDU reads n_id, type and
 * display names from the intent and shared preferences, then calls getData. getData sends the
 * token and n_id through YBankIntrucesPresenter, which reports to onScuess or onFaile since this
 * activity is its Contract.BaseView. onScuess fills in the duration and the question-type list and
 * reveals the start button. onFaile shows the error panel and hides the content, and the retry
 * button runs getData again.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YIntroduceAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.IntroduceBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YBankIntrucesPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperIntroduceActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.xrv_paper_introduce)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.sl_paper_introduce)
    ScrollView scroll;
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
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
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    /**
     * Exam duration in minutes from the response. It stays 0 until onScuess stores it.
     */
    private int time;
    private Map<String, Object> tokenHead;
    private Map<String, Object> paramaps;
    /**
     * Falls back to 0 when the intent has no n_id extra, and is sent unchanged to the presenter
     * and to YDoExActivity.
     */
    private int n_id;
    private int type;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("试卷介绍");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id", 0);
        type = intent.getIntExtra("type", 0);
        String typename = intent.getStringExtra("typename");
        String name = intent.getStringExtra("name");
        String new_pname = SharePreferentionUtil.getInstance(PaperIntroduceActivity.this).getSP("new_pname");
        String new_name = SharePreferentionUtil.getInstance(PaperIntroduceActivity.this).getSP("new_name");
        // Joins four parts with hyphens. A missing typename or name extra appears as the text
        // null.
        dataTextPaperText.setText(new_pname + "-" + new_name + "-" + typename + "-" + name);
        // Pull-to-refresh is off, so only the retry button can reload the data.
        dataQuestionBank.setPullRefreshEnabled(false);
        getData();

    }

    /**
     * Reads the token again and builds new maps on every call, so a retry sends the current token.
     */
    public void getData() {
        String token = SharePreferentionUtil.getInstance(PaperIntroduceActivity.this).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        paramaps = new HashMap<>();
        Log.e("tag", "initData: " + n_id + "===" + type);
        paramaps.put("n_id", n_id);
        YBankIntrucesPresenter yBankIntrucesPresenter = new YBankIntrucesPresenter(this);
        yBankIntrucesPresenter.getData(tokenHead, paramaps);
    }

    @OnClick({R.id.im_back, R.id.data_text_paper_btn,R.id.retry})
    public void onViewClicked(View view) {
        // The tap is handled only when OtherUtils.isFastClick returns true.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.data_text_paper_btn://开始答题
                    Intent ss = new Intent(this, YDoExActivity.class);
                    ss.putExtra("n_id", n_id);
                    ss.putExtra("s_type", "[-1]");
                    ss.putExtra("t_dotype", 1);
                    ss.putExtra("is_do", 0);
                    // Types above 5 are passed on as they are, and everything else becomes 1. For
                    // example, 7 stays 7, while 3 and the 0 default both send 1.
                    if (type>5){
                        ss.putExtra("type", type);
                    }else{
                        ss.putExtra("type", 1 );
                    }
                    ss.putExtra("tag", 2);
                    // YDoExActivity gets the duration in seconds: 45 minutes is sent as 2700.
                    ss.putExtra("do_at", time * 60);
                    ss.putExtra("style", 1);
                    ss.putExtra("h_type", 4);
                    startActivity(ss);

                    // This screen closes after starting the exam, so leaving the exam does not
                    // return to the introduction.
                    finish();

                    break;
                case R.id.retry://重试
                    // Shows the loading indicator before the new request; onScuess and onFaile
                    // both dismiss it.
                    showLoading();
                    getData();
                    break;
            }
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof IntroduceBean) {
            // A null netLin means the view bindings have been cleared. The response is then
            // dropped without touching any view.
            if (netLin == null) {
                return;
            } else {
                IntroduceBean bean = (IntroduceBean) data;
                // Views change only when the code is 0 and data is present. Any other code, or
                // null data, leaves the screen as it was; only the loading indicator has been
                // dismissed.
                if (bean.getCode() == 0) {
                    IntroduceBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        netLin.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        dataTextPaperBtn.setVisibility(View.VISIBLE);
                        time = dataBean.getDo_at();
                        DateUtil.changeMin(time);
                        // The title shows the raw number of minutes from the response.
                        dataTestPaperItemTitle.setText("考试时长" + time + "分钟");
                        List<IntroduceBean.DataBean.TqTypeListBean> tqTypeList = dataBean.getTq_Type_list();
                        // A new adapter is set on every successful response, replacing any earlier
                        // list.
                        YIntroduceAdapter adapter = new YIntroduceAdapter(this, tqTypeList);
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                        dataQuestionBank.setAdapter(adapter);
                    }
                }

            }
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // Same guard as in onScuess: if the bindings are cleared, nothing is updated.
        if (textOne == null) {
            return;
        }
        // The message is chosen by connectivity at the time of the failure, not by the error text,
        // which goes unused.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Showing retry and hiding the scroll content and the start button leaves the error panel
        // as the only way forward.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }
}
