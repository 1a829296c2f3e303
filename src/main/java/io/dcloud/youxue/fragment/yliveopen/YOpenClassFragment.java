/*
 * Shows a paged list of open classes grouped under date headings, with pull-to-refresh, load-more,
 * an empty state and a network-error panel. getData builds a request from the page counter and the
 * project ids stored in SharePreferentionUtil and hands it to YLivePresenter, which answers
 * through onScuess or onFaile. onScuess appends each page to endlist, regroups the whole list by
 * the DateUtil.getYear value of each start time, and rebuilds the adapter. The page field and
 * endlist are shared by the refresh, load-more, retry and visibility handlers, so each one must
 * set or advance page before calling getData.
 */
package io.dcloud.youxue.fragment.yliveopen;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import io.dcloud.youxue.adapter.ylive.YLiveOpenAdapter;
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

/**
 * Acts as the presenter's view: YLivePresenter is built with this fragment and reports each result
 * through onScuess or onFaile.
 */
public class YOpenClassFragment extends BaseFragment implements Contract.BaseView {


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
     * Created in initData and used by getData to send every request.
     */
    private YLivePresenter yLivePresenter;
    /**
     * One-based page number sent with each request; refresh and onHiddenChanged reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Every item received since the last page-one load, in arrival order; onScuess regroups this
     * whole list on each response, so it decides what the adapter shows.
     */
    private List<LiveOpenBean.ListBean> endlist;


    public YOpenClassFragment() {
    }

    /**
     * Stores both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which onCreate
     * reads back into mParam1 and mParam2.
     */
    public static YOpenClassFragment newInstance(String param1, String param2) {
        YOpenClassFragment fragment = new YOpenClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing has been loaded yet and the fragment is visible, so returning
        // to a screen that already has data does not reload it.
        if (endlist == null || endlist.size() == 0) {
            if (isVisible()) {
                getData();
            }
        }
    }


    @Override
    protected void initView(View contentView) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        yLivePresenter = new YLivePresenter(this);
        endlist = new ArrayList<>();
        // This is a static field, so the text applies to every ClassicsFooter, not only this
        // fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
                // Advances the page before requesting, and onScuess appends that page to endlist;
                // the spinner stops after a fixed 2000 ms whether or not the response has arrived.
                page++;
                getData();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // Resets to page 1 and empties endlist before the request, so the reload replaces
                // the list instead of appending to it.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                }
                getData();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page value, so a failed load-more asks for the same
                // page again.
                showLoading();
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Asks for 10 items per page; onScuess treats fewer than 10 as the last page, so these two
        // numbers must stay in step.
        map.put("count", 10);
        map.put("rule", 1);
        // For a student the project ids come from the stored pro_list, otherwise from like_list;
        // if the chosen string is empty, no request is sent and no callback follows.
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {//学生
            String proList = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
            if (!TextUtils.isEmpty(proList)) {
                // Example: a pro_list holding projects with ids 3 and 7 yields project_ids [3, 7].
                List<ProjListBean> proListBeans = GsonUtil.toList(proList, ProjListBean.class);
                List<Integer> intList = new ArrayList<>();
                for (int x = 0; x < proListBeans.size(); x++) {
                    intList.add(proListBeans.get(x).getId());
                }
                map.put("project_ids", intList);
                yLivePresenter.openclass(returnToken(getActivity()), map);
            }
        } else {
            String likeList = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(likeList)) {
                List<Integer> intList = new ArrayList<>();
                List<UserDataBean.PListBean> plistBeanBeans = new GsonUtil().toList(likeList, UserDataBean.PListBean.class);
                for (int x = 0; x < plistBeanBeans.size(); x++) {
                    intList.add(plistBeanBeans.get(x).getId());
                }
                map.put("project_ids", intList);
                yLivePresenter.openclass(returnToken(getActivity()), map);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // netLin is null once the bindings are cleared, so a response that arrives after the view
        // is gone is dropped.
        if (netLin == null) {
            return;
        }
        if (o instanceof LiveOpenBean) {
            LiveOpenBean bean = (LiveOpenBean) o;
            if (bean.getCode() == 0) {
                List<LiveOpenListSortBean> sortBeanList = new ArrayList<>();
                List<LiveOpenBean.ListBean> beanList = bean.getData();
                if (beanList != null) {
                    // A short page means there are no further pages, so the footer switches to its
                    // no-more-data state. Example: page 1 returning 4 items clears endlist, marks
                    // no more data, and the block below then shows those 4.
                    if (beanList.size() < 10) {
                        if (page == 1) {
                            if (endlist != null) {
                                endlist.clear();
                            }
                        }
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    if (beanList.size() > 0) {
                        if (page == 1) {
                            if (endlist != null) {
                                endlist.clear();
                            }
                        }
                        // Switches from the error or empty panel to the list.
                        netLin.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        endlist.addAll(beanList);
                        // Builds one date key per item across the whole accumulated list, not only
                        // the new page.
                        for (int x = 0; x < endlist.size(); x++) {
                            LiveOpenListSortBean listSortBean = new LiveOpenListSortBean();
                            listSortBean.setTime(DateUtil.getYear(endlist.get(x).getStart_at()));
                            sortBeanList.add(listSortBean);
                        }
                        // HashSet.add returns false for a key already seen, so newListSort keeps
                        // the first entry of each key in item order. Example: keys A, B, A give
                        // the groups A then B.
                        Set<String> set = new HashSet<>();
                        List<LiveOpenListSortBean> newListSort = new ArrayList<>();
                        for (LiveOpenListSortBean bean2 : sortBeanList) {
                            if (set.add(bean2.getTime())) {
                                newListSort.add(bean2);
                            }
                        }

                        // For each key this collects every item in endlist with the same key,
                        // keeping endlist order, and attaches that list to the group; every group
                        // holds at least the item that produced its key.
                        for (int m = 0; m < newListSort.size(); m++) {
                            String time = newListSort.get(m).getTime();
                            LiveOpenListSortBean listSortBean = newListSort.get(m);
                            List<LiveOpenBean.ListBean> courseList = new ArrayList<>();
                            for (int k = 0; k < endlist.size(); k++) {
                                String s = DateUtil.getYear(endlist.get(k).getStart_at());
                                LiveOpenBean.ListBean listBeans = endlist.get(k);
                                if (time.equals(s)) {
                                    courseList.add(listBeans);
                                    listSortBean.setList(courseList);
                                }
                            }
                        }
                        // A new adapter is built over all groups on every response, not just over
                        // the new page.
                        YLiveOpenAdapter yLiveAdapter = new YLiveOpenAdapter(newListSort, getContext(), getActivity());
                        RecyclerView.LayoutManager layoutManager = courseRecordRecyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            layoutManager = new LinearLayoutManager(getContext());
                            courseRecordRecyclerView.setLayoutManager(layoutManager);
                        }
                        // On later pages the scroll position is saved before the adapter is
                        // replaced and restored afterwards, so the list does not jump back to the
                        // top; page 1 always starts from the top.
                        Parcelable listState = page == 1 ? null : layoutManager.onSaveInstanceState();
                        courseRecordRecyclerView.setAdapter(yLiveAdapter);
                        if (listState != null) {
                            layoutManager.onRestoreInstanceState(listState);
                        }
                    } else {
                        // An empty later page leaves the existing list on screen; the empty state
                        // appears only when nothing has been loaded.
                        if (endlist.size() == 0) {
                            noData();
                        }
                    }
                } else {
                    // A null data list is shown as the empty state, even if earlier pages were on
                    // screen.
                    noData();
                }
            } else {
                // A nonzero code is shown as a load failure.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String throwable) {
        dismissLoading();
        // The same unbound-view guard as in onScuess, here checked on textOne.
        if (textOne == null) {
            return;
        }
        loadFail();
    }

    public void noData() {
        // Shows the empty panel inside rl and hides both the list and the error panel.
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyText.setText("暂无公开课哦～");
    }

    public void loadFail() {
        dismissLoading();
        // The icon and both texts depend on whether NetUtil reports a network connection, which
        // tells a failed load apart from having no network; the error panel then replaces all
        // other content and offers retry.
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.u_no_load_fail : R.mipmap.u_no_net));
        textOne.setText(networkAvailable ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(networkAvailable ? "请点击重试" : "点击按钮再试一下吧!");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);//显示网络错误界面
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout must contain every ID that YOpenClassFragment_ViewBinding looks up.
        return R.layout.fragment_u_live;
    }

}
