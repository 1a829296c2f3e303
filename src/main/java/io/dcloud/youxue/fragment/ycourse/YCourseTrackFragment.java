/*
 * Shows the user's course play history as a paged list grouped by a time label, with
 * pull-to-refresh, load-more, an empty state and an error panel. getData sends the stored token
 * and the current page to YCourseHistoryPresenter, which reports back through onScuess or onFaile.
 * On success each record is appended to brTackBeans and to dataCache under its label.
 * buildDisplayDataFromCache then rebuilds the whole grouped list and hands it to the adapter,
 * which is created on the first non-empty result. Refresh resets page and both stores before
 * fetching, while load-more only advances page, so each page adds onto what is already loaded.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.ycourse.YCourseTrackAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.BRCourseTrackNewBean;
import io.dcloud.youxue.bean.ycourse.BRTackBean;
import io.dcloud.youxue.bean.ycourse.TrackTimeMainComparator;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseHistoryPresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//播放记录
public class YCourseTrackFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.rv_course_track)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.foot_course_track)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.srl_course_track)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.fl_course_track)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.iv_course_track_empty)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.tv_course_track_null)
    TextView courseRecordEmptyText;
    @BindView(R.id.tv_course_track_empty_go)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.rl_course_track_null)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_course_track)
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

    private int page = 1; //第几页数据
    /**
     * Holds one entry per fetched record across every loaded page, each carrying only its time
     * label and timestamp; it fixes the order in which groups are first seen and tells onScuess
     * whether anything has been loaded yet.
     */
    private List<BRTackBean> brTackBeans=new ArrayList<>(); //播放记录的列表数据模型
    private YCourseTrackAdapter courseTrackAdapter; //课程列表adapter
    
    // 本地数据缓存，按时间分组存储
    private Map<String, List<BRCourseTrackNewBean.DataBean.ListBean>> dataCache = new HashMap<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_course_track;
    }

    @Override
    protected void initView(View view) {
        // The error panel stays hidden until onFaile or loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Resets paging state and attaches the listeners but sends no request; onResume does that
        // while no adapter exists.
        page=1;
        brTackBeans=new ArrayList<>();
        //加载
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page++;
                getData();
                // The footer is closed after a fixed 2000 ms rather than when the response
                // arrives; the null check covers the view having been unbound, which sets the
                // field to null, before the delay ends.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout==null){
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                },2000);
            }
        });
        //刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both stores are cleared so the next onScuess rebuilds the groups from page 1
                // only; if dataCache kept its lists, old records would be appended to the new
                // groups a second time.
                page = 1;
                if (brTackBeans!=null){
                    brTackBeans.clear();
                    dataCache.clear();

                    if (courseTrackAdapter!=null){
                        courseTrackAdapter.notifyDataSetChanged();
                    }
                }

                //下拉刷新
                getData();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout==null){
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                },2000);
            }
        });

        //重试
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page value, which may be past 1 after load-more.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while no adapter exists, that is, until a first non-empty result arrives,
        // so returning to the fragment afterwards does not reload.
        if (courseTrackAdapter==null) {
            page = 1;
            getData();
        }
    }

    public void getData(){
        // The token goes into the Authorization header as stored, and limit is fixed at 20 records
        // per page.
        String token = SharePreferentionUtil.getInstance(getActivity()).getSP("token");
        YCourseHistoryPresenter historyPresenter = new YCourseHistoryPresenter(this);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);
        historyPresenter.track(headers, params);
    }
    //播放记录
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Responses of any other type are ignored, and the loading indicator is dismissed first in
        // every case.
        if (data instanceof BRCourseTrackNewBean) {
            BRCourseTrackNewBean trackBean = (BRCourseTrackNewBean) data;
            if (trackBean.getCode() == 0) {
                BRCourseTrackNewBean.DataBean dataBean = trackBean.getData();
                if (dataBean != null) {
                    // A null netLin means the views were already unbound, so no view is touched.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    List<BRCourseTrackNewBean.DataBean.ListBean> listBeans = dataBean.getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        // 处理新数据：累积到brTackBeans，按时间分组存储到dataCache
                        processNewData(listBeans);
                        
                        // 构建显示数据：从缓存的分组数据中筛选构建
                        List<BRTackBean> displayTrackList = buildDisplayDataFromCache();
                        
                        if (displayTrackList != null && displayTrackList.size() > 0) {
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            // The first non-empty page creates the adapter and layout manager;
                            // later pages and refreshes replace the adapter's data with the
                            // freshly rebuilt group list.
                            if (courseTrackAdapter == null && courseRecordRecyclerView != null) {
                                courseTrackAdapter = new YCourseTrackAdapter(displayTrackList,getContext());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(courseTrackAdapter);
                            } else {
                                courseTrackAdapter.setData(displayTrackList);
                            }
                        } else {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }
                    } else if (brTackBeans.isEmpty()) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When data is null, the empty layout shows only if the adapter has nothing to
                    // display.
                    if (courseTrackAdapter == null || courseTrackAdapter.getList() == null || courseTrackAdapter.getList().size() == 0) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A non-zero code replaces the screen with the failure panel only when nothing is
                // displayed yet; otherwise the loaded list stays.
                if (courseTrackAdapter == null || courseTrackAdapter.getList() == null || courseTrackAdapter.getList().size() == 0) {
                    loadFail();
                }
            }
        }
    }

    /**
     * 处理新数据
     * 1. 累积到brTackBeans（按新结构）
     * 2. 按时间分组存储到dataCache
     */
    private void processNewData(List<BRCourseTrackNewBean.DataBean.ListBean> listBeans) {
        // 累积数据到brTackBeans（按新结构）
        for (BRCourseTrackNewBean.DataBean.ListBean listBean : listBeans) {
            // Each record is grouped under the label DateUtil.getYear makes from its last_learn_at
            // value; for example three records labelled A, B, A give brTackBeans three entries and
            // dataCache {A: [first, third], B: [second]}.
            int timestamp = listBean.getLast_learn_at();
            String timeStr = DateUtil.getYear(timestamp);
            
            BRTackBean tackBean = new BRTackBean();
            tackBean.setTime(timeStr);
            tackBean.setTimes(timestamp);
            brTackBeans.add(tackBean);
            
            // 按时间分组存储到dataCache
            List<BRCourseTrackNewBean.DataBean.ListBean> cacheList = dataCache.get(timeStr);
            // The list stored in dataCache is the same object later attached to a display group,
            // so records appended here from later pages also appear in that group.
            if (cacheList == null) {
                cacheList = new ArrayList<>();
                dataCache.put(timeStr, cacheList);
            }
            cacheList.add(listBean);
        }
    }
    
    /**
     * 从缓存的分组数据构建显示数据
     * 按分组名称（时间）组织，每个分组包含该分组下的所有列表项
     */
    private List<BRTackBean> buildDisplayDataFromCache() {
        // 按分组名称（时间）组织，使用LinkedHashMap保持顺序
        Map<String, BRTackBean> groupMap = new LinkedHashMap<>();
        
        // 遍历brTackBeans，每个BRTackBean代表一个分组
        for (BRTackBean tackBean : brTackBeans) {
            String groupName = tackBean.getTime();
            
            // 如果分组还没有创建，创建新的分组
            if (!groupMap.containsKey(groupName)) {
                BRTackBean group = new BRTackBean();
                group.setTime(groupName);
                group.setTimes(tackBean.getTimes());
                
                // 从缓存中获取该分组下的所有列表项
                List<BRCourseTrackNewBean.DataBean.ListBean> groupItems = dataCache.get(groupName);
                if (groupItems != null) {
                    group.setListBeans(groupItems);
                } else {
                    group.setListBeans(new ArrayList<>());
                }
                
                groupMap.put(groupName, group);
            }
        }
        
        // 转换为列表
        List<BRTackBean> displayData = new ArrayList<>(groupMap.values());
        
        // 排序
        Collections.sort(displayData, new TrackTimeMainComparator());
        
        return displayData;
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // textOne is null after unbind, so a failure arriving after the view is gone is ignored.
        if (textOne == null) {
            return;

        }
        // The message and picture depend on whether the device has any network; both cases show
        // retry and hide the list and the empty layout.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            //没网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));

        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    //加载失败
    public void loadFail() {
        // Shows the same panel as onFaile's connected case, without choosing by network state and
        // without changing the empty layout's visibility.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_course_track_empty_go, R.id.tv_course_track_null})
    public void onViewClicked(View view) {
        // Bound to both the empty-state text and its go button, but only the button acts, opening
        // UHomeActivity with the extra tab set to 2.
        int i = view.getId();
        if (i == R.id.tv_course_track_empty_go) {
            //跳到首页页面，选中tab 2
            Intent homeIntent = new Intent(getContext(), UHomeActivity.class);
            homeIntent.putExtra("tab", 2);
            startActivity(homeIntent);
        }
    }
}
