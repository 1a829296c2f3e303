/*
 * Shows a student's live-class schedule as a list grouped under sticky date headers, with
 * pull-to-refresh, load-more, an empty panel and a network-error panel. initData creates the
 * presenter and reads the is_stu flag, and onResume and getLiveData call equals on that flag, so
 * both depend on initData having run. getLiveData asks YLivePresenter for one page of items, and
 * the answer comes back through onScuess or onFaile. onScuess rebuilds the adapter and the header
 * decoration on each success. noData and loadFail switch between the empty panel and the retry
 * panel netLin, which alternates with the list container rl. getLiveData sends non-students
 * straight to noData without a request.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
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

import androidx.annotation.NonNull;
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
import io.dcloud.youxue.adapter.ylive.YLiveTwoAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ylive.LiveItemBean;
import io.dcloud.youxue.bean.ylive.LiveListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLiveFragment extends BaseFragment implements Contract.BaseView{

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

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
     * Created in initData with this fragment as its view, so results arrive in onScuess and errors
     * in onFaile.
     */
    private YLivePresenter yLivePresenter;


    /**
     * "1" marks a student; copied from shared preferences in initData and null before that.
     */
    private String is_stu;

    /**
     * Storing the values in the arguments bundle lets the framework restore them when it recreates
     * the fragment, which constructor parameters would not survive.
     */
    public static YLiveFragment newInstance(String param1, String param2) {
        YLiveFragment fragment = new YLiveFragment();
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
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_live;
    }

    @Override
    protected void initView(View view) {
        // The retry panel starts hidden; only loadFail shows it.
        netLin.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume for students, before the visibility check, so it is sent even when
        // the list is not reloaded.
        if(is_stu.equals("1")){
          yLivePresenter.estAdd(returnToken(getActivity()));
        }
        // isVisible is false for a hidden or detached fragment, so a tab that is not on screen
        // skips the reload.
        if (isVisible()) {
            getLiveData();
        }
    }

    @Override
    protected void initData() {

        yLivePresenter = new YLivePresenter(this);
        is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        // The decoration is null on the first call; on later calls the old one's cache is cleared
        // before any new data arrives.
        if(decoration != null){
            decoration.clearCache();
        }
        if(courseRecordRefreshLayout != null){
            courseRecordRefreshLayout.finishRefresh();
        }

        // This is a static field, so the text applies to every ClassicsFooter in the app, not only
        // this fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more repeats the same request as refresh (page 1, limit 100), and the footer is
        // closed after a fixed 2000 ms whether or not the response has arrived.
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLiveData();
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
            public void onRefresh(final RefreshLayout refreshLayout) {
                //下拉刷新数据
                getLiveData();
                // The null check covers the case where the view was unbound during the 2000 ms
                // delay.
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
        // Overrides any listener already on the retry view; the loading indicator is then shown
        // both here and again inside getLiveData.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getLiveData();
            }
        });
    }

    /**
     * 更新直播目录
     */
    public void updateLive() {
        // Public entry point for other screens to force a reload; it behaves exactly like
        // getLiveData.
        getLiveData();
    }

    /**
     * 获取直播目录
     */
    public void getLiveData() {

        // Each path ends the loading state: the else branch dismisses it directly, and the request
        // path dismisses it in onScuess or onFaile.
        showLoading();;
        // 还没存项目（从直播推送直接进来，题库页还没存 stuProId）时按没有数据显示
        String stuProId = SharePreferentionUtil.getInstance(getContext()).getSP("stuProId");
        if(is_stu.equals("1") && !TextUtils.isEmpty(stuProId)){
            Map<String, Object> params = new HashMap<>();
            // Only the first page of 100 is ever requested, so the list shows at most 100 entries.
            params.put("page", 1);
            params.put("limit", 100);
            // Integer.valueOf throws if stuProId is not numeric.
            params.put("project_id", Integer.valueOf(stuProId));
            yLivePresenter.update(returnToken(getActivity()), params);
            Log.e("协议", "getData: ====---、、"+yLivePresenter.toString());
        }else {
            noData();
            dismissLoading();
        }

    }
    /**
     * Kept as a field so initData can clear its cache and onScuess can swap it for a new one.
     */
    private PowerfulStickyDecoration decoration;

    /**
     * A response code of 0 with a non-empty list shows the list; code 0 with null data, a null
     * list or an empty list shows noData; any other code shows loadFail. Objects that are not
     * LiveListBean only dismiss the loading indicator.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if(object instanceof LiveListBean){
            LiveListBean liveListBean = (LiveListBean) object;
            if(liveListBean.getCode() == 0){
                LiveListBean.DataBean data = liveListBean.getData();
                if(data != null){
                    final List<LiveItemBean> liveList = data.getList();
                    if(liveList != null){
                        if(liveList.size()>0){
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0;i<liveList.size();i++){
                                liveList.set(i,liveList.get(i));
                            }

                            // A fresh adapter and layout manager are installed on every success,
                            // so the list is replaced, never appended to.
                            YLiveTwoAdapter adapter = new YLiveTwoAdapter(liveList,getActivity());
                            //为让RecyclerView像ListView一样显示，设置布局管理器为LinearLayoutManager
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            courseRecordRecyclerView.setLayoutManager(manager);
                            // Adjacent items whose returnTitle text matches share one sticky
                            // header; the header height is 50 dp converted to pixels for the
                            // current screen density.
                            decoration = PowerfulStickyDecoration.Builder
                                    .init(new PowerGroupListener() {
                                        @Override
                                        public String getGroupName(int position) {
                                            //获取组名，用于判断是否是同一组
                                            //组名相同的属于同一组,组名不同的属于不同组
                                            return returnTitle(liveList,position);
                                        }

                                        @Override
                                        public View getGroupView(int position) {
                                            //获取自定定义的组View
                                            View view = getLayoutInflater().inflate(R.layout.item_u_time, null, false);
                                            TextView tv = view.findViewById(R.id.tv_u_time);
                                            tv.setText(returnTitle(liveList,position));
                                            return view;
                                        }
                                    })
                                    .setGroupHeight(MultiUtils.dipToPx(getContext(),50))
                                    .build();

                            // 换掉上一次的悬浮标题（它还引用着上一次的列表），始终只挂一个
                            while (courseRecordRecyclerView.getItemDecorationCount() > 0) {
                                courseRecordRecyclerView.removeItemDecorationAt(0);
                            }
                            courseRecordRecyclerView.addItemDecoration(decoration);

                            courseRecordRecyclerView.setAdapter(adapter);
                            // Returning here keeps the empty-state branches below from running
                            // once the list has been shown.
                            return;
                        }
                        if(liveList.size()<=0){
                            Log.e("协议", "onScuess: aaaaaaa" );
                            noData();
                            return;
                        }

                    }else {
                        Log.e("协议", "onScuess: bbbbbbb" );
                        noData();
                        return;
                    }

                }else {
                    Log.e("协议", "onScuess: cccccccc" );
                    noData();
                    return;
                }

            }else {
                // A non-zero code is treated as a load failure, not as an empty result, so the
                // retry panel is shown.
                Log.e("协议", "onScuess: ddddddddd" );
                loadFail();
            }

        }
    }
    /**
     * Both spans cover index 24 to the end, so the coloured phone number is also the tappable
     * part. LinkMovementMethod must be set for a ClickableSpan to receive taps, and the highlight
     * colour controls how the span looks while it is pressed.
     */
    public void setTextSpnn(){

        String content = "您还未购买课程，先看看公开课吧！若需购买，请联系"+ Constants.PHONES;
        // the phone number follows the 24-character prompt
        int startSize = 24;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), startSize, content.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new CallTextClick(), startSize, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        courseRecordEmptyText.setText(spannableString);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }
    /**
     * Opens the dialer with the configured number filled in; ACTION_DIAL does not place the call
     * itself. If no app can handle the intent, the exception is only printed and nothing else
     * happens.
     */
    private class CallTextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent phoneIntent = new Intent();
            phoneIntent.setAction(Intent.ACTION_DIAL);
            String tel = Constants.PHONES;

            phoneIntent.setData(Uri.parse("tel:" + tel));
            try {
                startActivity(phoneIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Left empty so the default link styling (link colour and underline) is not applied, and
         * the ForegroundColorSpan colour shows unchanged.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }
    /**
     * Builds the header text for the item at position. The formatted start date is split on "年"
     * into a year and a remainder. In the current year, the result is "今日直播" if the date is today;
     * otherwise it is the remainder with one leading "0" dropped, so "05…" becomes "5…". Dates in
     * other years keep the full formatted string, and an empty list returns "".
     */
    public String returnTitle(List<LiveItemBean> liveList,int position){
        String year = "";
        if(liveList.size() != 0) {
            year = DateUtil.getYear(liveList.get(position).getLive_at_start());
            boolean today = DateUtil.isTodays(year);
            String[] split = year.split("年");
            // Integer.valueOf requires the text before "年" to be numeric, and split[1] requires
            // "年" to be present.
            boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
            String s = split[1];
            if(currentYea){
                if(today){
                    year = "今日直播";
                }else {
                    if(s.startsWith("0")){
                        year = s.substring(1);
                    }else {
                        year = s;
                    }
                }
            }

        }
        return year;
    }
    /**
     * Students see the empty panel with one of two fixed messages, chosen by whether the
     * SHOWdirect preference equals "1". Non-students see the empty panel with the dial link from
     * setTextSpnn, and the list's visibility is left unchanged in that case. In both cases the
     * retry panel is hidden and rl is shown.
     */
    public void noData(){
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("SHOWdirect");
        if(SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")){
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            if(sp.equals("1")){
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            }else {
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        }else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            setTextSpnn();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }
    @Override
    public void onFaile(String msg) {
        Log.e("协议", "onFaile: "+msg );
        dismissLoading();
        if (null == textOne) return;
        loadFail();
        courseRecordEmptyRl.setVisibility(View.GONE);
    }
    /**
     * Picks the no-network image and text when NetUtil reports no connection, and the load-failure
     * image and text otherwise. It then shows the retry panel and hides the list container rl.
     */
    public  void loadFail() {
        //加载失败
        dismissLoading();
        boolean b = NetUtil.isNetworkAvailable((getContext()));
        if (!b){
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 3003 & resultCode == 3004) {
            int intExtra = intent.getIntExtra("results", 0);
        }

    }
    /**
     * 判断屏幕是否在亮屏状态
     */
    public boolean isLight() {
        PowerManager powerMnanager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean mPowerState = powerMnanager.isScreenOn();
        Log.e("协议", "isLight: "+mPowerState );
        return mPowerState;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any loading indicator that a pending request left showing once the view is
        // destroyed.
        dismissLoading();
        Log.e("tag", "onDestroyView: " );
    }
}
