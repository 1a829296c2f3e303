/*
 * Shows the live-playback courses for the student's selected project, or an empty or error panel
 * instead. initData reads the "is_stu" preference and calls getData. When that flag is "1",
 * getData asks YLivePresenter for the courses, and the answer comes back through onScuess or
 * onFaile; for any other value it goes straight to the empty state. onScuess keeps only course
 * groups that have a child with a nonzero course count, drops repeats and builds a fresh adapter
 * whose item click opens YCopySowCatalogueActivity. Pull-to-refresh, un-hiding the fragment and
 * the retry button all run getData again, and is_stu must be set before getData or noData runs.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.adapter.ylive.YPlaybackCourseAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ylive.YPlaybackCourseBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 直播回放 课程
 */
public class YPlaybackCourseFragment extends BaseFragment implements Contract.BaseView {

    /**
     * These fields are filled by YPlaybackCourseFragment_ViewBinding and set back to null by its
     * unbind, so a late callback can find them null.
     */
    @BindView(R.id.iv_playback_course_null)
    ImageView collectCourseNullImg;
    @BindView(R.id.tv_playback_course_null)
    TextView collectCourseNullText;
    @BindView(R.id.rl_playback_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.rv_playback_course)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.foot_playback_course)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.srl_playback_course)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.fl_playback_course)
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
    /**
     * Holds the "is_stu" preference read in initData; "1" turns on the network request and the
     * student wording in noData.
     */
    private String is_stu;
    private YPlaybackCourseAdapter yPlaybackCourseAdapter;
    /**
     * Copy of the groups from the last successful response; onScuess replaces it and the refresh
     * handler clears it.
     */
    private List<YPlaybackCourseBean.DataBean> list;

    /**
     * Keys shared by newInstance, which writes the arguments bundle, and onCreate, which reads
     * mParam1 and mParam2 back from it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public YPlaybackCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPlaybackCourseFragment.
     */
    public static YPlaybackCourseFragment newInstance(String param1, String param2) {
        YPlaybackCourseFragment fragment = new YPlaybackCourseFragment();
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
     * Fetches again each time the fragment is shown after being hidden with show/hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void initView(View view) {
        // After a 1000 ms delay, clears list, calls getData and ends the refresh animation at
        // once, so the animation stops before the request returns.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (collectCourseRecyclerView != null) {
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null) {
                                list.clear();
                                if (yPlaybackCourseAdapter != null) {
                                    yPlaybackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            getData();
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The loading indicator is dismissed in onScuess, in onFaile, or in getData's non-student
        // branch.
        showLoading();
        is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        getData();
    }

    public void getData() {
        // Only "1" sends a request; any other value shows the purchase prompt without touching the
        // network.
        if (is_stu.equals("1")) {
            YLivePresenter livePresenter = new YLivePresenter(this);
            String ks_id = SharePreferentionUtil.getInstance(getContext()).getSP(Constants.STUSELECTPRO);
            HashMap<String, Object> hashMap = new HashMap<>();
            // Integer.valueOf throws NumberFormatException if the stored project id is not
            // numeric.
            hashMap.put("project_id", Integer.valueOf(ks_id));
            // The result arrives later, through onScuess on success or onFaile on failure.
            livePresenter.livePlayBackCourse(returnToken(getActivity()), hashMap);
        } else {
            noData();
            dismissLoading();
        }

    }

    @Override
    public void onScuess(Object result) {
        // 成功
        dismissLoading();
        // Results of other types are ignored after the loading indicator is dismissed; a code
        // other than 0, null data or an empty list all end in noData.
        if (result instanceof YPlaybackCourseBean) {
            YPlaybackCourseBean yPlaybackCourseBean = (YPlaybackCourseBean) result;
            if (yPlaybackCourseBean.getCode() == 0) {
                List<YPlaybackCourseBean.DataBean> data = yPlaybackCourseBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        if (list != null) {
                            list.clear();
                        }
                        list = new ArrayList<>();
                        list.addAll(data);

                        // A null netLin means the views are already unbound, so nothing below may
                        // touch them.
                        if (netLin == null) {
                            return;
                        }
                        // A group is added once for each child with a nonzero count: A with counts
                        // [0, 3, 2] is added twice, B with [0, 0] is not added, and a group with
                        // no children is skipped, so newList becomes [A, A].
                        newList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YPlaybackCourseBean.DataBean dataBean = list.get(i);
                            List<YPlaybackCourseBean.DataBean.CitemsBean> l = list.get(i).getList();
                            for (int j = 0; j < l.size(); j++) {
                                if (l.get(j).getCourse_count()!=0){
                                    newList.add(dataBean);
                                }
                            }
                        }

                        List<YPlaybackCourseBean.DataBean>  templist=new ArrayList<>();
                        // Repeats from the loop above are the same object, so the set collapses
                        // them while the list keeps first-seen order: [A, A] becomes [A].
                        Set<YPlaybackCourseBean.DataBean> set=new HashSet<>();
                        for(YPlaybackCourseBean.DataBean o:newList){
                            if(set.add(o)){
                                templist.add(o);
                            }
                        }

                        // With at least one group left, the list is shown and both the error panel
                        // and the empty panel are hidden.
                        if (templist.size() > 0) {
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        } else {
                            noData();
                        }

                        // A new adapter and layout manager are set on each successful response,
                        // and the click handler is attached to that adapter.
                        yPlaybackCourseAdapter = new YPlaybackCourseAdapter(templist, getContext());
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(yPlaybackCourseAdapter);
                        // 点击事件
                        yPlaybackCourseAdapter.setEvent((projectBean, position) -> {
                            // 课程id
                            int course_id = projectBean.getCourse_id();
                            //课程年份
                            int year = projectBean.getYear();
                            String course_name = projectBean.getCourse_name();
                            // The handler opens the catalogue with stype 2, the course id as a
                            // string, and s_name formed by putting the year before the name, e.g.
                            // 21 and "Law" give "21Law".
                            Intent intent = new Intent(getContext(), YCopySowCatalogueActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", course_id + "");
                            intent.putExtra("s_name",year+course_name);
                            //插入年份
                            intent.putExtra("years", year);
                            startActivity(intent);
                        });
                    } else {
                        // 列表为空
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }
    }
    /**
     * Groups with a nonzero-count child, repeats included; onScuess rebuilds it on each successful
     * response.
     */
    List<YPlaybackCourseBean.DataBean> newList;
    @Override
    public void onFaile(String error) {
        // 失败
        dismissLoading();
        if (netLin == null) {
            return;
        }
        // The icon and the two messages are chosen by whether a network connection is available,
        // telling a failed load apart from being offline.
        boolean available = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(available ? R.mipmap.u_no_load_fail : R.mipmap.u_no_net));
        textOne.setText(available ? "数据加载失败" : "您的网络好像出现了点问题");
        textTwo.setText(available ? "请点击重试" : "点击按钮再试一下吧!");
        // Shows the retry button, which leads to onViewClicked, and hides the course list.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the network-error panel and shows the empty panel. Students see a message chosen by
     * the SHOWdirect preference ("1" picks the no-live-class wording); everyone else gets the
     * clickable phone prompt.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        String SHOWdirect = SharePreferentionUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        if (is_stu.equals("1")) {
            collectCourseRecyclerView.setVisibility(View.GONE);
            collectCourseNull.setVisibility(View.VISIBLE);
            if (SHOWdirect.equals("1")) {
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {
            collectCourseNull.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    public void settextSpnn() {
        // The prefix is exactly 24 characters, so both spans starting at 24 cover only
        // Constants.PHONES.
        String s = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONES;
        SpannableStringBuilder title = new SpannableStringBuilder(s);
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#4972FF"));//设置字体颜色
        title.setSpan(color1, 24, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan; the
        // white highlight hides the tap flash.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        TextClick textClick = new TextClick();
        title.setSpan(textClick, 24, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(title);
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Tapping the number opens the dialer with it filled in; ACTION_DIAL does not place the call.
     * With no dialer app, ActivityNotFoundException is caught and only printed.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONES));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Not calling super skips ClickableSpan's default link color and underline, so the blue
         * comes only from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint drawState) {
            //去掉下划线
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback_course;
    }

    /**
     * Retry shows the loading indicator and fetches again; a tap on text_two reaches this method
     * but does nothing.
     */
    @OnClick({R.id.retry, R.id.text_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
            case R.id.text_two:
                break;
        }
    }
}
