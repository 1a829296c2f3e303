/*
 * Drives a practice-record screen that shows three things: a bar chart of answer counts per day,
 * week or month, a paged list of past records filtered by question type, and a hint line comparing
 * two weekly totals. initDU creates the presenter, reads the project id, subject id and token from
 * shared preferences, and fires three requests: the chart for the current filters, a fixed-window
 * chart request, and page 1 of the list. Every reply comes back through onScuess, which branches
 * on the bean's runtime type; failures go to onFaile, which swaps the record area for an error
 * panel with a retry button. The filter fields allType, time_type and page are shared by the click
 * handler, the two request builders and the reply handling. onScuess reads time_type when a reply
 * arrives, not when it was requested, so switching the time tab mid-request changes how that reply
 * is bucketed.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.StripAdapter;
import io.dcloud.youxue.adapter.topic.YRecodeAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.topic.YChartBean;
import io.dcloud.youxue.bean.topic.YChartWeekBean;
import io.dcloud.youxue.bean.topic.YRecodeBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YDoRecodePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.GalleryLayoutManager;
import io.dcloud.youxue.view.LooperLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class YDoRecodeActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Views injected by ButterKnife from the layout returned by getActivityLayoutId; several
     * callbacks below check one of them for null before touching any view.
     */
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_do_recode_img)
    ImageView img;
    @BindView(R.id.tv_jiangyi_shoucang)
    TextView shoucang;
    @BindView(R.id.lin_do)
    RelativeLayout linDo;
    @BindView(R.id.ll_dorecode_null)
    LinearLayout linKong;
    @BindView(R.id.lin_recode)
    LinearLayout linRecode;
    @BindView(R.id.tv_do_recode_all)
    TextView all;
    @BindView(R.id.linian)
    TextView linian;
    @BindView(R.id.zhangjie)
    TextView zhangjie;
    @BindView(R.id.moni)
    TextView moni;
    @BindView(R.id.rv_do_recode)
    RecyclerView recyclerView;
    @BindView(R.id.nsv_u_do_recode)
    NestedScrollView scroll;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.week_view)
    View weekView;
    @BindView(R.id.view_do_recode)
    View monthView;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.dates)
    LinearLayout dates;
    @BindView(R.id.tv_layout_date_text)
    TextView text;
    @BindView(R.id.recy_zhen)
    PullToRefreshRecyclerView recyZhen;
    @BindView(R.id.text_ti)
    TextView textTi;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.request)
    Button request;
    @BindView(R.id.lin_ji)
    LinearLayout linJi;
    /**
     * The footer views come from foot_item_layout and are assigned only in initDU; the scroll
     * listener returns early while foot_lin is still null.
     */
    private RelativeLayout foot_lin;
    private ProgressBar mtv_foot;
    private TextView load_text;
    private TextView load_complete;
    private StripAdapter textAdapter;//里面有柱状图要改变的数据
    private YRecodeAdapter yRecodeAdapter;//里面有列表的数据
    /**
     * Records accumulated across every loaded page; this same instance is handed to
     * yRecodeAdapter, appended to by onScuess and emptied by clearData when a type filter changes.
     */
    List<YRecodeBean.DataBean.TTnlogListBean> list;
    /**
     * Starts empty and is given to StripAdapter at construction; later chart data reaches the
     * adapter through setListChart rather than through this list.
     */
    private ArrayList<YChartBean.DataBean> listChart;
    private LinearLayoutManager linearLayoutManager;
    private YDoRecodePresenter yDoRecodePresenter;
    private String currentProjectid;
    private String currentSid;
    /**
     * Top of the chart's value axis as computed by bindData: a multiple of 40 and never below 80.
     */
    private int maxValue ;
    /**
     * 1-based page sent to the server; onLoadMore increments it and every type filter click resets
     * it to 1.
     */
    private int page = 1;
    /**
     * Sent as type_id for the list and topic_type for the chart: 0 for the all tab, 1, 2 and 3 for
     * the other three type tabs.
     */
    private int allType = 0;   //默认所有
    /**
     * Selects both the chart request and the bucket layout in getDefaultData: 0 day, 1 week, 2
     * month.
     */
    private int time_type = 0;   //默认 日
    /**
     * Incremented on every clearData call and exposed through getListGen, so a reader can tell
     * that the record list has been reset since it last looked.
     */
    private int listGen;
    private View footinflat;


    @Override
    protected void initVU() {
        // Fills the toolbar title and the empty-state image and text, and keeps the error panel
        // hidden until a failure shows it.
        toolbarTitle.setText("做题记录");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.u_no_wucuo));
        shoucang.setText("还没有做题记录哦～");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Puts item n at offset 0 and then stacks from the end; called with the last bucket index so
     * the newest period ends up in view.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * Rows of the most recently received page; a size under 15 (the page limit sent by
     * getListData) marks that page as the last.
     */
    private List<YRecodeBean.DataBean.TTnlogListBean> t_tnlog_list;


    @Override
    protected void initDU() {
        // The presenter is built before any request because getListData and getZhuDatas both call
        // it directly.
        yDoRecodePresenter = new YDoRecodePresenter(this);
        currentProjectid = SharePreferentionUtil.getInstance(this).getSP("new_pid");
        currentSid = SharePreferentionUtil.getInstance(this).getSP("new_sid");
        listChart = new ArrayList<>();
        list = new ArrayList<>();
        textAdapter = new StripAdapter(listChart, YDoRecodeActivity.this);
        recyclerView.setVisibility(View.VISIBLE);
        yRecodeAdapter = new YRecodeAdapter(this, list);
        // This manager refuses vertical scrolling, so the record list never scrolls by itself; the
        // outer NestedScrollView does the scrolling, and its bottom detection is what drives
        // paging.
        LinearLayoutManager layoutManager = new LinearLayoutManager(YDoRecodeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // First request: the chart for the current filters, which are all types and the day tab at
        // startup.
        getZhuDatas(allType, time_type);
        // Second request: with the flag set, getZhuDatas sends the fixed window built from
        // DateUtil.geLastLastWeekMonday, always with topic type 0 and time type 2, whatever
        // filters are selected.
        getZhuDatas(0, 2,true);
        getListData(page, allType);
        // The view's own pull-to-refresh and load-more are switched off; more pages are requested
        // by hand from the scroll listener through onLoadMoare.
        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        recyZhen.setLayoutManager(layoutManager);
        recyZhen.setAdapter(yRecodeAdapter);
        // Inflated with no parent and added as a footer; its spinner, loading text and end text
        // are shown or hidden by hand in the scroll listener and onScuess.
        footinflat = LayoutInflater.from(YDoRecodeActivity.this).inflate(R.layout.foot_item_layout, null);
        foot_lin = (RelativeLayout) footinflat.findViewById(R.id.foot_lin);
        mtv_foot = (ProgressBar) footinflat.findViewById(R.id.mtv_foot);
        load_text = (TextView) footinflat.findViewById(R.id.load_text);
        load_complete = (TextView) footinflat.findViewById(R.id.load_complete);
        load_complete.setText("没有更多记录了~");
        foot_lin.setVisibility(View.GONE);
        recyZhen.addFooterView(footinflat);
        // Starts in the ended state; onScuess repeats this whenever a page proves to be the last.
        recyZhen.loadMoreEnd();
        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {


            @Override
            public void onRefresh() {

            }

            // Increments page before requesting, so each load asks for the next page. After 2000
            // ms the loading state is cleared whether or not the reply has arrived, and the null
            // check covers the view field being gone by the time the delayed task runs.
            @Override
            public void onLoadMore() {
                page++;
                getListData(page, allType);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyZhen == null) {
                            return;
                        }
                        recyZhen.setLoadMoreComplete();
                    }
                }, 2000);
            }
        });


        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // True only when the scroll position is exactly at the bottom: content 3000 px
                // tall in an 1800 px viewport fires at scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑动到了底部回弹设置
                    if(foot_lin==null){
                        return;
                    }
                    if (yRecodeAdapter != null) {
                        int itemCount = yRecodeAdapter.getItemCount();
                        // A last page under 15 rows means nothing more to fetch, so this returns
                        // before onLoadMoare. While no page has arrived yet, t_tnlog_list is null
                        // and loading goes ahead.
                        if (t_tnlog_list!=null&&t_tnlog_list.size()<15){
                            recyZhen.loadMoreEnd();//如果一页小于15 代表没有下一页
                            return;
                        }
                        // The spinner state is shown only once the list already holds rows, so an
                        // empty screen never shows a loading footer.
                        if (itemCount > 0) {
                            foot_lin.setVisibility(View.VISIBLE);
                            load_complete.setVisibility(View.GONE);
                            mtv_foot.setVisibility(View.VISIBLE);
                            load_text.setVisibility(View.VISIBLE);
                        }
                    }

                    recyZhen.onLoadMoare();

                }
            }
        });
    }

    /**
     * Sends the token as the Authorization header and asks for 15 rows per page, which matches the
     * under-15 last-page checks. Integer.valueOf throws NumberFormatException when the stored sid
     * is missing or not numeric, and pid is sent as the stored string.
     */
    public void getListData(int page, int type) {
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", sp);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 15);
        map.put("sid", Integer.valueOf(currentSid));
        map.put("pid", currentProjectid);
        map.put("type_id", type);
        yDoRecodePresenter.getData(headMap, map);
    }

    /**
     * Chart request for the given filters over the current time window; it delegates with the
     * fixed-window flag off.
     */
    public void getZhuDatas(int topic_type, int time_type) {
          getZhuDatas(topic_type,time_type,false);
    }
    /**
     * subject_id is sent here as the raw stored string, while getListData converts it to an
     * integer. With isZuo set, the window runs from element 1 to the second-to-last element of
     * DateUtil.geLastLastWeekMonday, each converted by getStringToDate. Otherwise it runs from
     * DateUtil.getChuo to the current time. The flag is also passed on to the presenter.
     */
    public void getZhuDatas(int topic_type, int time_type,boolean isZuo) {
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", sp);
        HashMap<String, Object> map = new HashMap<>();
        map.put("subject_id", currentSid);
        map.put("topic_type", topic_type);
        map.put("time_type", time_type);
        if (isZuo){
            List<String> geLastLastWeekMonday = DateUtil.geLastLastWeekMonday();
            long startTime = DateUtil.getStringToDate(geLastLastWeekMonday.get(1));
            long endTime = DateUtil.getStringToDate(geLastLastWeekMonday.get(geLastLastWeekMonday.size() - 2));
            map.put("start_time", startTime);
            map.put("end_time", endTime);
        }else{
            long startTime = DateUtil.getChuo();
            long endTime = DateUtil.getCurTimeLong();
            map.put("start_time", startTime);
            map.put("end_time", endTime);
        }
        yDoRecodePresenter.getDatas(headMap, map,isZuo);
    }

    @OnClick({R.id.im_back, R.id.tv_do_recode_all, R.id.linian, R.id.zhangjie, R.id.moni, R.id.lin_day, R.id.lin_week, R.id.lin_month,
            R.id.start, R.id.retry})
    public void onViewClicked(View view) {
        // The type tabs reset page and clear the accumulated rows before requesting, so the new
        // page 1 is not appended after rows from the old filter. The time tabs reload only the
        // chart and leave the list untouched.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_do_recode_all:
                allType = 0;
                page = 1;
                clearData();
                getListData(page, allType);
                getZhuDatas(allType, time_type);
                changeAll();
                break;
            // Resets both filters to their defaults and reloads the chart and the list from page 1.
            case R.id.retry:
                allType = 0;
                time_type = 0;
                page = 1;
                clearData();
                getListData(page, allType);
                getZhuDatas(0, 0);
                changeAll();
                changeDay();
                break;
            case R.id.linian:
                allType = 1;
                page = 1;
                clearData();
                getZhuDatas(allType, time_type);
                getListData(page, allType);
                changeLi();
                break;
            case R.id.zhangjie:
                allType = 2;
                page = 1;
                clearData();
                getZhuDatas(allType, time_type);
                getListData(page, allType);
                changeZhang();
                break;
            case R.id.moni:
                allType = 3;
                page = 1;
                clearData();
                getZhuDatas(allType, time_type);
                getListData(page, allType);
                changeMo();
                break;
            case R.id.lin_day:
                time_type = 0;
                getZhuDatas(allType, time_type);
                changeDay();
                break;
            case R.id.lin_week:
                time_type = 1;
                getZhuDatas(allType, time_type);
                changeWeek();
                break;
            case R.id.lin_month:
                time_type = 2;
                getZhuDatas(allType, time_type);
                changeMonth();
                break;
            // Hands the launching intent back with an extra named name set to activity and result
            // code 202, then closes the screen.
            case R.id.start:
                Intent intent = getIntent();
                intent.putExtra("name", "activity");
                setResult(202, intent);
                finish();
                break;
        }
    }

    public int getListGen() {
        return listGen;
    }

    /**
     * Empties the shared list in place, so the adapter's reference stays valid; the adapter only
     * redraws when the next list reply calls setData.
     */
    public void clearData() {
        listGen++;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Each of the four type-tab methods paints exactly one tab orange and the other three gray,
     * keeping the highlight in step with allType.
     */
    public void changeAll() {
        all.setTextColor(getResources().getColor(R.color.my_orange));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeZhang() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.my_orange));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeLi() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.my_orange));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMo() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.my_orange));
    }

    /**
     * Each time-tab method shows one underline with the highlight background and one orange label,
     * and turns the other two invisible and gray, matching time_type.
     */
    public void changeDay() {
        dayView.setVisibility(View.VISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        dayView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        day.setTextColor(getResources().getColor(R.color.my_orange));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeWeek() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.VISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        weekView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        week.setTextColor(getResources().getColor(R.color.my_orange));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMonth() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.VISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.my_orange));
        monthView.setBackground(getResources().getDrawable(R.drawable.origin_view));
    }

    @Override
    public void onScuess(Object data) {
        // The null check returns early when the bound views are gone. Any successful reply,
        // whatever its type, hides the error panel and shows the record area.
        dismissLoading();
        if(netLin==null){
            return;
        }
        netLin.setVisibility(View.GONE);
        linRecode.setVisibility(View.VISIBLE);
        if (data instanceof YRecodeBean) {
            YRecodeBean yRecodeBean = (YRecodeBean) data;
            // A code of 0 means success; any other code for a list reply shows the failure panel
            // through loadFail.
            if (yRecodeBean.getCode() == 0) {
                YRecodeBean.DataBean dataBeans = yRecodeBean.getData();
                if (dataBeans != null) {
                    int totalResult = dataBeans.getTotal();
                    if(linKong==null){
                        return;
                    }
                    // A positive total appends the page and marks the end either when the page is
                    // short or when the accumulated size reaches the total. For example, a total
                    // of 32 arrives as pages of 15, 15 and 2, and after the third page the list
                    // holds 32.
                    if (totalResult > 0) {
                        linDo.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        t_tnlog_list = dataBeans.getT_tnlog_list();
                        if (t_tnlog_list!=null&&t_tnlog_list.size()<15){
                            recyZhen.loadMoreEnd();//如果一页小于15 代表没有下一页
                        }
                        list.addAll(dataBeans.getT_tnlog_list());
                        yRecodeAdapter.setData(list);
                        // After each page the footer shows its end-of-list text; the scroll
                        // listener switches it back to the spinner when the user reaches the
                        // bottom again.
                        foot_lin.setVisibility(View.VISIBLE);
                        textTi.setVisibility(View.VISIBLE);
                        mtv_foot.setVisibility(View.GONE);
                        load_text.setVisibility(View.GONE);
                        load_complete.setVisibility(View.VISIBLE);
                        if (totalResult == list.size()) {
                            recyZhen.loadMoreEnd();
                        }
                        // The listener is registered again on every page and reads list at click
                        // time, so positions always refer to the current accumulated rows. It acts
                        // only when OtherUtils.isFastClick returns true and the list is not empty.
                        yRecodeAdapter.setOnItemClickListener(new YRecodeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                if (OtherUtils.isFastClick() && list.size() > 0) {
                                    int type = list.get(position).getType_id();
                                    int exam_id = list.get(position).getId();
                                    int is_repair = list.get(position).getIs_repair();
                                    Intent intent = new Intent(YDoRecodeActivity.this, YDoExActivity.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("h_type", 3);
                                    intent.putExtra("style", 4);
                                    intent.putExtra("exam_id", exam_id);
                                    intent.putExtra("is_repair", is_repair);
                                    intent.putExtra("t_dotype", 4);
                                    intent.putExtra("s_type", "[-1]");
                                    intent.putExtra("s_id", currentSid);
                                    intent.putExtra("p_id", currentProjectid);
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // A total of 0 shows the empty-state view and ends paging.
                        linDo.setVisibility(View.GONE);
                        foot_lin.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.loadMoreEnd();
                        textTi.setVisibility(View.GONE);
                    }
                }
            } else {
               loadFail();
            }
        } else if (data instanceof YChartBean) {
            YChartBean yChartBean = (YChartBean) data;
            if (yChartBean.getCode() == 0) {
                 List<YChartBean.DataBean> info = yChartBean.getData();
                if (info != null) {

                    // Converts the server rows into labelled buckets with Day, Week or Mounth,
                    // builds zero-count buckets with getDefaultData, then copies counts into them.
                    // Day and month match by equal label; week copies by position and only when
                    // both lists have the same length. An empty date returns from onScuess at
                    // once, skipping bindData and the chart layout setup below.
                    if (info.size() > 0) {
                        //有数据时候处理替换
                        if (time_type == 0) {
                           List<YChartBean.DataBean> data1 = Day(info);
                           defaultData = getDefaultData();
                            //转换我的数据变为 有数据的内容
                            for (int i = 0; i < data1.size(); i++) {
                                int count = data1.get(i).getCount();
                                String date = data1.get(i).getDate();
                                if (TextUtils.isEmpty(date)) {
                                    return;
                                }
                                for (int i1 = 0; i1 < defaultData.size(); i1++) {
                                    if (date.equals(defaultData.get(i1).getDate())) {
                                        defaultData.get(i1).setCount(count);
                                    }

                                }
                            }
                            text.setText("日");
                        } else if (time_type == 1) {
                            List<YChartBean.DataBean> data1 = Week(info);   //转换为我的数据
                            defaultData = getDefaultData();
                            for (int i = 0; i < data1.size(); i++) {
                                int count = data1.get(i).getCount();
                                String date = data1.get(i).getDate();
                                if (TextUtils.isEmpty(date)) {
                                    return;
                                }
                                for (int i1 = 0; i1 < defaultData.size(); i1++) {
                                    if (data1.size() == defaultData.size()){
                                     if (i==i1){
                                         defaultData.get(i1).setCount(count);
                                     }
                                    }
                                }
                            }
                            text.setText("周");
                        } else if (time_type == 2) {
                        List<YChartBean.DataBean> data1 = Mounth(info);   //转换为我的数据
                        defaultData = getDefaultData();
                        for (int i = 0; i < data1.size(); i++) {
                            int count = data1.get(i).getCount();
                            String date = data1.get(i).getDate();
                            if (TextUtils.isEmpty(date)) {
                                return;
                            }
                            for (int i1 = 0; i1 < defaultData.size(); i1++) {
                                if (date.equals(defaultData.get(i1).getDate())) {
                                    defaultData.get(i1).setCount(count);
                                }
                            }
                        }
                        text.setText("月");
                    }
                        //方法重用 ， 最后只要传递有数据的数据，对应type_id的值 ，还有权重 控制间距
                        bindData(6, defaultData, time_type);
                        textAdapter.setListChart(defaultData, time_type);
                    } else {
                        // With no rows, the chart still shows every bucket of the period at zero.
                        List<YChartBean.DataBean> listDo = getDefaultData();
                        bindData(6, listDo, time_type);
                        textAdapter.setListChart(listDo, time_type);
                    }

                }
                LooperLayoutManager manager = new LooperLayoutManager();
                manager.setLooperEnable(true);
                GalleryLayoutManager mGalleryLayoutManager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
                mGalleryLayoutManager.mRecyclerView = recyclerView;
                // Each chart reply gives the chart recycler a new horizontal LinearLayoutManager,
                // then scrolls to the last bucket.
                this.linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(this.linearLayoutManager);
                recyclerView.setAdapter(textAdapter);
                MoveToPosition(linearLayoutManager, textAdapter.getItemCount() - 1);
            }

        } else if (data instanceof YChartWeekBean){
            YChartWeekBean yChartWeekBean = (YChartWeekBean) data;
            int code = yChartWeekBean.getCode();
            if (textTi==null){
                return;
            }
            if (code==0) {
                List<YChartWeekBean.DataBean> infos = yChartWeekBean.getData();
                if (infos != null) {
                    // Reference labels come from DateUtil.getWeekOfYear applied to the same fixed
                    // window used by the flagged chart request.
                    List<String> geLastLastWeekMonday1 = DateUtil.getWeekOfYear(DateUtil.geLastLastWeekMonday());
                    if (infos.size() > 0) {
                        // One row: the first message is shown when that row's date, with its first
                        // five characters dropped, equals the second-to-last reference label;
                        // otherwise the second message. Two rows: a larger first count gives the
                        // second message, a larger second count the first, and equal counts the
                        // third. No rows gives the third, and more than two rows leaves the text
                        // as it was.
                        if (infos.size() == 1) {
                            String date = geLastLastWeekMonday1.get(geLastLastWeekMonday1.size() - 2);
                            String substring = infos.get(0).getDate().substring(5);
                            if (substring.equals(date)) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            }
                        } else if (infos.size() == 2) {
                            int count1 = infos.get(0).getCount();
                            int count2 = infos.get(1).getCount();
                            if (count1 > count2) {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            } else if (count1 < count2) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else if (count1 == count2) {
                                textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                            }
                        }
                    } else {
                        textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                    }
                }
            }
        }


    }


    /**
     * The code argument is not read; NetUtil.isNetworkAvailable alone decides between the
     * no-network text and the load-failure text. Both cases show the retry panel, whose button
     * resets every filter.
     */
    @Override
    public void onFaile(String code) {
        dismissLoading();
        if(textOne==null){
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)){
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
        linRecode.setVisibility(View.GONE);
    }

    /**
     * Buckets of the period last built by getDefaultData, filled in with server counts by
     * onScuess.
     */
    private List<YChartBean.DataBean> defaultData;

    /**
     * Builds zero-count buckets for time_type. Day makes one bucket per date from
     * DateUtil.getLastSevenDays, formatted MM.dd with a leading zero dropped. Week takes the
     * strings from DateUtil.mainWeek(-12, 12), skips index 0, keeps odd indices as buckets and
     * gives even indices to textAdapter.setWeekChart. Month takes DateUtil.getMonth, drops a
     * leading zero and appends the month suffix. Any other time_type returns an empty list.
     */
    public List<YChartBean.DataBean> getDefaultData() {
        List<YChartBean.DataBean> listDo = new ArrayList<>();//返回的结果
        if (time_type == 0) {
            List<Date> list = DateUtil.getLastSevenDays();
            for (int i = 0; i < list.size(); i++) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
                YChartBean.DataBean dataBean = new YChartBean.DataBean();
                String format = simpleDateFormat.format(Long.valueOf(list.get(i).getTime()));
                if (format.startsWith("0")) {
                    dataBean.setDate(format.substring(1));
                } else {
                    dataBean.setDate(format);
                }
                dataBean.setCount(0);
                listDo.add(dataBean);
            }
        } else if (time_type == 1) {
            //最近六周
            List<String> list = DateUtil.mainWeek(-12, 12);
            List<YChartBean.DataBean> listTwo = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
            }
            // For a list of 13 strings, indices 1, 3, 5, 7, 9 and 11 become the six returned
            // buckets, and 2, 4, 6, 8, 10 and 12 go to the adapter's week list.
            for (int i = 1; i < list.size(); i++) {
                if (i % 2 != 0) {
                    YChartBean.DataBean dataBean = new YChartBean.DataBean();
                    dataBean.setDate(list.get(i));
                    dataBean.setCount(0);
                    listDo.add(dataBean);
                } else {
                    YChartBean.DataBean dataBean = new YChartBean.DataBean();
                    dataBean.setDate(list.get(i));
                    dataBean.setCount(0);
                    listTwo.add(dataBean);
                }

            }
            textAdapter.setWeekChart(listTwo);
        } else if (time_type == 2) {  //最近六个月
            List<String> list = DateUtil.getMonth();
            for (int i = 0; i < list.size(); i++) {
                YChartBean.DataBean dataBean = new YChartBean.DataBean();
                String s = list.get(i);
                if (s.startsWith("0")) {
                    dataBean.setDate(s.substring(1) + "月");
                } else {
                    dataBean.setDate(s + "月");
                }
                dataBean.setCount(0);
                listDo.add(dataBean);
            }
        }

        return listDo;
    }

    /**
     * Each server date loses its first five characters; the rest is parsed as MM-dd and rewritten
     * as MM.dd. Only one leading zero is dropped, so the month loses its zero but the day keeps
     * its own. A row that fails to parse is left out, so the result can be shorter than the input,
     * and a date shorter than five characters throws from substring.
     */
    public List<YChartBean.DataBean> Day(List<YChartBean.DataBean> data) {
        List<YChartBean.DataBean> defaultData = new ArrayList<>();//返回的结果
        for (int j = 0; j < data.size(); j++) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            SimpleDateFormat edf = new SimpleDateFormat("MM.dd");
            YChartBean.DataBean dataBean = new YChartBean.DataBean();
            String date = data.get(j).getDate();
            String substring = date.substring(5);
            try {
                String format = edf.format(sdf.parse(substring));
                if (format.startsWith("0")) {
                    dataBean.setDate(format.substring(1));
                } else {
                    dataBean.setDate(format);
                }
                dataBean.setCount(data.get(j).getCount());
                defaultData.add(dataBean);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return defaultData;
    }

    /**
     * Builds zero-count buckets from the odd indices of
     * DateUtil.getWeekOfYear(DateUtil.mainWeeks(-12, 12)). Each server row, with its first four
     * characters dropped, then sets the count of every bucket carrying the same label. Rows with
     * no matching bucket are dropped, and when two rows share a label the later one wins.
     */
    public List<YChartBean.DataBean> Week(List<YChartBean.DataBean> data) {
        List<String> list = DateUtil.mainWeeks(-12, 12);
        List<String> geLastLastWeekMonday1 = DateUtil.getWeekOfYear(list);
        List<YChartBean.DataBean> datas = new ArrayList<>();
        for (int i1 = 1; i1 < geLastLastWeekMonday1.size(); i1++) {
            if (i1 % 2 != 0) {
                YChartBean.DataBean dataBean = new YChartBean.DataBean();
                dataBean.setCount(0);
                dataBean.setDate(geLastLastWeekMonday1.get(i1));
                datas.add(dataBean);
            }

        }

        for (int i = 0; i < data.size(); i++) {
            String date = data.get(i).getDate();
            int count = data.get(i).getCount();

            String substring = date.substring(4);

            for (int j = 0; j < datas.size(); j++) {
                if (substring.equals(datas.get(j).getDate())) {

                    datas.get(j).setCount(count);
                }
            }
        }
        return datas;
    }

    /**
     * Keeps the server's order and count for each row and labels it with the text after the first
     * five characters plus the month suffix; matching against the default buckets happens later in
     * onScuess.
     */
    public List<YChartBean.DataBean> Mounth(List<YChartBean.DataBean> data) {
        List<YChartBean.DataBean> listDo = new ArrayList<>();//返回的结果
        for (int i = 0; i < data.size(); i++) {
            YChartBean.DataBean dataBean = new YChartBean.DataBean();
            String s = data.get(i).getDate();
            String substring = s.substring(5);
            dataBean.setDate(substring + "月");
            dataBean.setCount(data.get(i).getCount());
            listDo.add(dataBean);
        }

        return listDo;
    }


    /**
     * Each time a larger count is found, maxValue jumps to the next multiple of 40 strictly above
     * it, so 50 becomes 80 and an exact 80 becomes 120. Later counts are compared with that
     * rounded value, so after 50 a count of 70 changes nothing. Anything under 80 is raised to 80.
     */
    public void bindData(int weightSum, List<YChartBean.DataBean> data, int type) {
        maxValue = 0;
        for (int i = 0; i < data.size(); i++) {
            if (maxValue < data.get(i).getCount()) {
                maxValue = data.get(i).getCount();
                //动态计算
                int moni = 40 - maxValue % 40;
                maxValue = maxValue + moni;
            }
        }
        if (maxValue < 80) {
            maxValue = 80;
        }
        textAdapter.setnum(maxValue);
        dates.setWeightSum(weightSum);
        dates.removeAllViews();
        // Label 0 is the unit text and label 5 is zero; labels 1 to 4 step down by quarters. For a
        // maxValue of 120 they read 120, 90, 60 and 30, and division by 4 is exact because
        // maxValue is always a multiple of 40.
        for (int i = 0; i < 6; i++) {
            TextView t = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            t.setTextSize(12);
            //动态计算
            if (i == 0) {
                t.setText("道");
            } else {
                if (i == 5) {
                    t.setText(String.format("%d", 0));
                } else {
                    t.setText(String.format("%d", maxValue / 4 * (4 - (i - 1))));
                }
            }
            int de = 0;
            // Each label's height comes from 196 dp converted to pixels. For example, 392 px falls
            // under 400 and gives 392 / 5 - 5 = 73. A value of exactly 400 or 600 matches no
            // branch and leaves the height at 0.
            int dp = OtherUtils.dip2px(this, 196);
            if (dp < 400) {
                de = dp / 5 - 5;
            } else if (dp > 600) {
                de = dp / 5 + 6;
            } else if (dp > 400 && dp < 550) {
                de = dp / 5 + 4;
            } else if (dp > 400 && dp < 600) {
                de = dp / 5 - 7;
            }
            lp.height = de;
            lp.gravity = Gravity.BOTTOM;
            dates.addView(t, lp);
        }
    }



    /**
     * Shows the same load-failure panel as the connected branch of onFaile; onScuess uses it when
     * a list reply carries a non-zero code.
     */
    public void loadFail() {
        dismissLoading();
        if(imgNet==null){
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_do_recode;
    }

}
