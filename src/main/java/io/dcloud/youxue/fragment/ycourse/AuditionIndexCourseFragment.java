/*
 * Loads one list of trial videos for the pid and sid held by the fragment, and shows it as a list,
 * an empty view, or an error panel with a retry button. initData creates the presenter and sends
 * the first request. The presenter answers through onScuess or onFaile, which switch visibility
 * among the netLin error panel, the rl list container and the empty layout. Pull-to-refresh,
 * load-more and retry all send the same request again. Tapping a row opens the player screen with
 * the tapped video, passing the whole list as a playlist.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.adapter.ycourse.CourseIndexAuditionAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.IndexAuditionListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.AuditionCoursePresenter;
import io.dcloud.youxue.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuditionIndexCourseFragment extends BaseFragment implements Contract.BaseView {


    @BindView(R.id.rv_course_audition_index)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.foot_course_audition_index)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.srl_course_audition_index)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.rl_course_audition_index_empty_null)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_course_audition_index)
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
     * Created in initData; getData needs it, so no request can be made before initData has run.
     */
    private AuditionCoursePresenter coursePresenter;
    private CourseIndexAuditionAdapter courseIndexAuditionAdapter;


    private int page = 1;
    private int pid;
    private int sid;

    public AuditionIndexCourseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved pid and sid replace the field values; a missing key keeps the
        // current value, which is 0 for a fresh instance.
        if (savedInstanceState != null) {
            pid = savedInstanceState.getInt("pid", pid);
            sid = savedInstanceState.getInt("sid", sid);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pid", pid);
        outState.putInt("sid", sid);
    }


    @Override
    protected void initView(View view) {
        // The error panel starts hidden; only onFaile and loadFail show it.
        netLin.setVisibility(View.GONE);
        //上拉加载下拉刷新
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData();
            // The spinner stops after a fixed 2000 ms whatever the request outcome; the null check
            // covers the views being unbound before the delay ends, since unbind nulls this field.
            courseRecordRecyclerView.postDelayed(() -> {
                if (courseRecordRefreshLayout == null) {
                    return;
                }
                courseRecordRefreshLayout.finishLoadMore();
            }, 2000);
        });
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
            courseRecordRecyclerView.postDelayed(() -> {
                if (courseRecordRefreshLayout == null) {
                    return;
                }
                courseRecordRefreshLayout.finishRefresh();
            }, 2000);
        });
    }

    @Override
    protected void initData() {
        // The presenter is built before the first getData call and reports back to this fragment
        // through the BaseView callbacks.
        coursePresenter = new AuditionCoursePresenter(this);
        getData();
        // Retry shows the loading indicator again; the next onScuess or onFaile dismisses it.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    public void getData() {
        // Each call sends the same two values, pid and sid, along with the token taken from the
        // host activity.
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("sid", sid);
        coursePresenter.subjectList(returnToken(getActivity()), map);

    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // A null textOne means the views were already unbound, so a late reply is dropped once the
        // loading indicator is hidden.
        if (textOne == null) {
            return;
        }
        if (object instanceof IndexAuditionListBean) {
            IndexAuditionListBean bean = (IndexAuditionListBean) object;
            // Only code 0 counts as success; any other code goes to loadFail, and replies of other
            // types are ignored.
            if (bean.getCode() == 0) {
                //加载成功
                List<IndexAuditionListBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.GONE);
                    // The whole list arrives in one response, so load-more is turned off as soon
                    // as data comes in.
                    courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                    // A new adapter and layout manager are set on every successful reply,
                    // replacing the previous rows rather than appending to them.
                    courseIndexAuditionAdapter = new CourseIndexAuditionAdapter(data, getContext());
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    courseRecordRecyclerView.setAdapter(courseIndexAuditionAdapter);
                    courseIndexAuditionAdapter.setEvent((hourseAuditionintlistBean, position) -> {

                        ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();//创建videoInfo集合对象
                        // Every row is turned into a HuodeVideoInfo, not just the tapped one. With
                        // three rows and a tap on the second, videoDatas carries three entries
                        // while videoId names the second row's video.
                        for (int i = 0; i < data.size(); i++) {
                            String name = data.get(i).getName();//视频名称
                            String teacher = data.get(i).getTeacher();//老师名称
                            String id = data.get(i).getVideo_id();
                            HuodeVideoInfo hVideoInfo = new HuodeVideoInfo(name, id, 0 + "", "", teacher);
                            videoInfos.add(hVideoInfo);
                        }


                        int id = hourseAuditionintlistBean.getId();//课程id
                        String video_id = hourseAuditionintlistBean.getVideo_id();//视频id
                        String name = hourseAuditionintlistBean.getName();

                        Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", video_id);
                        intent.putExtra("videoTitle", name);
                        intent.putExtra("class_url", hourseAuditionintlistBean.getImg_url());
                        intent.putExtra("tag", "1");
                        intent.putExtra("title", "试听课");
                        intent.putExtra("years", 0);
                        // cid and sid are sent as strings while years, type and playback are sent
                        // as ints, so the receiving screen must read them with matching getters.
                        intent.putExtra("cid", id + "");//课程id
                        intent.putExtra("sid", sid + "");//科目id
                        intent.putExtra("type", 0);
                        intent.putExtra("playback", 0);
                        intent.putParcelableArrayListExtra("videoDatas", videoInfos);



                        startActivity(intent);
                    });
                } else {
                    // A null or empty list keeps the container visible but replaces the
                    // RecyclerView with the empty layout.
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);

                }
            } else {
                loadFail();
                //加载失败
            }
        }
    }

    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: " + error);
        dismissLoading();

        if (textOne == null) {
            return;
        }
        // The message depends on connectivity at the moment of failure. With no network it shows
        // the no-network image and text; otherwise it shows the generic load-failure image and
        // text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both the list container and the empty layout are hidden, so only the error panel remains
        // on screen.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Handles a reply with a non-zero code. Unlike onFaile, it does not check connectivity and
     * always shows the load-failure message.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_audition_index;
    }

    @OnClick({R.id.tv_course_audition_index_empty_null, R.id.tv_course_audition_index_go})
    public void onViewClicked(View view) {
        // Both bound ids are routed here, but only the go button acts; a click on the empty text
        // does nothing. The go button opens UHomeActivity with the tab extra set to 2.
        if (view.getId() == R.id.tv_course_audition_index_go) {
            Intent intent = new Intent(getContext(), UHomeActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
        }
    }

    /**
     * This configures and returns the existing instance rather than creating one. pid and sid are
     * held in fields and kept in the saved state, so they must be set before initData runs.
     */
    public Fragment newInstance(int pid, int sid) {
        this.pid = pid;
        this.sid = sid;
        return this;
    }
}
