/*
 * Shows the user's collected courses in a pull-to-refresh list, with one shared panel for the
 * empty, load-failed and offline states. getData sends a request through a new YTopicCollPresenter
 * with the token from returnToken, and the answer comes back through onScuess or onFaile from
 * Contract.BaseView. A zero-code reply with a non-empty list fills the RecyclerView, an empty or
 * missing list goes to noData, and a failure goes to errorData. The retry button's label, which
 * those paths set, decides in onViewClicked whether a tap opens the home screen or reloads.
 */
package io.dcloud.youxue.fragment.ymy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.adapter.ycourse.YCollectCourseAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YTopicCollPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.List;

public class UCollClassFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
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


    private String mParam1;
    private String mParam2;
    /**
     * Original text colours of textOne, saved by the first noData call before it switches to the
     * hint colour so errorData can restore them; stays null until noData has run.
     */
    private ColorStateList textOneColors;
    public UCollClassFragment() {
        // Required empty public constructor
    }

    public static UCollClassFragment newInstance(String param1, String param2) {
        UCollClassFragment fragment = new UCollClassFragment();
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this fragment always fetches a fresh list.
        getData();
        Log.e("tag","onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a fragment is only shown or hidden inside its activity, so
        // showing it again triggers the same reload here.
        if (!hidden){
         getData();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_coll_class;
    }

    @Override
    protected void initData() {
        // Load-more is enabled and then at once marked as having no more data, so the footer shows
        // its end state; only a refresh listener is set, so pulling up never requests more.
        courseRecordRefreshLayout.setEnableLoadMore(true);
        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING="";
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The spinner closes after a fixed 1000 ms whether or not the reply has arrived;
                // the reply updates the views whenever it comes.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishRefresh();
                    }
                },1000);
            }
        });

    }

    @Override
    protected void initView(View view) {

    }


    public void getData(){
        // Each call builds a fresh presenter bound to this view and asks for the collection list;
        // the result arrives later through onScuess or onFaile.
        YTopicCollPresenter yTopicCollPresenter = new YTopicCollPresenter(UCollClassFragment.this);
        yTopicCollPresenter.collPro(returnToken(getActivity()));
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // retry is null once the bindings have been cleared by unbind, so a reply that lands after
        // that returns here instead of touching views.
        if (retry==null){
            return;
        }
        // Replies of any other type are ignored; only a YCollProBean changes the screen.
        if (object instanceof YCollProBean) {
            final YCollProBean yCollProBean = (YCollProBean) object;
            int code = yCollProBean.getCode();
            String message = yCollProBean.getMsg();
            if (code == 0) {
                // This label is set only on a zero code. onViewClicked compares retry's text with this
                // exact string to choose between opening the home screen and reloading.
                retry.setText("去听课");
                List<YCollProBean.DataBean> data = yCollProBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are set on each successful load,
                        // replacing the earlier list instead of updating it.
                        YCollectCourseAdapter yCollectCourseAdapter = new YCollectCourseAdapter(data, getContext());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(yCollectCourseAdapter);
                        yCollectCourseAdapter.setEvent(new YCollectCourseAdapter.EventT() {
                            @Override
                            public void joinClass(YCollProBean.DataBean.CollClassListBean CollClassListBean, int collId, String name) {
                                Intent intent = new Intent(UCollClassFragment.this.getContext(), YCollectCourseListActivity.class);
                                intent.putExtra("coll_id", collId + "");
                                intent.putExtra("name", name);
                                intent.putExtra("year",CollClassListBean.getYear());
                                startActivity(intent);
                            }
                        });
                    } else {
                        noData();
                    }

                } else {
                    noData();
                }

            }else{
                // A non-zero code only shows the server message; the list, the panel and the retry
                // label keep whatever they showed before.
                ToastUtil.showText(getContext(),message);
            }


        }


    }

    /**
     * Shows the failure panel, choosing the offline or load-failed picture and text from NetUtil's
     * current network check; returns early when the views are already unbound.
     */
    public void errorData(){
        if (textOne==null){
            return;
        }

        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        // An earlier empty or success reply may have set "去听课"; here the button reloads.
        retry.setText("重试");
        textTwo.setVisibility(View.VISIBLE);
        // Undoes the hint colour that noData applied; if noData never ran, textOneColors is null
        // and the colour was never changed.
        if (textOneColors != null) {
            textOne.setTextColor(textOneColors);
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-collection panel. The original colours are saved only once, before the first
     * switch to dataTextHint, so later calls never overwrite the saved value with the hint colour.
     */
    public void noData(){
            courseRecordRecyclerView.setVisibility(View.GONE);
            imgNet.setBackgroundResource( R.mipmap.u_no_wushou);
            textOne.setText("还没有收藏课程哦～");
            if (textOneColors == null) {
                textOneColors = textOne.getTextColors();
            }
            textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
            textTwo.setVisibility(View.GONE);
            retry.setText("去听课");
            netLin.setVisibility(View.VISIBLE);
            retry.setVisibility(View.VISIBLE);

    }
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Every failure from the presenter ends in errorData, which checks the network itself to
        // pick its text.
        errorData();

    }


    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on text_two are bound but do nothing.
            case R.id.text_two:
                break;
            case R.id.retry:
                // The choice rests on the label text: "去听课", set by a zero-code reply or by
                // noData, opens UHomeActivity with tab 2; any other label shows the loader and
                // fetches again.
                if (retry.getText().toString().equals("去听课")){
                    Intent intent = new Intent(getContext(), UHomeActivity.class);
                    intent.putExtra("tab",2);
                    startActivity(intent);
                }else{
                    showLoading();
                    getData();
                }
                break;
        }
    }
}
