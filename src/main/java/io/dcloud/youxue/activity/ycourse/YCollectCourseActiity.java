/*
 * Shows the user's collected courses in a pull-to-refresh list and reloads them through the
 * presenter on every resume, on pull-down and on the panel button. Results come back through
 * onScuess or onFaile. Both stop the refresh spinner and switch between the list and one shared
 * status panel made of an image, two text lines and a button. That button's label decides what it
 * does: after an empty result it reads "去听课" and opens the home screen, otherwise it requests the
 * data again. Tapping a course opens the lesson list with the course's collect id, name and year.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.ycourse.YCollectCourseAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YTopicCollPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.List;

/**
 * 课程页的"收藏"：收藏的课程（collect_course/coll_class_list），点课程进收藏的课次
 */
public class YCollectCourseActiity extends BaseActivity implements Contract.BaseView {

    /**
     * Only refresh is used here, because initDU turns load-more off.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One status panel serves the empty, offline and load-failure states, and it is shown in place
     * of the recycler.
     */
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private TextView retry;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_y_collect_course;
    }

    @Override
    protected void initVU() {
        refreshLayout = findViewById(R.id.course_record_refreshLayout);
        recyclerView = findViewById(R.id.course_record_recycler_view);
        netLin = findViewById(R.id.net_lin);
        imgNet = findViewById(R.id.img_net);
        textOne = findViewById(R.id.text_one);
        textTwo = findViewById(R.id.text_two);
        retry = findViewById(R.id.retry);
        findViewById(R.id.rl_collect_course_back).setOnClickListener(v -> finish());
        retry.setOnClickListener(v -> {
            // 没有收藏时按钮是"去听课"
            if (retry.getText().toString().equals("去听课")) {
                Intent intent = new Intent(this, UHomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
            } else {
                // The loading dialog started here is dismissed in onScuess or onFaile.
                showLoading();
                getData();
            }
        });
    }

    @Override
    protected void initDU() {
        refreshLayout.setEnableLoadMore(false);
        // The spinner started by a pull-down is ended by finishRefresh in both callbacks.
        refreshLayout.setOnRefreshListener(layout -> getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从课次列表删了收藏回来要刷新
        getData();
    }

    /**
     * initDU loads nothing, so the first load comes from onResume. Each call builds a new
     * presenter bound to this view and sends the user token.
     */
    public void getData() {
        new YTopicCollPresenter(this).collPro(returnToken(this));
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // The dialog is dismissed before this check, so it closes even when the activity is
        // finishing or the result is of another type; in those cases nothing else changes.
        if (isFinishing() || !(object instanceof YCollProBean)) {
            return;
        }
        refreshLayout.finishRefresh();
        YCollProBean bean = (YCollProBean) object;
        // On a non-zero code only the server message is shown, and the list or panel stays as it
        // was.
        if (bean.getCode() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        List<YCollProBean.DataBean> data = bean.getData();
        if (data == null || data.isEmpty()) {
            noData();
            return;
        }
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter and layout manager replace the old ones on every success, so a refresh
        // simply redraws the latest data.
        YCollectCourseAdapter adapter = new YCollectCourseAdapter(data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEvent((collClassListBean, collId, name) -> {
            Intent intent = new Intent(this, YCollectCourseListActivity.class);
            // collId is put into the intent as a String (through + ""), not as a number.
            intent.putExtra("coll_id", collId + "");
            intent.putExtra("name", name);
            intent.putExtra("year", collClassListBean.getYear());
            startActivity(intent);
        });
    }

    public void noData() {
        recyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        // The second line is hidden here, and onFaile makes it visible again.
        textTwo.setVisibility(View.GONE);
        // This label makes the next button tap navigate instead of reloading.
        retry.setText("去听课");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (isFinishing()) {
            return;
        }
        refreshLayout.finishRefresh();
        // Being offline gets its own image and text; any other failure gets the generic
        // load-failure state.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        // "重试" switches the button back to reloading, undoing the label that noData may have set.
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
