/*
 * Shows a paged list of past exam papers or mock papers, chosen by the "type" intent extra ("1"
 * means past papers), and opens PaperIntroduceActivity for a tapped paper. initVU reads type and
 * sets the titles. initDU reads the ids from the intent, requests page 1 and wires the adapter,
 * pull-to-refresh and load-more; each of these calls getData with the shared page counter. getData
 * builds the request and hands it to YBankPreviousPastPresenter with this activity as its view.
 * onScuess appends rows to the shared list, or shows the empty panel, and onFaile shows the error
 * panel with retry.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.topic.PreviousPastAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ycourse.SubjectListNewBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YBankPreviousPastPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviousPastActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Compared with "1" in initVU, getData and onScuess; if the extra is missing, those
     * comparisons throw NullPointerException.
     */
    private String type;
    private int currentSid;
    private int currentPid;
    private String currentSName;
    private String currentPName;
    private List<SubjectListNewBean.DataItemBean> list;
    /**
     * Page number last requested: load-more increments it before fetching, while refresh and retry
     * reset it to 1.
     */
    private int page=1;
    /**
     * While true, the list's touch listener consumes every touch; onScuess sets it to false.
     */
    private boolean mIsRefreshing;
    private PreviousPastAdapter previousPastAdapter;
    @BindView(R.id.rv_previous_past)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot_previous_past)
    ClassicsFooter foot;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.srl_previous_past)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void initVU() {
        type = getIntent().getStringExtra("type");
        imgNet.setBackgroundResource(R.mipmap.u_no_gray_wuti);
        textTwo.setVisibility(View.GONE);
        // Any type other than "1" is treated as mock papers, here and in getData and onScuess.
        if(type.equals("1")){
            toolbarTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
        }else{
            toolbarTitle.setText("模拟试题");
            textOne.setText("暂时没有模拟试题");
        }

    }

    @Override
    protected void initDU() {
        currentPName = getIntent().getStringExtra("pname");
        currentPid = getIntent().getIntExtra("pid",0);
        currentSName = getIntent().getStringExtra("sname");
        currentSid = getIntent().getIntExtra("sid",0);
        // The list is created before the first fetch because onScuess appends each returned page
        // to it.
        list = new ArrayList<>();
        page = 1;
        getData(1);
        previousPastAdapter = new PreviousPastAdapter(list,this);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(previousPastAdapter);
        previousPastAdapter.setOnItemClickListener(new PreviousPastAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The detail page is launched only when OtherUtils.isFastClick returns true.
                if (OtherUtils.isFastClick()) {
                    int n_id = list.get(position).getId();
                    // The paper's own n_type is passed on as an int "type", unlike this activity's
                    // string type; the current toolbar title goes along as "typename".
                    int type = list.get(position).getN_type();
                    String name = list.get(position).getName();
                    Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);
                    intent.putExtra("n_id", n_id);
                    intent.putExtra("type", type);
                    intent.putExtra("typename", toolbarTitle.getText().toString());
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The counter advances before the request, so after pages 1 and 2 this asks for
                // page 3; a failed load-more still leaves the counter advanced.
                page++;
                getData(page);
                // The footer spinner stops after a fixed 2 seconds rather than when the reply
                // arrives; the null check skips this if the bindings have been cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataQuestionBank != null) {
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                }, 2000);
            }
        });
        // Sets a static text shared by every ClassicsFooter; it is shown once
        // finishLoadMoreWithNoMoreData is called.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh empties the list and redraws the adapter before fetching page 1, so the
                // reply replaces the rows instead of extending them.
                page = 1;
                if (list != null) {
                    list.clear();
                    if (previousPastAdapter != null)
                        previousPastAdapter.notifyDataSetChanged();
                }
                getData(page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });
        // Returning true consumes the touch, so the list ignores scrolling and taps while
        // mIsRefreshing is set.
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_previous_past;
    }
    public void getData(int page) {
        // The stored token is sent as the whole Authorization header value.
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        // Past papers are filtered by pid and mock papers by sid; type_id carries the same type as
        // an integer, so a non-numeric type throws NumberFormatException.
        if(type.equals("1")){
            params.put("pid",currentPid);
        }else{
            params.put("sid",currentSid);
        }
        params.put("page", page);
        // The limit of 10 matches the size check in onScuess: a reply with 10 rows keeps load-more
        // on, while one with 7 rows turns it off and shows the no-more footer.
        params.put("limit", 10);
        params.put("type_id", Integer.valueOf(type));
        YBankPreviousPastPresenter presenter = new YBankPreviousPastPresenter(this);
        presenter.getData(head, params);
    }
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Retry restarts from page 1 with an emptied list, like pull-to-refresh but without
            // the timed finish.
            case R.id.retry:
                page = 1;
                list.clear();
                previousPastAdapter.notifyDataSetChanged();
                getData(page);
                break;
        }
    }
    @Override
    public void onScuess(Object result) {
        dismissLoading();
        // Replies of any other type are ignored apart from the loading dialog having been
        // dismissed.
        if (result instanceof SubjectListNewBean) {
            mIsRefreshing = false;
            SubjectListNewBean subjectListNewBean = (SubjectListNewBean) result;
            if (subjectListNewBean.getCode() == 0) {
                SubjectListNewBean.DataBean data = subjectListNewBean.getData();

                // Stops here if the view bindings have been cleared, since every branch below
                // touches views.
                if (netLin == null) {
                    return;
                }
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    list.addAll(data.getList());
                    previousPastAdapter.setData(list);
                    if(page!=1){
                        previousPastAdapter.notifyDataSetChanged();
                    }
                    if (data.getList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else if (!list.isEmpty()) {
                    // 后面的页为空：保留已加载的列表，不再加载更多
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty or missing list hides the list and shows the empty panel without
                    // retry.
                    netLin.setVisibility(View.VISIBLE);
                    if(type.equals("1")){
                        textOne.setText("暂时没有历年真题");
                    }else{
                        textOne.setText("暂时没有模拟试题");
                    }
                    imgNet.setBackgroundResource(R.mipmap.u_no_gray_wuti);
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        // All bound views are cleared together, so checking textOne is enough to know the views
        // are gone.
        if (textOne == null) {
            return;
        }
        // The wording depends on whether a network is available right now, not on the message
        // received.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Unlike the empty case, failure shows retry and the second line; hiding the refresh
        // layout also hides any rows already loaded.
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
