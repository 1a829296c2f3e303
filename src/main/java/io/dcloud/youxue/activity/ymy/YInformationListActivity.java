/*
 * Shows a paged list of system notices for one type id and opens a notice when it is tapped. Each
 * load builds a request from the stored token plus page and limit, and sends it through
 * YInformationPresenter. The result returns through the Contract.BaseView callbacks onScuess or
 * onFaile. onScuess appends a page and advances page, while errorData and the empty branch replace
 * the list with an empty or error panel. loadOnRefresh resets to page 1 and runs on every
 * onResume, on pull-to-refresh and on retry; load-more requests the current page.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import io.dcloud.youxue.adapter.ymine.YInformationListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YInformationListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YInformationPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.PushHelper;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.temp.UMessage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知
 */
public class YInformationListActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Next page to request. It starts at 1, is reset by loadOnRefresh, and is increased only after
     * a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page size sent as limit. A page shorter than this is taken as the last one.
     */
    private int listMax = 20;

    /**
     * Notice type id from the intent, sent as type_id. It is 0 when the extra is absent.
     */
    private int type;

    private YInformationPresenter yInformationPresenter;

    private YInformationListAdapter yInformationListAdapter;
    /**
     * Rows shown by the adapter. On the first page it is the same list object handed to the
     * adapter, and later pages are added to it.
     */
    private List<YInformationListBean.DataBean> data;

    @Override
    protected void initVU() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_information_null_img);
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        // Replaces the toolbar title with the caller's title extra. Without that extra,
        // getStringExtra returns null and the title shows empty.
        toolbarTitle.setText(title);
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadOnRefresh();
                // Closes the refresh spinner after a fixed two seconds, not when the response
                // arrives. The null check covers the activity having been unbound in the meantime.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        collectCourseRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points past the last loaded page, because onScuess increments it.
                getData(page);

            }
        });

        collectCourseRefreshLayout.setEnableAutoLoadMore(true);
    }

    private void loadOnRefresh() {
        page = 1;
        // data is null only before the first non-empty page. After clearing, the adapter stays, so
        // the next page 1 result goes to the append branch.
        if (data != null) {
            data.clear();
            yInformationListAdapter.notifyDataSetChanged();
        }
        // Re-enables the load-more that a short page had switched off.
        collectCourseRefreshLayout.setNoMoreData(false);
        getData(page);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_information_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from page 1 every time the activity resumes, including its first
        // start.
        loadOnRefresh();

    }

    public void getData(int page) {
        // A new presenter is created for each request. The item click handler uses whichever one
        // was created last.
        yInformationPresenter = new YInformationPresenter(this);
        String string = SharePreferentionUtil.getInstance(this).getSP("token");

        HashMap<String, Object> header = new HashMap<>();
        // The token from shared preferences goes into the Authorization header as-is.
        header.put("Authorization", string);
        HashMap<String, Object> param = new HashMap<>();
        param.put("type_id", type);
        param.put("page", page);
        param.put("limit", listMax);
        yInformationPresenter.information(header, param);
    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:

                finish();
                break;
            case R.id.retry:
                //进度条loading
                showLoading();
                loadOnRefresh();
                break;
        }
    }

    @Override
    public void onScuess(Object result) {
        dismissLoading();
        // Views are null after unbinding, so a response that arrives after the activity is gone
        // stops here.
        if (retry == null) {
            return;
        }
        if (result instanceof YInformationListBean) {
            YInformationListBean yInformationListBean = (YInformationListBean) result;
            String msg = yInformationListBean.getMsg();
            int code = yInformationListBean.getCode();
            // A nonzero code, or code 0 with no data, falls through to the toast with the server's
            // msg, and an earlier failure keeps its retry.
            if (code == 0 && yInformationListBean.getData() != null) {
                retry.setVisibility(View.GONE);
                textTwo.setVisibility(View.GONE);
                textOne.setText("空空如也");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_information_null_img));

                List<YInformationListBean.DataBean> data1 = yInformationListBean.getData().getList();

                if (data1 != null && data1.size() > 0) {
                    // Example with 45 rows and limit 20: the first page builds the adapter and the
                    // second appends 20 more. The third appends 5 and, being shorter than 20, ends
                    // load-more with page left at 4.
                    if (yInformationListAdapter == null) {
                        data = data1;
                        yInformationListAdapter = new YInformationListAdapter(data1, this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(yInformationListAdapter);
                        collectCourseFragment.setVisibility(View.VISIBLE);
                        yInformationListAdapter.setOnItemClickListener(new YInformationListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {
                                // Reads from data at tap time, so positions refer to the combined
                                // list of all loaded pages.
                                YInformationListBean.DataBean dataBean = data.get(position);
                                int msg_id = dataBean.getMsg_id();
                                //触发自定义行为
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("msg_id", "" + msg_id);
                                    object.put("after_open", "go_custom");
                                    JSONObject object2 = new JSONObject();
                                    object2.put("msg_version", dataBean.getMsg_version());
                                    object2.put("type", dataBean.getJump_type());
                                    object2.put("msg_id", "" + msg_id);

                                    //type 2 时附带跳转链接
                                    if (dataBean.getJump_type() == 2) {
                                        object2.put("url", dataBean.getUrl());
                                    }
                                    JSONObject object3 = new JSONObject();
                                    object3.put("custom", object2);
                                    object3.put("title", dataBean.getTitle());
                                    object.put("body", object3);
                                    UMessage msg = new UMessage(object);
                                    PushHelper.notificationClickHandler.dealWithCustomAction(getBaseContext(), msg);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reports the notice as read using its numeric msg_id. This runs
                                // even when building the JSON failed.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("msg_id", msg_id);
                                yInformationPresenter.write_read(returnToken(YInformationListActivity.this), params);
                            }
                        });
                    } else {
                        data.addAll(data1);
                        yInformationListAdapter.notifyDataSetChanged();
                    }
                    // Advanced only after a non-empty page, so a failed request fetches the same
                    // page again on the next load-more.
                    page++;
                    collectCourseFragment.setVisibility(View.VISIBLE);
                    if (data1.size() < listMax) {
                        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                        // REFRESH_FOOTER_NOTHING is a static field of ClassicsFooter, so this text
                        // is shared by every footer of that class.
                        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
                    } else {
                        collectCourseRefreshLayout.finishLoadMore();
                    }

                } else if (page > 1) {
                    // An empty later page only ends the loading; the rows already shown stay.
                    collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty first page hides the whole list container.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
                return;
            }
            // Reached when code is nonzero or data is null. It stops the load-more spinner so the
            // footer is not left waiting.
            collectCourseRefreshLayout.finishLoadMore();
            ToastUtil.showText(this, msg);
        }
    }

    public void errorData() {
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        collectCourseRefreshLayout.finishLoadMore();
        // The message and image depend on whether a network is available at the moment of the
        // failure.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Hiding the list container leaves only the error panel, whose retry button calls
        // loadOnRefresh.
        collectCourseFragment.setVisibility(View.GONE);

    }


    /**
     * Left non-private so the binding class in this package can assign it.
     */
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rv_infomation)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.foot_infomation)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.srl_infomation)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.fl_infomation)
    FrameLayout collectCourseFragment;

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

    @Override
    public void onFaile(String data) {
        dismissLoading();
        Log.e("tag", "onFaile: " + data);
        errorData();
    }
}
