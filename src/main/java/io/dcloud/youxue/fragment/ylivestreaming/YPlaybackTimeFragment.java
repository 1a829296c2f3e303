/*
 * Shows a paged list of live-class replays for the student's stored project, grouped under sticky
 * date headers, and swaps in an empty-state or error panel when there is nothing to show.
 * Pull-to-refresh, load-more, onResume and the retry button all lead into getData. getData either
 * asks YLivePresenter for one page or falls straight to noData, and the presenter answers through
 * onScuess or onFaile. Results accumulate in endList, which the adapter and the sticky-header
 * listener both read, while page tracks which page to request next. The views are injected by the
 * companion binding class, and the callbacks return early once textOne has been cleared by
 * unbinding.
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
import android.util.Log;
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

import com.bokecc.vod.utils.MultiUtils;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ylive.YPlaybackTimeTwoAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ylive.LiveTimeItemBean;
import io.dcloud.youxue.bean.ylive.LiveTimeListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播回放 时间
 */
public class YPlaybackTimeFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.rv_playback_time)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.foot_playback_time)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.srl_playback_time)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.fl_playback_time)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.iv_playback_time_empty)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.tv_playback_time_null)
    TextView courseRecordEmptyText;
    @BindView(R.id.rl_playback_time_null)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_playback_time)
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
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Accumulates every page loaded so far; the same list object is handed to the adapter and read
     * by the header callbacks, so clearing or appending here changes what both show.
     */
    private List<LiveTimeItemBean> endList;
    private YPlaybackTimeTwoAdapter yPlaybackTimeAdapter;
    /**
     * 1-based page number sent with the next request; refresh and an empty list on resume set it
     * back to 1, and load-more advances it.
     */
    private int page = 1;
    /**
     * Sent as the request's limit, so each page asks for up to 20 items.
     */
    int pageSize = 20;
    /**
     * Re-read from preferences on every getData call and passed to the adapter when it is first
     * built.
     */
    private String currentPid;
    private PowerfulStickyDecoration decoration;
    /**
     * Read in initData; getData and noData compare it with "1" to tell students from other users,
     * so both rely on initData having run.
     */
    private String is_stu;


    public static YPlaybackTimeFragment newInstance(String param1, String param2) {
        YPlaybackTimeFragment fragment = new YPlaybackTimeFragment();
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
        // The error panel starts hidden; only loadFail makes it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        endList = new ArrayList<>();
        // Starting with no adapter makes the first successful response build a fresh one and
        // attach the sticky decoration.
        yPlaybackTimeAdapter = null;
        // Sets the footer text shown after finishLoadMoreWithNoMoreData; it is a static field, so
        // it applies to every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it; the list keeps its items and the
                // response is appended.
                page = page+=1;
                getData();
                // The footer's loading state is closed after a fixed two seconds, whether or not
                // the response has arrived by then.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Emptying the list and notifying the adapter at once stops the old rows from
                // showing while page 1 is fetched.
                if (endList != null) {
                    if (endList.size() > 0) {
                        endList.clear();
                        if (yPlaybackTimeAdapter != null) {
                            yPlaybackTimeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                getData();
                // As with load-more, the refresh indicator stops on a two-second timer rather than
                // on the response.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the current page value.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", "onResume: ");
        // Loads only when nothing is shown yet, so coming back to a filled screen keeps its list.
        if (endList==null||endList.size() == 0) {
            page= 1;
            getData();
        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback_time;
    }

    /**
     * Shows the loading indicator first; in the request branch it stays up until onScuess or
     * onFaile dismisses it, while the other branch dismisses it at once.
     */
    public void getData() {
        showLoading();
        // is_stu and stuProId come from shared preferences. This branch expects stuProId to hold a
        // decimal integer, because Integer.valueOf throws otherwise. Users who are not students
        // never make a request and get the purchase prompt instead; students with no stored
        // project yet get the empty state.
        currentPid = SharePreferentionUtil.getInstance(getContext()).getSP("stuProId");
        if (is_stu.equals("1") && !TextUtils.isEmpty(currentPid)) {
            YLivePresenter presenter = new YLivePresenter(this);
            Map<String, Object> map = new HashMap<>();
            // The presenter receives the page, the limit and the project as an integer id.
            map.put("page",page);
            map.put("limit",pageSize);
            map.put("project_id",Integer.valueOf(currentPid));
            presenter.LivePlayBackTime(returnToken(getActivity()), map);
        } else {
            noData();
            dismissLoading();
        }
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // unbind sets the views to null, so a response that arrives after the view is gone is
        // dropped here.
        if (textOne == null)
            return;
        if (object instanceof LiveTimeListBean) {
            LiveTimeListBean entity = (LiveTimeListBean) object;
            // A non-zero code shows the error panel; a success with missing data, a missing list
            // or a zero count shows the empty state instead.
            if (entity.getCode() == 0) {
                LiveTimeListBean.DataBean data = entity.getData();
                if (data != null) {
                    List<LiveTimeItemBean> list = data.getList();
                    if (list != null) {
                        int count = data.getCount();
                        if (count > 0) {
                            // Page 1 replaces the list rather than appending, so a reload from
                            // refresh or onResume cannot duplicate rows.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // count is the total on the server, so once the accumulated list
                            // reaches it the footer stops offering more; with count 45 and
                            // pageSize 20, pages 1 and 2 bring the list to 40 and page 3 adds 5,
                            // reaching 45.
                            if (count==endList.size()){
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                            }
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            for (int i = 0; i < endList.size(); i++) {
                                endList.set(i, endList.get(i));
                            }
                            // The first non-empty response builds the adapter, layout manager and
                            // sticky decoration once; later responses only hand the same list back
                            // and notify.
                            if (yPlaybackTimeAdapter == null) {
                                yPlaybackTimeAdapter = new YPlaybackTimeTwoAdapter(endList, getActivity(),
                                        currentPid);
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                //悬浮标题
                                decoration = PowerfulStickyDecoration.Builder
                                        .init(new PowerGroupListener() {
                                            @Override
                                            public String getGroupName(int position) {
                                                return returnTitle(endList, position);
                                            }

                                            @Override
                                            public View getGroupView(int position) {
                                                // Each header is inflated from item_u_time and shows
                                                // the same title as getGroupName, at the 50dp height
                                                // set below.
                                                View view = getLayoutInflater().inflate(R.layout.item_u_time, null, false);
                                                TextView textView = (TextView) view.findViewById(R.id.tv_u_time);
                                                String title = returnTitle(endList, position);
                                                textView.setText(title);
                                                return view;
                                            }
                                        })
                                        .setGroupHeight(MultiUtils.dipToPx(getContext(), 50))
                                        .build();
                                courseRecordRecyclerView.addItemDecoration(decoration);
                                courseRecordRecyclerView.setAdapter(yPlaybackTimeAdapter);
                            } else {
                                if (endList != null) {
                                    yPlaybackTimeAdapter.setData(endList);
                                }
                                if (yPlaybackTimeAdapter != null)
                                    yPlaybackTimeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            noData();
                        }
                    } else {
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
     * Builds a header title from the row's start time. DateUtil's formatted string is split at the
     * year character 年, and the part before it must parse as an integer year. For the current year
     * the title is the part after it, minus one leading "0" if present. For other years the full
     * formatted string is returned.
     */
    public String returnTitle(List<LiveTimeItemBean> endList, int position) {
        String title;
        String[] split = DateUtil.getStringTimess(endList.get(position).getLive_at_start()).split("年");
        String readyTime = split[0];

        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(readyTime));
        String subTitle = split[1];
        if (currentYea) {
            if (subTitle.startsWith("0")) {
                title = subTitle.substring(1);
            } else {
                title = subTitle;
            }
        } else {
            title = DateUtil.getStringTimess(endList.get(position).getLive_at_start());
        }
        return title;
    }

    /**
     * Shows the empty panel instead of the list. Students get one of two messages, chosen by
     * whether the SHOWdirect preference is "1"; other users get the purchase prompt with a
     * dialable phone number from settextSpnn.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String directSC = SharePreferentionUtil.getInstance(getContext()).getSP("SHOWdirect");
        if (is_stu.equals("1")) {
            if (directSC.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");

            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }

    }

    /**
     * After the common failure display the empty panel is hidden as well, so only the error panel
     * remains visible.
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        if (textOne == null)
            return;
        loadFail();
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Chooses the image and both texts from the current network state: no connection gets the
     * no-network set, otherwise the load-failure set. It then hides the list area rl and shows the
     * panel with the retry button.
     */
    public void loadFail() {
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(!networkAvailable ? R.mipmap.u_no_net :
                R.mipmap.u_no_load_fail));
        textOne.setText(!networkAvailable ? "您的网络好像出现了点问题" : "数据加载失败");
        textTwo.setText(!networkAvailable ? "点击按钮再试一下吧!" : "请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * The fixed prefix before Constants.PHONES is 24 characters long, so both spans run from index
     * 24 to the end and cover exactly the phone number, coloured blue and clickable.
     */
    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONES;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the number would not
        // respond to clicks.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new TextClick(), 24, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(builder);
        // A white highlight replaces the default highlight colour while the link is pressed.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(),
                R.color.white));
    }
    /**
     * Opens the dialer with the phone number filled in; ACTION_DIAL does not place the call
     * itself. If no app handles the intent, the exception is caught and only its stack trace is
     * printed.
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
         * Left empty so the span skips ClickableSpan's default link colour and underline; the
         * colour comes from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
