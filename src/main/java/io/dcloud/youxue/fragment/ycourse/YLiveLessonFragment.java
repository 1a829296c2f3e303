/*
 * Shows a course's type-2 (replay) lessons in a pull-to-refresh list and opens the player when a
 * lesson with status 3 is tapped. getData sends the saved token and the course id to
 * YCourseTabPresenter, which answers through onScuess or onFaile. onScuess replaces the shared
 * list, installs a new adapter and wires item clicks; onFaile and loadFail hide the content frame
 * and show a retry panel instead. A fetch runs on resume while the list is empty, on
 * pull-to-refresh and on retry. A tap on a status-3 row packs every status-3 row into a playlist
 * and hands it to NewSpeedPlayActivity.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.Intent;
import android.os.Bundle;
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

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.adapter.ycourse.YLiveLessonAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so the presenter created in getData can deliver its result to
 * onScuess or its error to onFaile.
 */
public class YLiveLessonFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The BindView fields are filled by YLiveLessonFragment_ViewBinding and set back to null by
     * its unbind, which is why later callbacks check views for null before touching them.
     */
    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.u_live_lesson_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.u_live_lesson_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.u_live_lesson_rl)
    RelativeLayout alreadyDownloadRl;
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
    @BindView(R.id.fl_live_lesson)
    FrameLayout fl;
    /**
     * getData sends courseId as course_id, and the player receives courseTitle as its "title"
     * extra.
     */
    private int courseId;
    private String courseTitle;
    /**
     * Reset to 1 on resume, in initData and on refresh, and raised by the load-more handler;
     * getData sends a fixed page value of 1.
     */
    private int page = 1;

    /**
     * Holds the rows of the last successful response; onScuess swaps in the response's own list
     * object, and both the adapter and the click handler read this field.
     */
    private List<YCourseTabBean.DataBean.ListBean> list = new ArrayList<>();
    private YLiveLessonAdapter yLiveLessonAdapter;
    /**
     * Rebuilt from scratch on every tap of a status-3 row and passed to the player as a Parcelable
     * list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Overwritten by each status-3 row in the playlist loop, so after a tap it holds the years of
     * the last such row in list order.
     */
    private int years;

    public YLiveLessonFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YLiveLessonFragment.
     */
    public static YLiveLessonFragment newInstance(int param1, String param2) {
        // The id and title go into the arguments Bundle rather than fields, so Android can restore
        // them when it recreates the fragment; onCreate reads them back under the same keys.
        YLiveLessonFragment fragment = new YLiveLessonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId stays 0 and courseTitle stays null, and both are still sent
        // on.
        if (getArguments() != null) {
            courseId = getArguments().getInt(ARG_PARAM1);
            courseTitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing has been loaded yet, so coming back from the player keeps a
        // filled list without a new request.
        if (list == null || list.size() == 0) {
            page = 1;
            getData();
        }
    }

    @Override
    protected void initData() {
        //是否启用加载更多
        page = 1;
        // Load-more is switched off and the footer is marked as having no more data; one request
        // already asks for up to 100 rows.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        // Retry shows the loading indicator, starts a fetch, hides the error panel and shows the
        // content frame again; the response then decides between list, empty layout and error
        // panel.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
        //上拉加载
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a one-second delay the page counter is raised and data fetched again; the
                // null check covers the layout being unbound during the delay.
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseLivelessonRefreshLayout != null) {
                            courseLivelessonRefreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After one second the old rows are cleared and the adapter is told at once, so
                // stale rows vanish before the new fetch; finishRefresh then ends the spinner
                // without waiting for the response.
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (list != null) {
                            list.clear();
                            if (yLiveLessonAdapter != null) {
                                yLiveLessonAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseLivelessonRefreshLayout != null) {
                            courseLivelessonRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }


    /**
     * 直播回放
     */
    public void getData() {
        // The saved token goes in the header map as Authorization, and the query map carries
        // course_id, type 2, rule "1", limit 100 and page 1; a new presenter is created for each
        // call.
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", sp);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("course_id", courseId);
        map1.put("type", 2);
        map1.put("rule", "1");
        map1.put("limit", 100);
        map1.put("page", 1);
        new YCourseTabPresenter(this).starts(map, map1);
    }

    @Override
    public void onScuess(Object value) {
        dismissLoading();
        // Responses of any other type are ignored; a response with a non-zero code is handled by
        // loadFail.
        if (value instanceof YCourseTabBean) {
            YCourseTabBean yCourseTabBean = (YCourseTabBean) value;
            if (yCourseTabBean.getCode() == 0) {
                list = yCourseTabBean.getData().getList();
                if (list.size() > 0) {
                    // Bound views are null once the binding is cleared, so a response that arrives
                    // after the view is gone stops here.
                    if (alreadyDownloadRl == null) return;
                    alreadyDownloadRl.setVisibility(View.GONE);
                    if (courseLivelessonRecyclerView == null) return;
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    // Each success installs a new adapter and layout manager rather than updating
                    // the previous adapter.
                    yLiveLessonAdapter = new YLiveLessonAdapter(list, getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(yLiveLessonAdapter);

                    yLiveLessonAdapter.setOnItemClickListener((v, p) -> {
                        videoDatas = new ArrayList<>();
                        YCourseTabBean.DataBean.ListBean listBean = list.get(p);
                        int status = listBean.getStatus();
                        String describe_url = listBean.getDescribe_url();
                        listBean.getPlatform();
                        // Only status 3 opens the player; status 2 shows a toast saying the replay
                        // is still being generated, and any other status does nothing.
                        if (status == 3) {
                            // Every status-3 row, not only the tapped one, becomes a
                            // HuodeVideoInfo, so the player receives the whole playlist in list
                            // order.
                            for (int i = 0; i < list.size(); i++) {
                                YCourseTabBean.DataBean.ListBean dataBean = list.get(i);
                                if (dataBean.getStatus() == 3) {
                                    String title = dataBean.getTitle();
                                    int duration = dataBean.getDuration();
                                    String teacher = dataBean.getTeacher();
                                    String videoId = dataBean.getVideo_id();
                                    int course_id_video = dataBean.getCourse_id();
                                    int id = dataBean.getId();
                                    boolean is_coll = dataBean.getIs_coll();
                                    this.years = dataBean.getYears();
                                    HuodeVideoInfo info = new HuodeVideoInfo(title, videoId, duration + "", "", teacher);
                                    info.setSid(course_id_video + "");
                                    info.setCid(id + "");
                                    info.setIs_coll(is_coll);
                                    info.setYear(this.years + "");
                                    info.setWatched_percent(dataBean.getWatched_percent());
                                    info.setColId(id + "");
                                    info.setType(2);
                                    info.setVideoTime(String.valueOf(dataBean.getDuration()));
                                    info.setStrTime(dataBean.getWatching_at());
                                    // Watched percentage is watching_at / duration * 100 in
                                    // doubles. For example, 3 s of 600 s gives 0.5, which is
                                    // raised to "1" so a started lesson does not read as 0; 300 s
                                    // of 600 s gives 50 and is stored as "50"; 599 s gives 99.83,
                                    // which is truncated to "99".
                                    Double time = (Double.valueOf(dataBean.getWatching_at()) / Double.valueOf(dataBean.getDuration())) * 100;
                                    if (time > 0 && time < 1) {
                                        info.setStrTimes("1");
                                    } else {
                                        info.setStrTimes(time.intValue() + "");
                                    }
                                    info.setVideoTime(duration + "");
                                    videoDatas.add(info);
                                }
                            }
                            // The extras below describe the tapped row; the local years hides the
                            // field and holds this row's own value.
                            YCourseTabBean.DataBean.ListBean listBean1 = list.get(p);
                            int id1 = listBean1.getId();
                            String video_id1 = listBean1.getVideo_id();
                            int subject_id = listBean1.getSubject_id();
                            String title = listBean1.getTitle();
                            int years = listBean1.getYears();
                            int watching_at1 = listBean1.getWatching_at();
                            // When pronum returns "100" for this row's position and duration, the
                            // player gets a start time of 0; otherwise it resumes at watching_at.
                            String result = XMathUtil.pronum(watching_at1, listBean1.getDuration());
                            Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                            intent.putExtra("videoId", video_id1);
                            intent.putExtra("videoTitle", title);
                            intent.putExtra("class_url", describe_url);
                            intent.putExtra("tag", "1");
                            intent.putExtra("title", courseTitle);
                            intent.putExtra("cid", id1 + "");
                            intent.putExtra("sid", subject_id + "");
                            intent.putExtra("years", years);
                            intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                            if (result.equals("100")) {
                                intent.putExtra("time", 0);
                            } else {
                                intent.putExtra("time", watching_at1);
                            }
                            intent.putExtra("type", 2);
                            startActivity(intent);

                        } else if (status == 2) {
                            ToastUtil.showText(getContext(), "回放生成中，请耐心等待");
                        }

                    });
                } else {
                    // An empty result hides the list and shows the empty-state layout instead.
                    if (courseLivelessonRecyclerView == null || alreadyDownloadRl == null) return;
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (textOne == null) return;
        // The message depends on the device's network state: no connection gets the no-network
        // image and text, and any other failure gets the generic load-failure image and text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The content frame and the empty layout are both hidden, so only the retry panel is
        // visible.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    /**
     * Called when the server answers with a non-zero code. It shows the same load-failure panel as
     * onFaile but leaves the empty layout's visibility unchanged, and it stops early if the views
     * are already unbound.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // Every id bound in this class must exist in this layout, or the binding class's
        // required-view lookup fails.
        return R.layout.fragment_u_live_lesson;
    }

}
