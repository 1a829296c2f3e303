/*
 * Shows a project's wrong-question entries as an expandable list of groups whose children are
 * fetched when a group is tapped. newInstance stores the mode (postion) and the project id
 * (currentPid) on the instance. initData builds the presenter and calls getData, so newInstance
 * must be called first. Group taps arrive through the adapter's OnItemClick, record the tapped row
 * and call getChildData. All replies come back to onScuess, which acts on the bean's runtime type.
 * onFaile shows the network or error panel, and loadFail shows the no-data panel.
 */
package io.dcloud.youxue.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.topic.WrongAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.topic.WrongMenuChildBean;
import io.dcloud.youxue.bean.topic.WrongShiJuanMenuBean;
import io.dcloud.youxue.bean.topic.WrongYueKaoMenuBean;
import io.dcloud.youxue.bean.topic.WrongZhangJieMenuBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.SubjectWrongTopicPresenter;
import io.dcloud.youxue.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 错题的tab页面，按章节或试卷展示可展开的错题列表
 */

public class WrongTabFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {

    /**
     * These views are looked up by id; onFaile checks textOne for null before touching any of
     * them.
     */
    @BindView(R.id.expand_wrong)
    ExpandableListView expand;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    private SubjectWrongTopicPresenter subjectWrongTopicPresenter;
    /**
     * Replaced on every successful group response; child responses are written into whichever
     * adapter is current at that moment.
     */
    private WrongAdapter wrong1Adapter;
    /**
     * These fields record the last group tap. The child-list response in onScuess is applied to
     * them, so further taps are ignored while that response is still pending.
     */
    private WrongAdapter.ViewHolder finalHolder;
    private int groupPosition;
    private boolean isExpanded;
    /**
     * A value of 0 or 1 selects which pair of presenter calls getData and getChildData use; any
     * other value makes both of them send nothing.
     */
    private int postion;
    private WrongAdapter.OnItemClick itemClick;
    /**
     * Sent as project_id in every request this fragment makes.
     */
    private int currentPid;
    /**
     * Set by a group tap and cleared only by a child response or by onFaile; group-list responses
     * leave it unchanged.
     */
    private boolean childLoading;

    /**
     * Fragments need a public no-argument constructor; configuration is applied afterwards through
     * newInstance on the same object.
     */
    public WrongTabFragment() {
    }

    @Override
    protected void initView(View view) {
        // Sets the same empty-state text and image that loadFail applies, so the panel looks the
        // same whenever it becomes visible.
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.u_no_gray_wuti);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
        tvNoDataAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen at tab 1 through onViewClicked, then finishes the host
                // activity so the user does not come back to this list.
                onViewClicked(v);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        subjectWrongTopicPresenter = new SubjectWrongTopicPresenter(this);
        // The adapter reports the tapped row's holder, the group id, the group position and the
        // current expanded state. While a child request is outstanding, any further tap is
        // dropped.
        itemClick = new WrongAdapter.OnItemClick() {
            @Override
            public void onItemClick(WrongAdapter.ViewHolder holder, int id, int groupPosition, boolean isExpanded) {
                if (childLoading) {
                    return;
                }
                childLoading = true;
                finalHolder = holder;
                WrongTabFragment.this.groupPosition = groupPosition;
                WrongTabFragment.this.isExpanded = isExpanded;
                getChildData(id);
            }
        };
        // Reads postion and currentPid, which are still 0 unless newInstance ran before this
        // point.
        getData();
        retry.setOnClickListener(view -> {//重试
            showLoading();
            getData();
        });
        // Removes the list's default group arrow; onScuess swaps the arrow drawn on the adapter
        // row's imgSelect instead.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
    }

    /**
     * The group id is sent as subject_id in mode 0 and as type_id in mode 1. For example, postion
     * 1, id 7 and currentPid 3 send {type_id=7, project_id=3} to getWrongShijuanList.
     */
    private void getChildData(int id) {
        showLoadings();
        if (postion == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("subject_id", id);
            map.put("project_id", currentPid);
            subjectWrongTopicPresenter.getWrongZhangjieList(returnToken(getActivity()), map);
        } else if (postion == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", id);
            map.put("project_id", currentPid);
            subjectWrongTopicPresenter.getWrongShijuanList(returnToken(getActivity()), map);
        }
    }

    /**
     * Group lists need only project_id; the mode decides which presenter method receives it.
     */
    public void getData() {
        showLoadings();
        if (postion == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", currentPid);
            subjectWrongTopicPresenter.getWrongZhangjie(returnToken(getActivity()), map);
        } else if (postion == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", currentPid);
            subjectWrongTopicPresenter.getWrongShijuan(returnToken(getActivity()), map);
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoadings();
        if (data instanceof WrongZhangJieMenuBean) {
            WrongZhangJieMenuBean bean = (WrongZhangJieMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                //请求到数据
                wrong1Adapter = new WrongAdapter<>(bean.getData(), getActivity(), expand, currentPid);
                wrong1Adapter.setOnItemClick(itemClick);
                expand.setAdapter(wrong1Adapter);
            } else {
                loadFail();
            }
        } else if (data instanceof WrongShiJuanMenuBean) {
            WrongShiJuanMenuBean bean = (WrongShiJuanMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                //请求到数据
                wrong1Adapter = new WrongAdapter<>(bean.getData(), getActivity(), expand, currentPid);
                wrong1Adapter.setOnItemClick(itemClick);
                expand.setAdapter(wrong1Adapter);
            } else {
                loadFail();
            }
        } else if (data instanceof WrongYueKaoMenuBean) {
            WrongYueKaoMenuBean bean = (WrongYueKaoMenuBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                //请求到数据
                wrong1Adapter = new WrongAdapter<>(bean.getData(), getActivity(), expand, currentPid);
                wrong1Adapter.setOnItemClick(itemClick);
                expand.setAdapter(wrong1Adapter);
            } else {
                loadFail();
            }
        } else if (data instanceof WrongMenuChildBean) {
            // Cleared before the data check, so an empty or non-zero-code child reply still
            // unlocks further group taps; in that case the group's look is left unchanged.
            childLoading = false;
            WrongMenuChildBean bean = (WrongMenuChildBean) data;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                wrong1Adapter.setClildData(groupPosition, bean.getData());
                // A true isExpanded collapses the group, restoring the closed arrow, the full
                // background and a 5 dp bottom margin. Otherwise the open arrow, the top-only
                // background and a 1 dp margin are applied, and the group is expanded.
                if (isExpanded) {
                    finalHolder.imgSelect.setImageResource(R.mipmap.iv_arrow_wrong_he);
                    finalHolder.rlWrong.setBackgroundResource(R.drawable.iv_wrong_item);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalHolder.rlWrong.getLayoutParams();
                    params.bottomMargin = DensityUtil.dp2px(getActivity(), 5.0F);
                    finalHolder.rlWrong.setLayoutParams(params);
                    expand.collapseGroup(groupPosition);
                } else {
                    finalHolder.imgSelect.setImageResource(R.mipmap.iv_arrow_wrong_kai);
                    finalHolder.rlWrong.setBackgroundResource(R.drawable.iv_wrong_item_top);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalHolder.rlWrong.getLayoutParams();
                    params.bottomMargin = DensityUtil.dp2px(getActivity(), 1.0F);
                    finalHolder.rlWrong.setLayoutParams(params);
                    // runOnUiThread runs the block at once on the main thread and posts it from
                    // any other thread, so the expand call always touches the list on the main
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expand.expandGroup(groupPosition);
                            expand.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFaile(String text) {
        dismissLoadings();
        childLoading = false;
        Log.e("tag","onFaile: "+text);
        // When the bound views are null there is nothing to update, so the method returns after
        // logging.
        if(textOne==null){
            return;
        }
        netLin.setVisibility(View.VISIBLE);
        // NetUtil decides between the two messages: no network shows the u_no_net image, while a
        // failure with the network up shows the load-fail image and text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            //网络断了
            textOne.setText("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u51fa\u73b0\u4e86\u70b9\u95ee\u9898");
            textTwo.setText("\u70b9\u51fb\u6309\u94ae\u518d\u8bd5\u4e00\u4e0b\u5427!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            textTwo.setText("\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        }
        // Only the error panel with its retry button stays visible; the list and the no-data panel
        // are both hidden.
        retry.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);

    }

    /**
     * Used for empty or non-zero-code group replies; it shows the no-data panel and hides both the
     * list and the error panel.
     */
    public void loadFail() {
        dismissLoading();
        llNoData.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.u_no_gray_wuti);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
    }

    /**
     * Only tv_no_data_already is handled; the extra "tab" = 1 tells UHomeActivity which tab to
     * open.
     */
    @OnClick(R.id.tv_no_data_already)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data_already:
                //去做题
                Intent intent = new Intent(getContext(), UHomeActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Not a factory: it sets the mode and project id on this instance and returns the same object.
     */
    public Fragment newInstance(int postion, int currentPid) {
        this.postion = postion;
        this.currentPid = currentPid;
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wrong_tab;
    }

    /**
     * Returning true consumes child clicks, so the list performs no default action for them.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    /**
     * Returning false lets the ExpandableListView go on with its default handling of the group
     * click.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return false;
    }
}
