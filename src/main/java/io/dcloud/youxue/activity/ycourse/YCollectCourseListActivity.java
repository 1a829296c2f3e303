/*
 * Shows the courses saved under one collection, given by the "coll_id" extra, and opens the player
 * for a tapped course. initDU reads the extras and sets up pull-to-refresh. onResume and each
 * refresh call getData, whose YCollListBean result reaches onScuess, which rebuilds the adapter or
 * shows the empty panel. A tap stores the item in dataBean and asks for its videos; the
 * YCourseTabBean result becomes HuodeVideoInfo entries, and setData starts NewSpeedPlayActivity
 * with them. The right toolbar text is the edit-mode flag ("编辑" off, "取消" on), read by onScuess
 * and onViewClicked.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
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
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.adapter.ycourse.YCollectCourseListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YCollListBean;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.presenter.my.YTopicCollPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的课程列表
 */
public class YCollectCourseListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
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
     * Collection id from the launching intent, sent as "course_id" by getData.
     */
    private String coll_id;
    /**
     * Collection name, shown as the toolbar title and passed to the player as its "title" extra.
     */
    private String name;
    /**
     * Read from the "year" extra with 0 when it is absent, and passed to the player as "years".
     */
    private int year;
    private YCollectCourseListAdapter yCollectCourseListAdapter;
    /**
     * Video list built from the latest YCourseTabBean response; each response replaces it rather
     * than adding to it.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Item tapped most recently; the YCourseTabBean branch and setData both read it, so it must be
     * set by a tap before the video response is handled.
     */
    private YCollListBean.DataBean dataBean;
    private int lecture_at1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_collect_course_list;
    }

    @Override
    protected void initVU() {
        // The right toolbar text starts as "编辑", meaning edit mode is off; later code compares
        // this same text to tell which mode is active.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume fetches the list on first show and again on every return, such as
        // coming back from the player.
        getData();
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        coll_id = intent.getStringExtra("coll_id");
        name = intent.getStringExtra("name");
        year = intent.getIntExtra("year", 0);
        toolbarTitle.setText(name);

        // Load-more is turned on and then finished with no more data at once, so the footer shows
        // its ended state and the list is never paged; the whole collection comes from one
        // request.
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        // This assigns a static field of ClassicsFooter, so the no-more-data text changes for
        // every ClassicsFooter in the app, not only this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        collectCourseListRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
            // The refresh indicator is closed on a fixed 2000 ms timer, not when the response
            // arrives; the finishing check stops a timer from being posted while the screen is
            // closing.
            if (isFinishing()) {
                return;
            }
            collectCourseListRecyclerView.postDelayed(() -> {
                // Fields are null once the bindings are released, so a timer that fires after
                // teardown stops here.
                if (collectCourseListRefreshLayout == null)
                    return;
                collectCourseListRefreshLayout.finishRefresh();
            }, 2000);
        });
    }

    //收藏列表的请求数据
    public void getData() {
        String spToken = SharePreferentionUtil.getInstance(this).getSP("token");
        // Each call makes a new presenter and passes this activity as its view; the outcome
        // reaches onScuess or onFaile.
        YTopicCollPresenter mYTopicCollPresenter = new YTopicCollPresenter(this);
        Map<String, Object> map = new HashMap<>();
        // The saved token goes in its own header map as Authorization, apart from the request
        // parameters.
        map.put("Authorization", spToken);
        Map<String, Object> maps = new HashMap<>();
        maps.put("course_id", coll_id);
        mYTopicCollPresenter.co_list(map, maps);
    }

    /**
     * Empty-state panel: uses the same views as errorData but with the no-collection image and
     * text, and hides the retry button and second line because there is nothing to retry.
     */
    public void noData() {
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object o) {
        // Any loading indicator that retry showed is dismissed before either kind of response is
        // handled.
        dismissLoading();
        if (o instanceof YCollListBean) {
            YCollListBean mYCollListBean = (YCollListBean) o;

            int code = mYCollListBean.getCode();
            String msg = mYCollListBean.getMsg();
            // Code 0 means success; any other code only shows the server message, and the current
            // list or panel stays as it was.
            if (code == 0) {
                List<YCollListBean.DataBean> data = mYCollListBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        // View fields are null once the bindings are released, so a response that
                        // arrives after teardown stops here.
                        if (netLin == null) return;
                        netLin.setVisibility(View.GONE);
                        if (collectCourseListRecyclerView == null) return;
                        collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                        //设置适配器
                        yCollectCourseListAdapter = new YCollectCourseListAdapter(YCollectCourseListActivity.this, data, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
                        // A new adapter starts outside edit mode; if the toolbar already reads
                        // "取消", edit mode is turned back on so a reload from onResume or a refresh
                        // keeps it.
                        if (toolbarRightTest.getText().equals("取消")) {
                            yCollectCourseListAdapter.setGuan(true);
                        }
                        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(YCollectCourseListActivity.this));
                        collectCourseListRecyclerView.setAdapter(yCollectCourseListAdapter);
                        //点击条目后请求该课程的视频列表
                        yCollectCourseListAdapter.setOnItemClickListener((view, position) -> {
                            dataBean = data.get(position);
                            int type = data.get(position).getType();
                            int courseId = data.get(position).getKc_id();
                            String spToken = SharePreferentionUtil.getInstance(this).getSP("token");

                            Map<String, Object> headerMaps = new HashMap<>();
                            headerMaps.put("Authorization", spToken);
                            Map<String, Object> maps = new HashMap<>();
                            // Video request for the tapped course: its kc_id is the course id, and
                            // only page 1 with a limit of 100 is requested.
                            maps.put("course_id", courseId);
                            maps.put("type", type);
                            maps.put("rule", "1");
                            maps.put("limit", 100);
                            maps.put("page", 1);
                            Log.e("tag", "OnItemClick: " + type);
                            // Without a network only a toast appears and no request is sent, but
                            // dataBean has already moved to this item.
                            if (NetUtil.isNetworkAvailable(this)) {
                                new YCourseTabPresenter(YCollectCourseListActivity.this).starts(headerMaps, maps);
                            } else {
                                ToastUtil.showText(YCollectCourseListActivity.this, "网络不可用，请检查网络");
                            }
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }

            } else {
                ToastUtil.showText(this, msg);
            }
        }

        // Second kind of response: the video list that an item tap requested.
        if (o instanceof YCourseTabBean) {
            YCourseTabBean mYCourseTabBean = (YCourseTabBean) o;
            int code = mYCourseTabBean.getCode();
            String msg = mYCourseTabBean.getMsg();
            if (code == 0) {
                List<YCourseTabBean.DataBean.ListBean> list = mYCourseTabBean.getData().getList();
                if (list != null) {
                    // A null or empty list does nothing: no player opens and no message appears.
                    if (list.size() > 0) {
                        videoDatas = new ArrayList<HuodeVideoInfo>();
                        for (int j = 0; j < list.size(); j++) {
                            int duration = list.get(j).getDuration();
                            String title = list.get(j).getTitle();
                            String video_id = list.get(j).getVideo_id();
                            boolean is_coll = list.get(j).getIs_coll();
                            int id = list.get(j).getId();
                            int section_id = list.get(j).getSubject_id();
                            String teacher = list.get(j).getTeacher();
                            HuodeVideoInfo info = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                            info.setStrTime(list.get(j).getWatching_at());
                            // Watched percent is watching_at divided by duration, times 100; for
                            // example 1500 of 6000 gives 25.0, which is stored as "25".
                            Double watchedPercent = Double.valueOf(list.get(j).getWatching_at()) / Double.valueOf(list.get(j).getDuration()) * 100;
                            // Progress above 0 and below 1 percent is shown as "1", not truncated
                            // to "0"; for example 30 of 6000 gives 0.5, which becomes "1". Values
                            // from 1 up are truncated, so 99.9 becomes "99".
                            if (watchedPercent > 0 && watchedPercent < 1) {
                                info.setStrTimes("1");
                            } else {
                                int strTime = watchedPercent.intValue();
                                info.setStrTimes(strTime + "");
                            }
                            info.setIs_coll(is_coll);
                            info.setWatched_percent(list.get(j).getWatched_percent());
                            // The video's id fills both colId and cid, while sid takes the subject
                            // id.
                            info.setColId(id + "");
                            info.setSid(section_id + "");
                            info.setCid(id + "");
                            info.setYear(list.get(j).getYears() + "");
                            // The type comes from the tapped collection item, not from the video
                            // entry, so every video in the list gets the same type.
                            info.setType(dataBean.getType());
                            info.setVideoTime(String.valueOf(list.get(j).getDuration()));
                            videoDatas.add(info);
                        }
                        // Called only after at least one video has been added.
                        setData();
                    }
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    /**
     * Starts the player with the tapped item's collected video (coll_url and coll_name) as the
     * first video and videoDatas as the full list; "tag" and "class_url" are fixed values.
     */
    public void setData() {
        String coll_url = dataBean.getColl_url();
        int lecture_kc_id = dataBean.getKc_id();
        String coll_name = dataBean.getColl_name();
        dataBean.getColl_lecture_at();
        int section_id = dataBean.getColl_sid();
        int type = dataBean.getType();

        Intent mIntent = new Intent(this, NewSpeedPlayActivity.class);
        mIntent.putExtra("videoId", coll_url);
        mIntent.putExtra("videoTitle", coll_name);
        mIntent.putExtra("tag", "1");
        mIntent.putExtra("title", name);
        mIntent.putExtra("years", year);
        // cid carries the item's coll_sid and sid carries its kc_id.
        mIntent.putExtra("cid", section_id + "");
        mIntent.putExtra("sid", lecture_kc_id + "");
        mIntent.putExtra("class_url", "");
        mIntent.putParcelableArrayListExtra("videoDatas", videoDatas);
        mIntent.putExtra("type", type);

        // Called from onScuess the list is never empty; this check covers any other caller.
        if (videoDatas != null && videoDatas.size() > 0) {
            startActivity(mIntent);
        }
    }

    @Override
    public void onFaile(String message) {
        // Failures of both requests come here, so a failed video request after a tap also hides
        // the list behind the error panel.
        dismissLoading();
        errorData();
    }

    public void errorData() {
        // textOne is null after teardown, so the method returns early instead of touching released
        // views.
        if (textOne == null) return;
        // The network state at the time of failure chooses the message: with no network, the
        // connection text and image; with a network, a general load-failure text and image.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Unlike noData, this shows retry; its click calls showLoading and then getData.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
            case R.id.toolbar_right_test:
                // The label itself holds the mode: "编辑" enters edit mode and shows the bottom bar,
                // and any other text leaves it.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (yCollectCourseListAdapter != null) {
                        yCollectCourseListAdapter.setGuan(true);
                    }
                } else {
                    // Leaving edit mode turns off the adapter's edit state, resets the delete
                    // label, clears every selection and hides the bar; these steps run only when
                    // an adapter exists.
                    toolbarRightTest.setText("编辑");
                    if (yCollectCourseListAdapter != null) {
                        yCollectCourseListAdapter.setGuan(false);
                        collectCourseListRlAlltext.setText("删除");
                        yCollectCourseListAdapter.unSelectAll();
                        collectCourseListRl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                // "全选" selects every item and enables delete with the count, so 5 items give
                // "删除(5)"; otherwise all items are cleared and delete is disabled. The label
                // switches in both cases, even when there is no adapter.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (yCollectCourseListAdapter != null) {
                        yCollectCourseListAdapter.selectAll();
                        int getchecked = yCollectCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        collectCourseListRlAlltext.setText("删除" + "(" + getchecked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (yCollectCourseListAdapter != null) {
                        yCollectCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (yCollectCourseListAdapter != null) {
                    // The adapter does the deletion using its own selection state.
                    yCollectCourseListAdapter.deletingData();
                }
                break;
        }
    }
}
