/*
 * Shows the past open classes ("往期回顾") as a list grouped by a time string that DateUtil.getYear
 * derives from each item's start time. getData builds a request map from project ids kept in
 * SharePreferentionUtil and hands it to YLivePresenter.openclass, and the outcome comes back
 * through the Contract.BaseView callbacks onScuess or onFaile. Those callbacks switch between
 * three panels: the list inside rl, the empty panel, and the network error panel netLin. The
 * fields page, endList and newPlaybackTimeAdapter are shared by the fetch and the callbacks.
 * initData must run before getData, because it creates the presenter and endList.
 */
package io.dcloud.youxue.fragment.yliveopen;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ylive.YOpenBackAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.bean.ylive.LiveOpenListSortBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YLookBackFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.rv_live)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.foot_live)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.srl_live)
    SmartRefreshLayout courseRecordRefreshLayout;

    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.iv_live_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.tv_live_empty_null)
    TextView courseRecordEmptyText;
    @BindView(R.id.rl_live_empty)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_u_live)
    RelativeLayout rl;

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

    /**
     * Created in initData with this fragment as its view, so its results arrive in onScuess and
     * onFaile.
     */
    private YLivePresenter yLivePresenter;
    /**
     * The shown code only ever sets this to 1; its role here is to make getData and onScuess clear
     * endList before new results go in.
     */
    private int page = 1;
    /**
     * Raw items from all successful responses since the last clear; onScuess regroups the whole
     * list by time after every success.
     */
    private List<LiveOpenBean.ListBean> endList;
    /**
     * Set to null to force the next success to build a new adapter and attach it again, rather
     * than calling setData on the old one.
     */
    private YOpenBackAdapter newPlaybackTimeAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public YLookBackFragment() {
        // Required empty public constructor
    }


    /**
     * The values are stored in the arguments Bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads them back.
     */
    public static YLookBackFragment newInstance(String param1, String param2) {
        YLookBackFragment fragment = new YLookBackFragment();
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
     * Runs when the fragment is shown or hidden, for example by a FragmentTransaction. Each time
     * it is shown again, the list is refetched from page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            //加载数据
            getData();
            //设置上拉加载为可用
            if (courseRecordRefreshLayout != null)
                courseRecordRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Fetches only when nothing is loaded yet and the fragment is visible; a hidden fragment
     * instead loads through onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (endList == null || endList.size() == 0) {
            if (isVisible()) {
                getData();
            }
        }
    }

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only loadFail makes it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        yLivePresenter = new YLivePresenter(this);
        endList = new ArrayList<>();
        page = 1;
        // This assigns a static field, so the text applies to every ClassicsFooter in the process,
        // not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 往期回顾一次取全部（getData 固定 page 1、limit 100），上拉只重新取一遍；
                // 页码加 1 会把同一批再追加一遍
                getData();
                // The footer is closed after a fixed 2000 ms, whether or not the response has
                // arrived by then. The null check covers views unbound during the delay.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null)
                            courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and dropping the adapter means the next success builds a fresh
                // adapter for the result.
                page = 1;
                if (endList != null) {
                    endList.clear();
                    if (newPlaybackTimeAdapter != null) {
                        newPlaybackTimeAdapter = null;
                    }
                }
                getData();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null)
                            courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator is dismissed again in onScuess, onFaile or loadFail.
                showLoading();
                getData();
            }
        });
    }

    /**
     * Students ("is_stu" equal to "1") send the ids from the "pro_list" preference; everyone else
     * sends the ids from "like_list". Both branches override rule to 0 and page to 1 and add limit
     * 100, so the page field never reaches the request. For example, with stored ids 3 and 7 the
     * map is page 1, count "10", rule 0, project_ids [3, 7] and limit 100. If the stored string is
     * empty, no request is sent and neither callback runs.
     */
    public void getData() {
        // On a first-page load, old items are dropped before the response arrives, so the reply
        // replaces them rather than adding to them.
        if (endList != null && page == 1) {
            endList.clear();
            if (newPlaybackTimeAdapter != null) {
                newPlaybackTimeAdapter = null;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            String sp = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
            if (!TextUtils.isEmpty(sp)) {
                List<ProjListBean> projListBeans = GsonUtil.toList(sp, ProjListBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < projListBeans.size(); i++) {
                    int id = projListBeans.get(i).getId();
                    ids.add(id);
                }
                map.put("project_ids", ids);
                map.put("rule", 0);
                map.put("page", 1);
                map.put("limit", 100);
                yLivePresenter.openclass(returnToken(getActivity()), map);
            }
        } else {
            String sp = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(sp)) {
                List<Integer> ids = new ArrayList<>();
                List<UserDataBean.PListBean> pListBeans = new GsonUtil().toList(sp, UserDataBean.PListBean.class);
                for (int i = 0; i < pListBeans.size(); i++) {
                    int id = pListBeans.get(i).getId();
                    ids.add(id);
                }
                map.put("project_ids", ids);
                map.put("rule", 0);
                map.put("page", 1);
                map.put("limit", 100);
                yLivePresenter.openclass(returnToken(getActivity()), map);
            }
        }

    }

    /**
     * Responses of any type other than LiveOpenBean are ignored apart from dismissing the loading
     * indicator. A code other than 0 goes to loadFail.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof LiveOpenBean) {
            LiveOpenBean liveOpenBean = (LiveOpenBean) object;
            // The view fields are null once the bindings are cleared, for example when the
            // response arrives after the view is gone.
            if (courseRecordRefreshLayout == null) return;
            int code = liveOpenBean.getCode();
            if (code == 0) {
                List<LiveOpenListSortBean> timeList = new ArrayList<>();
                List<LiveOpenBean.ListBean> data = liveOpenBean.getData();
                if (data != null) {
                    if (courseRecordRefreshLayout == null) return;
                    // Fewer than 10 items marks the end of the data. For example, 7 items still go
                    // into the list below, but load-more stays disabled until onHiddenChanged
                    // turns it on again.
                    if (data.size() < 10) {
                        if (endList != null && page == 1) {
                            endList.clear();
                        }
                        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (data.size() > 0) {
                        if (page == 1) {
                            endList.clear();
                        }
                        netLin.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        endList.addAll(data);
                        //获取时间
                        for (int i = 0; i < endList.size(); i++) {
                            LiveOpenListSortBean liveOpenListSortBean = new LiveOpenListSortBean();
                            liveOpenListSortBean.setTime(DateUtil.getYear(endList.get(i).getStart_at()));
                            timeList.add(liveOpenListSortBean);
                        }
                        // HashSet.add returns false for a time it has already seen, so newList
                        // keeps the first entry for each time, in order of first appearance. Times
                        // A, A, B, A give [A, B].
                        Set<String> set = new HashSet<>();
                        List<LiveOpenListSortBean> newList = new ArrayList<>();
                        for (LiveOpenListSortBean liveOpenListSortBean : timeList) {
                            if (set.add(liveOpenListSortBean.getTime())) {
                                newList.add(liveOpenListSortBean);
                            }
                        }
                        // For each group, collects the matching items of endList in their original
                        // order. setList receives the same inList object on every match, so the
                        // group ends up holding all of its matches. Every group has at least one
                        // item, because its time came from endList.
                        for (int i = 0; i < newList.size(); i++) {
                            //时间
                            String time = newList.get(i).getTime();
                            LiveOpenListSortBean listSortBean = newList.get(i);
                            List<LiveOpenBean.ListBean> inList = new ArrayList<>();
                            for (int j = 0; j < endList.size(); j++) {
                                String endTime = DateUtil.getYear(endList.get(j).getStart_at());
                                LiveOpenBean.ListBean listBean = endList.get(j);
                                if (time.equals(endTime)) {
                                    inList.add(listBean);
                                    listSortBean.setList(inList);
                                }
                            }
                        }
                        // The first success after the adapter is dropped also installs the layout
                        // manager; later successes only replace the adapter's data.
                        if (newPlaybackTimeAdapter == null) {
                            newPlaybackTimeAdapter = new YOpenBackAdapter(newList, getActivity());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                        } else {
                            newPlaybackTimeAdapter.setData(newList);
                        }
                    } else {
                        // A code of 0 with a null or empty list shows the empty panel instead of
                        // the error panel.
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }


        }
    }

    /**
     * Keeps rl visible but swaps the list for the empty panel, and sets the empty-state text.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // A null textOne means the views are unbound, so loadFail would touch null fields.
        if (textOne == null) return;
        loadFail();
    }

    /**
     * Uses NetUtil.isNetworkAvailable to choose between a load-failed message and a no-network
     * message, each with its own image. It then shows only netLin with the retry button, whose
     * click calls getData again.
     */
    public void loadFail() {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.u_no_load_fail : R.mipmap.u_no_net));
        textOne.setText(networkAvailable ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(networkAvailable ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live;
    }
}
