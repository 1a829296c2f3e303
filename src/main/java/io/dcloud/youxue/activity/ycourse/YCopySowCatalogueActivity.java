/*
 * Shows one course's lesson catalogue as a list and opens the player or the handout screen from
 * it. Course details arrive as Intent extras in initVU. Each onResume, pull-to-refresh or retry
 * calls getData, which hands one request for up to 100 lessons to a presenter built with this
 * activity as its view. Results come back through onScuess, which fills the list via setData, or
 * through onFaile and loadFail, which swap in the error panel. Tapping a lesson builds a playlist
 * from the whole list and starts the player with the tapped lesson's progress.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.adapter.ycourse.YCopySowCatalogueAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YCopySowCatalogueActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    private YCopySowCatalogueAdapter yCopySowCatalogueAdapter;
    private int page = 1;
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
    private String class_url;
    /**
     * These values are copied from the launching Intent in initVU. stype and years default to 0
     * when absent, and they are forwarded into every request and player launch.
     */
    private int stype;
    private String s_id;
    private String s_name;
    private int years;
    @BindView(R.id.iv_copy_sow_catalogue_null)
    ImageView courseAuditionNullImg;
    @BindView(R.id.tv_copy_sow_catalogue_null)
    TextView courseAuditionNullTexta;
    @BindView(R.id.rl_copy_sow_catalogue_null)
    RelativeLayout courseAuditionNullRl;
    private List<String> list;
    @BindView(R.id.rl_copy_sow_catalogue)
    RelativeLayout rl;
    @BindView(R.id.ll_copy_sow_catalogue_null)
    RelativeLayout ll;
    /**
     * Rebuilt on every lesson tap and passed to the player as a parcelable list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    @BindView(R.id.tv_copy_sow_catalogue_right)
    TextView toolbarRightTest;

    /**
     * ButterKnife.bind comes after super.onCreate because the binding searches the window's decor
     * view, so the layout must already be in the window; until bind runs, every view field is
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_copy_sow_catalogue;
    }

    @Override
    protected void initVU() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("查看讲义");

        // getData reads s_id, stype and s_name, so they need to be set before the first request
        // from onResume.
        Intent intent = this.getIntent();
        stype = intent.getIntExtra("stype", 0);
        s_id = intent.getStringExtra("s_id");
        s_name = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years", 0);
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YCopySowCatalogueActivity.this, NewJiangYiActivity.class);
                // s_id arrives as a String extra but the handout screen receives an int "sid", so
                // it is parsed on each click; for example "42" becomes 42.
                int sid = Integer.parseInt(s_id);
                intent.putExtra("sid", sid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求数据
        getData();
    }

    /**
     * Always asks for page 1 with a limit of 100, so one request covers everything shown;
     * load-more is switched off in initDU to match. The token from shared preferences goes into
     * the Authorization header as stored, and a new presenter is built for each call.
     */
    public void getData() {
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", sp);
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("course_id", s_id);
        objectHashMap.put("type", stype);
        objectHashMap.put("rule", "1");
        objectHashMap.put("limit", 100);
        objectHashMap.put("page", 1);
        YCourseTabPresenter courseTabPresenter = new YCourseTabPresenter(YCopySowCatalogueActivity.this);
        courseTabPresenter.starts(header, objectHashMap);

        // The null check covers the case where unbind has already cleared the view fields.
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(s_name);
        }
    }

    @Override
    protected void initDU() {
        netLin.setVisibility(View.GONE);
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();
        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is not tied to the response: finishRefresh is posted to run 2000 ms
                // later whether or not onScuess or onFaile has arrived yet.
                getData();
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against the delayed task running after unbind has cleared the
                        // view fields.
                        if (copySowCatalogueRefreshLayout == null) {
                            return;
                        }
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on each successful load rather than updating the old
     * adapter. The click listener captures this list, so positions index into the list from the
     * latest load.
     */
    public void setData(final List<YCourseTabBean.DataBean.ListBean> list) {
        yCopySowCatalogueAdapter = new YCopySowCatalogueAdapter(list, YCopySowCatalogueActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DWApplication.getContext());
        copySowCatalogueRecyclerView.setLayoutManager(layoutManager);
        copySowCatalogueRecyclerView.setAdapter(yCopySowCatalogueAdapter);

        yCopySowCatalogueAdapter.setOnItemClickListener(new YCopySowCatalogueAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                String title;
                int duration;
                String teacher;
                String video_id;
                boolean is_coll;
                int id;
                int subject_id;
                // The playlist includes every lesson whose platform and status both differ from 2,
                // in list order. The tapped lesson is still launched below even if it fails this
                // filter.
                videoDatas = new ArrayList<>();
                YCourseTabBean.DataBean.ListBean listBean = list.get(position);
                for (int i = 0; i < list.size(); i++) {
                    YCourseTabBean.DataBean.ListBean bean = list.get(i);
                    if (bean.getPlatform() != 2 && list.get(i).getStatus() != 2) {
                        title = bean.getTitle();
                        duration = bean.getDuration();
                        teacher = bean.getTeacher();
                        video_id = bean.getVideo_id();
                        is_coll = bean.getIs_coll();
                        id = bean.getId();
                        subject_id = bean.getSubject_id();
                        HuodeVideoInfo info = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                        info.setStrTime(bean.getWatching_at());
                        //观看进度百分比
                        Double aDouble = (Double.valueOf(bean.getWatching_at()) / Double.valueOf(bean.getDuration()))
                                * 100;
                        // Progress is watching_at divided by duration, times 100. A value above 0
                        // but below 1 becomes "1", so a barely started lesson does not read as 0;
                        // any other value is truncated. For example, 3 of 600 seconds gives 0.5
                        // and is stored as "1", and 299 of 600 gives 49.83 and is stored as "49".
                        if (aDouble > 0 && aDouble < 1) {
                            info.setStrTimes("1");
                        } else {
                            info.setStrTimes(aDouble.intValue() + "");
                        }
                        info.setIs_coll(is_coll);
                        // The lesson id is stored as both colId and cid.
                        info.setColId(id + "");
                        info.setSid(subject_id + "");
                        info.setCid(id + "");
                        info.setYear(years + "");
                        info.setWatched_percent(bean.getWatched_percent());
                        info.setType(stype);
                        info.setVideoTime(String.valueOf(bean.getDuration()));
                        videoDatas.add(info);
                    }
                }
                // The tapped lesson's extras are read straight from list, independent of the
                // playlist filter above.
                int lessonId = list.get(position).getId();
                String videoId = list.get(position).getVideo_id();
                subject_id = list.get(position).getSubject_id();
                String videoTitle = list.get(position).getTitle();
                int v_time_d = list.get(position).getDuration();
                String class_url = list.get(position).getDescribe_url();
                //观看进度百分比
                Double aDouble = (Double.valueOf(list.get(position).getWatching_at()) / Double.valueOf(list.get(position).getDuration()))
                        * 100;
                String strTime;
                // Uses the same rounding rule as the playlist entries, so the strTimes extra
                // matches the lesson's playlist entry when it has one.
                if (aDouble > 0 && aDouble < 1) {
                    strTime = "1";
                } else {
                    strTime = aDouble.intValue() + "";
                }
                is_coll = list.get(position).getIs_coll();
                Intent intent = new Intent(YCopySowCatalogueActivity.this, NewSpeedPlayActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("videoTitle", videoTitle);
                intent.putExtra("class_url", class_url);
                intent.putExtra("tag", "1");
                intent.putExtra("title", s_name);
                intent.putExtra("strTimes", strTime);
                intent.putExtra("strTime", list.get(position).getWatching_at());
                intent.putExtra("strPlay_duration", v_time_d);
                intent.putExtra("cid", lessonId + "");
                intent.putExtra("sid", subject_id + "");
                intent.putExtra("type", stype);
                intent.putExtra("is_coll", is_coll);
                intent.putExtra("years", years);
                intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                // A lesson at exactly 100 percent starts from time 0 instead of its saved
                // position; every other value resumes at watching_at. For example, 600 of 600
                // seconds gives "100" and time 0, while 599 gives "99" and time 599.
                if (strTime.equals("100")) {
                    intent.putExtra("time", 0);
                } else {
                    intent.putExtra("time", list.get(position).getWatching_at());
                }
                startActivity(intent);
                Log.e("tag", "OnItemClick: dddddddddddddd");
            }
        });

    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (netLin == null) {
            return;
        }
        int code;
        String msg;
        if (data instanceof YCourseTabBean) {
            YCourseTabBean courseTabBean = (YCourseTabBean) data;
            code = courseTabBean.getCode();
            msg = courseTabBean.getMsg();
            // Code 0 shows the content panel, and the empty-state view appears when the list is
            // null or empty. If data itself is null, the panels switch but the empty-state view
            // keeps its previous visibility. Any other code shows the server message and then the
            // load-failure panel.
            if (code == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                YCourseTabBean.DataBean datas = courseTabBean.getData();
                if (datas != null) {
                    List<YCourseTabBean.DataBean.ListBean> list = datas.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            courseAuditionNullRl.setVisibility(View.GONE);
                            setData(list);
                        } else {
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastUtil.showText(YCopySowCatalogueActivity.this, msg);
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String string) {
        dismissLoading();
        //如果没网就显示断网样式  如果网络正常表示请求失败
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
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
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }

    /**
     * Called for responses that carry a nonzero code, so it shows the load-failure wording without
     * a connectivity check. Unlike onFaile it hides ll, and it leaves the list and the empty-state
     * view as they were.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        // text_two is wired to this handler, but its case does nothing; only retry reloads.
        switch (view.getId()) {
            case R.id.text_two:
                break;
            case R.id.retry:
                // Shows the loading indicator, which onScuess or onFaile dismisses, and switches
                // back to the content panel before asking again.
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }

}
