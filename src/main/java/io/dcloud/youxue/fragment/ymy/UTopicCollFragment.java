/*
 * Shows the user's collected questions, grouped by subject, for the currently chosen project. It
 * reloads whenever the page becomes visible, on pull to refresh and on retry. getData sends the
 * request through a new YTopicCollPresenter, and the reply comes back to onScuess or onFaile.
 * Those either fill the shared data list or switch to the placeholder panel. The list and the
 * panel (netLin) take turns being visible, and tapping a row opens YDoCollActivity for that row's
 * subject.
 */
package io.dcloud.youxue.fragment.ymy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.adapter.ymine.YTopicCollAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.mine.YTopicColl;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YTopicCollPresenter;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏-试题：按科目列出收藏的试题，点击科目进入 YDoCollActivity
 */
public class UTopicCollFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.rv_topic_coll)
    RecyclerView rvTopicColl;
    @BindView(R.id.srl_topic_coll)
    SmartRefreshLayout srlTopicColl;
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
     * Backs both the adapter and the row click handler; a click position is used as an index into
     * this list, so rows must be shown in this list's order.
     */
    private List<YTopicColl.DataBean> data = new ArrayList<>();
    private YTopicCollAdapter adapter;

    public UTopicCollFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_topic_coll;
    }

    @Override
    protected void initView(View view) {
        rvTopicColl.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new YTopicCollAdapter(getContext(), data);
        // 适配器点击时直接调用监听器，所以先设置再显示
        adapter.setOnItemClickListener(new YTopicCollAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                YTopicColl.DataBean bean = data.get(position);
                Intent intent = new Intent(getContext(), YDoCollActivity.class);
                // YDoCollActivity 用 getIntExtra 读 sid
                intent.putExtra("sid", bean.getSubject_id());
                intent.putExtra("s_name", bean.getSubject_name());
                startActivity(intent);
            }
        });
        rvTopicColl.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only pull down is used: the request carries no page parameter, and each reply replaces
        // the whole list.
        srlTopicColl.setEnableLoadMore(false);
        srlTopicColl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到本页都重新加载，在做题页取消的收藏回来后即可看到
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切换标签用 show/hide，不走 onResume
        if (!hidden) {
            getData();
        }
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // 参数不能为空，否则 RxJavaDataImp 会连请求头一起丢掉
        map.put("pid", getPid());
        // Each call builds a fresh presenter with this fragment as its view and the saved login
        // token; onScuess or onFaile later ends the refresh and hides any loading dialog.
        new YTopicCollPresenter(UTopicCollFragment.this).colltopic(returnToken(getActivity()), map);
    }

    /**
     * 题库当前选择的项目（new_pid），还没选过时用 pro_list 的第一个项目
     */
    private String getPid() {
        // Example: new_pid unset and pro_list a JSON list whose first entry has id 7 gives "7"; if
        // neither is set the result is the empty string, never null.
        String pid = SharePreferentionUtil.getInstance(getContext()).getSP("new_pid");
        if (TextUtils.isEmpty(pid)) {
            String proList = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
            List<ProjListBean> list = TextUtils.isEmpty(proList) ? null : GsonUtil.toList(proList, ProjListBean.class);
            if (list != null && list.size() > 0) {
                pid = list.get(0).getId() + "";
            }
        }
        return pid == null ? "" : pid;
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // 视图已解绑（页面已关闭）时不处理
        if (retry == null) {
            return;
        }
        // The refresh header is closed for every reply, including ones that are not a YTopicColl
        // or that carry an error code.
        srlTopicColl.finishRefresh();
        if (object instanceof YTopicColl) {
            YTopicColl yTopicColl = (YTopicColl) object;
            if (yTopicColl.getCode() == 0) {
                List<YTopicColl.DataBean> list = yTopicColl.getData();
                // Cleared before the size check, so an empty reply also empties the rows shown
                // earlier before the placeholder appears.
                data.clear();
                if (list != null && list.size() > 0) {
                    data.addAll(list);
                    adapter.setData(data);
                    netLin.setVisibility(View.GONE);
                    rvTopicColl.setVisibility(View.VISIBLE);
                } else {
                    adapter.setData(data);
                    noData();
                }
            } else {
                // On an error code the previous rows and panel stay as they were; only the server
                // message is shown.
                ToastUtil.showText(getContext(), yTopicColl.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (retry == null) {
            return;
        }
        srlTopicColl.finishRefresh();
        errorData();
    }

    public void noData() {
        rvTopicColl.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏试题哦～");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        // No retry button here, because an empty collection is a valid result, not a failure.
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    public void errorData() {
        // The text is picked by connectivity at the moment of failure: offline shows the
        // no-network message, otherwise a generic load failure; both show the retry button.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            imgNet.setBackgroundResource(R.mipmap.u_no_net);
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackgroundResource(R.mipmap.u_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textOne.setTextColor(getResources().getColor(R.color.use_black));
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rvTopicColl.setVisibility(View.GONE);
    }

    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // The loading dialog opened here is closed by dismissLoading in onScuess or
                // onFaile.
                showLoading();
                getData();
                break;
        }
    }
}
