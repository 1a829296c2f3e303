/*
 * Lists the playback-course subjects of the student's project and opens
 * PlaybackCourseNewChlidActivity for a tapped subject. onResume reads is_stu and stuProId from
 * shared preferences; given a project id and no successful load yet, it shows a loading dialog and
 * calls getData. getData sends a request only when is_stu is "1"; the presenter replies through
 * onScuess or onFaile. The empty view text depends on is_stu and the SHOWdirect preference.
 * Non-students get a message whose phone number opens the dialer when tapped.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ylive.PlaybackCourseNewAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.LivesPlayCourseNewPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.HashMap;
import java.util.List;

public class PlaybackCourseNewFragment extends BaseFragment implements Contract.BaseView {


    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.playback_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.playback_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Filled in onResume from shared preferences and forwarded to the child screen as proId and
     * proName.
     */
    private int currentPid;
    private String currentPName;
    private String is_stu;

    /**
     * Set to true only after a non-empty successful load. From then on onResume no longer reloads,
     * while pull-to-refresh and retry still do.
     */
    private boolean isInit;

    public PlaybackCourseNewFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments go into the fragment's Bundle so they survive re-creation, and onCreate reads
     * them back.
     */
    public static PlaybackCourseNewFragment newInstance(String param1, String param2) {
        PlaybackCourseNewFragment fragment = new PlaybackCourseNewFragment();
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
    protected void initView(View view) {
        // Clears the footer's "no more data" state so the refresh layout starts in its normal
        // state.
        ivNoData.setImageResource(R.mipmap.u_no_course_audition_null_img);
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        collectCourseRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, because getData and noData both compare it with "1".
        is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        String stuProId = SharePreferentionUtil.getInstance(getContext()).getSP("stuProId");
        // A missing or empty project id always leads to the empty view, whatever isInit holds.
        if (!TextUtils.isEmpty(stuProId)){
            if (!isInit) {
                showLoading();
                // stuProId "12" becomes 12. A value that is not a whole number makes parseInt
                // throw NumberFormatException.
                currentPid = Integer.parseInt(stuProId);
                currentPName = SharePreferentionUtil.getInstance(getContext()).getSP("new_class_type");
                getData();
            }
        }else {
            noData();
        }

    }


    public void getData() {
        // Only users whose is_stu is "1" trigger a request. Everyone else goes straight to the
        // empty view.
        if (is_stu.equals("1")) {
            LivesPlayCourseNewPresenter livesPlayCourseNewPresenter = new LivesPlayCourseNewPresenter(this);
            HashMap<String, Object> map = new HashMap<>();
            // The request is scoped by project_id, and the child activity later narrows it to one
            // subject.
            map.put("project_id", currentPid);
            livesPlayCourseNewPresenter.livePlayBackCourse(returnToken(getActivity()),map);
        } else {
            noData();
            // 不发请求，关掉 onResume 里打开的加载框（它会盖住联系电话）
            dismissLoading();
        }
    }

    @Override
    public void onScuess(Object response) {
        dismissLoading();
        // Other response types only hide the loading dialog.
        if (response instanceof PlaybackCourseSubjectBean){
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectBean data = (PlaybackCourseSubjectBean) response;
            if (data.getCode() == 0){
                List<PlaybackCourseSubjectBean.DataBean> newTack = data.getData();
                if (newTack!=null&&newTack.size()>0){
                    // Marks the list as loaded, so coming back from the child screen does not
                    // fetch it again.
                    isInit = true;
                    netLin.setVisibility(View.GONE);
                    collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    PlaybackCourseNewAdapter playbackCourseAdapter = new PlaybackCourseNewAdapter(newTack,getContext());
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    collectCourseRecyclerView.setAdapter(playbackCourseAdapter);
                    playbackCourseAdapter.setOnItemClickListener(new PlaybackCourseNewAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int i) {
                            PlaybackCourseSubjectBean.DataBean bean = newTack.get(i);
                            // The extra keys match those the child activity reads in initVU.
                            Intent intent = new Intent(getContext(), PlaybackCourseNewChlidActivity.class);
                            intent.putExtra("proId",currentPid);
                            intent.putExtra("proName",currentPName);
                            intent.putExtra("subid",bean.getSubject_id());
                            intent.putExtra("subname",bean.getSubject_name());
                            startActivity(intent);
                        }
                    });
                }else {
                    noData();
                }
            }else {
               noData();
            }
        }
    }

    @Override
    public void onFaile(String errMsg) {
        // isInit is left unchanged here, so the next onResume tries again.
        dismissLoading();
        if (!NetUtil.isNetworkAvailable(getContext())){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);

    }
    /**
     * Three texts are possible: a student with SHOWdirect "1" is told the class type has no live
     * courses; any other student sees "no playback"; non-students get the phone message.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        String showdirect = SharePreferentionUtil.getInstance(getContext()).getSP("SHOWdirect");
        if (is_stu.equals("1")) {
            if (showdirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
        } else {
            settextSpnn();
        }
    }

    public void settextSpnn() {
        // The spans start at index 25: the first sentence is 16 characters, the line break 1 and
        // "若需购买，请联系" 8, so 16 + 1 + 8 = 25. That is where Constants.PHONES begins, and only the
        // number is colored and clickable. Changing the text before the number means recounting
        // 25.
        String s1 = "您还未购买课程，先看看公开课吧！" + '\n' + "若需购买，请联系" + Constants.PHONES;
        //规定需显示颜色的位置
        SpannableStringBuilder sp = new SpannableStringBuilder(s1);
        //这里就是设置颜色的代码
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 25, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //响应点击事件的话必须设置  否则点击事件会无效
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        //响应点击事件
        sp.setSpan(new TextClick(), 25, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(sp);
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));//设置点击后的高亮颜色
    }

    /**
     * ACTION_DIAL only pre-fills the number in the dialer and does not place the call. When no app
     * handles it, the exception is logged and nothing else happens.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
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
         * The link's color therefore comes only from the ForegroundColorSpan set in settextSpnn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {//重写父类方法，不设置任何文字风格，去掉默认的链接样式
        }
    }

    /**
     * Intentionally empty; loading starts from onResume so it runs again each time the fragment
     * returns.
     */
    @Override
    protected void initData() {

    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course;
    }


    @OnClick({ R.id.retry})
    public void onViewClicked(View view) {
        // Retry shows a loading dialog and repeats getData. For non-students getData shows the
        // empty view again and closes that dialog itself.
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
        }

    }
}
