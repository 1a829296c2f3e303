/*
 * Lists the classes bought under one subject and opens the one the user taps. The subject id and
 * name travel in the fragment arguments; they are read back when newInstance sets them and again
 * in onCreate. refreshData sends the request through the presenter created in initData. The reply
 * lands in onScuess, which builds a new YCourseTabListAdapter each time, or in onFaile, which
 * swaps in an error-row adapter. The loaded flag limits onResume to one load per view, while
 * onPageVisible reloads each time the page becomes visible.
 */
package io.dcloud.youxue.fragment.ycourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.activity.ycourse.YLiveLessonActivity;
import io.dcloud.youxue.adapter.ycourse.YCourseTabListAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.ycourse.YClassBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YAuditionPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程首页一个科目的页卡：该科目下已购的班级课程（index/get_buyer_class），第一行带"上次学习"
 */
public class YCourseTabFragment extends BaseFragment implements Contract.BaseView, YCourseFragment.OnPageVisibleListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_INDEX = "index";

    /** 科目 id（YCourseFragment 按它找页卡） */
    public String subjectId;
    /** 科目名称 */
    private String subjectName;
    private int index;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNull;

    private YAuditionPresenter yAuditionPresenter;
    private YCourseTabListAdapter adapter;
    /**
     * The list shown most recently; an item click looks up its course here by adapter position.
     */
    private List<YClassBean.DataBean.ListBean> list;
    /**
     * True once refreshData has sent a request for the current view; onDestroyView resets it to
     * false.
     */
    private boolean loaded;

    public YCourseTabFragment() {
    }

    /**
     * 参数放进 arguments，页卡重建后仍在
     */
    public Fragment newInstance(String subjectId, String subjectName, int index) {
        // Returns this same instance with its fields already filled, so subjectId can be read
        // right away without waiting for onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, subjectId);
        args.putString(ARG_PARAM2, subjectName);
        args.putInt(ARG_INDEX, index);
        setArguments(args);
        readArguments();
        return this;
    }

    /**
     * When there are no arguments the fields keep their current values; a missing int reads as 0.
     */
    private void readArguments() {
        if (getArguments() != null) {
            subjectId = getArguments().getString(ARG_PARAM1);
            subjectName = getArguments().getString(ARG_PARAM2);
            index = getArguments().getInt(ARG_INDEX);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_tab;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_course_tab);
        recyclerView = view.findViewById(R.id.rv_course_tab);
        llNull = view.findViewById(R.id.ll_course_tab_null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off, and a pull runs the same request as the first display.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> refreshData());
    }

    @Override
    protected void initData() {
        yAuditionPresenter = new YAuditionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只有当前页会 resume；第一次显示时加载
        if (!loaded) {
            refreshData();
        }
    }

    @Override
    public void onPageVisible(boolean visible) {
        // isAdded stops a page that is not attached to its host from sending a request;
        // refreshData also returns early if initData has not run yet.
        if (visible && isAdded()) {
            refreshData();
        }
    }

    /**
     * 请求该科目已购的课程
     */
    public void refreshData() {
        // Before initData the presenter is missing, so nothing is sent and loaded stays false,
        // which lets the next onResume try again.
        if (yAuditionPresenter == null) {
            return;
        }
        loaded = true;
        Map<String, Object> params = new HashMap<>();
        params.put("subject_id", toId(subjectId));
        // project_id is added only when a non-empty stuProId is stored in shared preferences.
        String stuProId = SharePreferentionUtil.getInstance(getContext()).getSP("stuProId");
        if (!TextUtils.isEmpty(stuProId)) {
            params.put("project_id", toId(stuProId));
        }
        yAuditionPresenter.getListClass(returnToken(getActivity()), params);
    }

    /**
     * Numeric ids are sent as Integer and anything else is sent unchanged. For example, "12"
     * becomes 12 and "a1" stays "a1". A null id makes parseInt throw, so null is returned.
     */
    private static Object toId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return id;
        }
    }

    @Override
    public void onScuess(Object object) {
        // This field is null after onDestroyView, so replies that arrive after the view is gone
        // are ignored.
        if (recyclerView == null) {
            return;
        }
        refreshLayout.finishRefresh();
        if (object instanceof YClassBean) {
            YClassBean bean = (YClassBean) object;
            if (bean.getCode() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
                showError();
                return;
            }
            // Kept in the field so that the click handler below reads the same list the adapter
            // was built with.
            list = bean.getData() != null ? bean.getData().getList() : null;
            if (list == null || list.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                llNull.setVisibility(View.VISIBLE);
                return;
            }
            llNull.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made on every successful load, and it receives getData1 and the
            // subject name along with the list.
            adapter = new YCourseTabListAdapter(list, getActivity(), bean.getData1(), subjectName);
            adapter.setOnItemClickListener((view, position) -> openCourse(list.get(position)));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 直播课进直播课次页，其余进录播目录
     */
    private void openCourse(YClassBean.DataBean.ListBean course) {
        // A non-zero year is prefixed to the name with no separator, so year 3 and name A give 3A;
        // a year of 0 leaves the name alone.
        int id = course.getId();
        int year = course.getYear();
        String name = year != 0 ? year + course.getName() : course.getName();
        // The course id and the subject name are stored before the next screen starts.
        SharePreferentionUtil.getInstance(getContext()).putSP("courseId", id + "");
        SharePreferentionUtil.getInstance(getContext()).putSP("course", subjectName);
        Intent intent;
        // s_id is an int extra for the live screen but a String for the catalogue screen, so each
        // receiving screen must read it with the matching getter.
        if (course.getTyp() == 2) {
            intent = new Intent(getContext(), YLiveLessonActivity.class);
            intent.putExtra("s_id", id);
            intent.putExtra("s_name", name);
        } else {
            intent = new Intent(getContext(), YCopySowCatalogueActivity.class);
            intent.putExtra("stype", course.getTyp());
            intent.putExtra("s_id", id + "");
            intent.putExtra("s_name", name);
            intent.putExtra("years", year);
        }
        startActivity(intent);
    }

    @Override
    public void onFaile(String reason) {
        // The same destroyed-view guard as in onScuess.
        if (recyclerView == null) {
            return;
        }
        refreshLayout.finishRefresh();
        showError();
    }

    /** 失败时列表只有一行错误提示，点重试调 refreshData */
    private void showError() {
        llNull.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new YCourseTabListAdapter(true, getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting loaded makes a rebuilt view load again on its first onResume, and the nulled
        // views make late callbacks return early.
        loaded = false;
        recyclerView = null;
        refreshLayout = null;
        llNull = null;
    }
}
