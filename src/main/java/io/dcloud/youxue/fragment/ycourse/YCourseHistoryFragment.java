/*
 * Shows the listening history for one project, fetched through YCourseHistoryPresenter and grouped
 * by last-learn date. initView must run before initData, because initData attaches listeners to
 * the views that initView finds. Every onResume and every pull-to-refresh calls getData. Its reply
 * arrives in onScuess or onFaile, and both stop the refresh spinner and the loading dialog before
 * showing the list, the empty layout or the error panel. onDestroyView clears recyclerView and
 * textOne, and the callbacks treat those nulls as a sign that the views are gone, so a late reply
 * is dropped.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.ycourse.YCourseHistroyAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.YCourseHistoryBean;
import io.dcloud.youxue.bean.ycourse.YRecodeHistory;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseHistoryPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//听课历史：按最后学习的日期分组，点击课次播放
public class YCourseHistoryFragment extends BaseFragment implements Contract.BaseView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNull;
    /**
     * netLin is the error panel shown by onFaile and loadFail; imgNet, textOne and textTwo supply
     * its picture and its two lines of text.
     */
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private TextView retry;
    private TextView goStudy;

    /**
     * Built on the first non-empty result and reused for later loads. onDestroyView clears it so
     * that a rebuilt view gets a new adapter attached to its new RecyclerView.
     */
    private YCourseHistroyAdapter historyAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_course_history;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_course_history);
        recyclerView = view.findViewById(R.id.rv_course_history);
        llNull = view.findViewById(R.id.ll_course_history_null);
        netLin = view.findViewById(R.id.net_lin);
        imgNet = view.findViewById(R.id.img_net);
        textOne = view.findViewById(R.id.text_one);
        textTwo = view.findViewById(R.id.text_two);
        retry = view.findViewById(R.id.retry);
        goStudy = view.findViewById(R.id.tv_course_history_go);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // getData sends no page parameter, so only pull-to-refresh is enabled, and it reruns the
        // same request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getData());
        retry.setOnClickListener(v -> {
            // showLoading here is paired with the dismissLoading at the start of both callbacks.
            showLoading();
            getData();
        });
        goStudy.setOnClickListener(v -> {
            //跳到首页课程tab
            Intent homeIntent = new Intent(getContext(), UHomeActivity.class);
            homeIntent.putExtra("tab", 2);
            startActivity(homeIntent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从播放页回来时进度已变，每次显示都重新加载
        getData();
    }

    public void getData() {
        // 项目 id 由 YCourseRecordActivity 的 "pid" 带来
        int pid = getActivity() != null ? getActivity().getIntent().getIntExtra("pid", 0) : 0;
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", pid);
        new YCourseHistoryPresenter(this).history(returnToken(getActivity()), params);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // The view has been destroyed, because onDestroyView nulled this field, so the late reply
        // is dropped before any view is touched.
        if (recyclerView == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Any other payload type is ignored once the spinner has stopped.
        if (!(data instanceof YCourseHistoryBean)) {
            return;
        }
        YCourseHistoryBean bean = (YCourseHistoryBean) data;
        // A non-zero code counts as a failure: its message is toasted and the error panel is
        // shown.
        if (bean.getCode() != 0) {
            ToastUtil.showText(getContext(), bean.getMsg());
            loadFail();
            return;
        }
        netLin.setVisibility(View.GONE);
        // A missing data block is treated like an empty list; group turns that into no groups,
        // which leads to the empty layout.
        List<YCourseHistoryBean.DataBean.ListBean> listBeans = bean.getData() != null ? bean.getData().getList() : null;
        List<YRecodeHistory> groups = group(listBeans);
        if (groups.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
            return;
        }
        llNull.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built once per view, and later loads only swap its data through setData.
        if (historyAdapter == null) {
            historyAdapter = new YCourseHistroyAdapter(groups, getActivity());
            historyAdapter.setEvent((list, position) -> {
            });
            recyclerView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setData(groups);
        }
    }

    /**
     * 按最后学习的日期（DateUtil.getYear）分组，组和组内都保持服务端的顺序
     */
    static List<YRecodeHistory> group(List<YCourseHistoryBean.DataBean.ListBean> listBeans) {
        // The LinkedHashMap keeps groups in the order in which each group's first item appears,
        // and every item is appended to its group's list. Items i1, i2, i3 with keys X, Y, X
        // therefore give [X: i1, i3], [Y: i2].
        Map<String, YRecodeHistory> groups = new LinkedHashMap<>();
        if (listBeans != null) {
            for (YCourseHistoryBean.DataBean.ListBean item : listBeans) {
                // The key is DateUtil.getYear of last_learn_at. When isTodays accepts that value,
                // the key becomes 今天 instead, so all of today's items share one group.
                String title = DateUtil.isTodays(DateUtil.getYear(item.getLast_learn_at()))
                        ? "今天" : DateUtil.getYear(item.getLast_learn_at());
                YRecodeHistory history = groups.get(title);
                if (history == null) {
                    history = new YRecodeHistory();
                    history.setTitle(title);
                    history.setNewCourseHistoryBeans(new ArrayList<>());
                    groups.put(title, history);
                }
                history.getNewCourseHistoryBeans().add(item);
            }
        }
        // A null or empty input yields an empty list, never null.
        return new ArrayList<>(groups.values());
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // With no network available, the connection message is shown; otherwise the failure is
        // reported as a load error with the same image and text that loadFail uses.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The empty layout is hidden so that the error panel alone explains the state.
        netLin.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
    }

    //加载失败
    public void loadFail() {
        // onScuess calls this only after its own recyclerView check has passed, so the views it
        // touches are still present there.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        netLin.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields makes the callbacks' null checks skip late replies. It also forces
        // onScuess to build and attach a fresh adapter for the next view.
        historyAdapter = null;
        recyclerView = null;
        textOne = null;
    }
}
