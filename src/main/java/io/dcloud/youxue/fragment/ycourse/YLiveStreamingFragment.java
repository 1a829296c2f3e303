/*
 * Lists the live classes for one subject in a pull-to-refresh list. getData sends the saved token
 * and the subject id taken from the arguments to YLivePresenter.update, which answers through
 * onScuess or onFaile. Success replaces the list and installs a new YLiveStreamAdapter, an empty
 * result shows the empty layout, and failures show a retry panel. Data is fetched on resume while
 * the list is empty, on pull-to-refresh and on retry, and tapping a row has no effect.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.os.Bundle;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ycourse.YLiveStreamAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ylive.LiveItemBean;
import io.dcloud.youxue.bean.ylive.LiveListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科目---直播课科目
 */
public class YLiveStreamingFragment extends BaseFragment implements Contract.BaseView {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
    @BindView(R.id.u_live_streaming_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.u_live_streaming_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.u_live_streaming_rl)
    RelativeLayout alreadyDownloadRl;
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
     * Sent as subject_id in every request; stays 0 when no arguments were given.
     */
    private int mParam1;
    private String mParam2;
    /**
     * Replaced by the response's list on each success; onResume and the refresh handler read its
     * size to decide whether rows exist.
     */
    private List<LiveItemBean> list = new ArrayList<>();

    private YLiveStreamAdapter yLiveStreamAdapter;

    public YLiveStreamingFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView(View view) {
        // The error panel stays hidden until a failure callback shows it.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YLiveStreamingFragment.
     */
    public static YLiveStreamingFragment newInstance(int param1, String param2) {
        // Values go into the arguments Bundle so Android can restore them on recreation; onCreate
        // copies them into mParam1 and mParam2.
        YLiveStreamingFragment fragment = new YLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        //是否启用加载更多
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        //下拉刷新
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After one second, any existing rows are cleared and the adapter is notified,
                // then a fetch starts; finishRefresh runs right away, not when the response
                // arrives.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (yLiveStreamAdapter != null) {
                                yLiveStreamAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseAuditionRefreshLayout != null) {
                            courseAuditionRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        // Retry shows the loading indicator, refetches, hides the error panel and brings the
        // content frame back before the response decides what to show.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            courseAuditionFramelayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a fetch, so returning to a filled screen keeps its rows
        // without a request.
        if (list == null || list.size() == 0) {
            getData();
        }
    }

    public void getData() {
        // The token goes in the header map as Authorization, and the query carries subject_id,
        // page 1 and limit 100; a new presenter is created for each call.
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("token");
        YLivePresenter yLivePresenter = new YLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", sp);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("subject_id", mParam1);
        map1.put("page", 1);
        map1.put("limit", 100);
        yLivePresenter.update(map, map1);
    }

    @Override
    public void onScuess(Object value) {
        dismissLoading();
        // Responses of any other type are ignored; a non-zero code is handled by loadFail.
        if (value instanceof LiveListBean) {
            LiveListBean liveListBean = (LiveListBean) value;
            if (liveListBean.getCode() == 0) {
                list = liveListBean.getData().getList();
                if (list.size() > 0) {
                    // alreadyDownloadRl is null after unbinding, so a late response stops here.
                    if (alreadyDownloadRl == null) return;
                    alreadyDownloadRl.setVisibility(View.GONE);
                    courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                    // Each success installs a new adapter and layout manager instead of updating
                    // the old adapter.
                    yLiveStreamAdapter = new YLiveStreamAdapter(list, getActivity(), getActivity());
                    courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    courseAuditionRecyclerView.setAdapter(yLiveStreamAdapter);
                    // item clicks do nothing here
                    yLiveStreamAdapter.setOnItemClickListener((v, p) -> {});
                } else {
                    if (alreadyDownloadRl == null) return;
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (textOne == null) return;
        // The message depends on the device's network state: no connection gets the no-network
        // image and text, and anything else gets the load-failure image and text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The content frame and empty layout are hidden so only the retry panel shows.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);

    }

    /**
     * Used when the server answers with a non-zero code; shows the load-failure panel but, unlike
     * onFaile, leaves the empty layout's visibility as it was.
     */
    public void loadFail() {
        dismissLoading();
        if (textOne == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // Every id bound in this class must be present in this layout.
        return R.layout.fragment_u_live_streaming;
    }
}
