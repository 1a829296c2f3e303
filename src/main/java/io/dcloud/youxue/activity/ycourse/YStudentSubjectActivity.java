/*
 * Shows the student's current project, read as JSON from preference "stu", in a RecyclerView
 * through YStuAllProAdapter. Choosing a subject in the adapter saves its ids to preferences and
 * returns result 200 to the caller. The adapter's other callback opens YStudentProjectActivity for
 * request 1000. A 201 reply from that screen replaces the shown project, rewrites "stu" and the id
 * preferences, and refreshes the adapter. Preference keys "stuProId", "new_class_type",
 * "stuSelectId" and "stu" are shared with YStudentProjectActivity.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ycourse.YStuAllProAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YStudentSubjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.iv_buy_dong)
    ImageView mDong;
    @BindView(R.id.rv_buy)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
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
     * Set to the newest instance in initVU; cleared in onDestroy if it still points here.
     */
    public static YStudentSubjectActivity instance;


    /**
     * The projects shown. initDU makes it a one-element list; a project pick can replace it with
     * whatever list comes back.
     */
    private List<ProjListBean> list;
    private YStuAllProAdapter yStuAllProAdapter;
    /**
     * Read from the launching intent's "size" extra, defaulting to 0, and passed to the adapter
     * unchanged.
     */
    private int size;
    private List<ProjListBean> taglist;


    @Override
    public void onScuess(Object object) {

    }

    @Override
    public void onFaile(String str) {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initVU() {
        instance = this;
        toolbarTitle.setText("全部科目");
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        String stu = SharePreferentionUtil.getInstance(this).getSP("stu");
        Log.e("tag", "initData: " + stu);
        GsonUtil gsonUtil = new GsonUtil();
        ProjListBean data = GsonUtil.toObj(stu, ProjListBean.class);
        list = new ArrayList<>();
        // Whatever toObj returns becomes the single element, so the adapter always receives a
        // one-item list at start.
        list.add(data);
        if (list != null) {
            yStuAllProAdapter = new YStuAllProAdapter(list, YStudentSubjectActivity.this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(yStuAllProAdapter);
            // The adapter reports two kinds of click: a subject choice, which returns to the
            // caller, and a request to change project.
            yStuAllProAdapter.setOnItemClickListener(new YStuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, String data) {
                    setSelects(data);
                }

                @Override
                public void OnItemClicks(int i, View view) {
                    //跳转至项目选择
                    Intent intent = new Intent(YStudentSubjectActivity.this, YStudentProjectActivity.class);
                    // Request code 1000 is the one onActivityResult checks for the project
                    // picker's reply.
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }

    //设置确定后的结果
    public List<ProjListBean> setSelects(String item) {
        // Builds one bean per project in list, carrying the project name and, if a subject named
        // item exists, a one-subject list holding it. For example, project "P" with id 5 and
        // subject "Math" with s_id 9 stores stuProId "5", new_class_type "P" and stuSelectId "9".
        // If several subjects match, the last one wins in both the bean and the preferences. If
        // none match, the bean carries only the name and the preferences are left as they were.
        taglist = new ArrayList<>();
        String subject_name;
        String projectName;
        int classId;
        int proId;
        ProjListBean bean;
        for (int i = 0; i < list.size(); i++) {
            List<ProjListBean.SubjectListBean> subject_list = list.get(i).getSubject_list();
            projectName = list.get(i).getName();
            subject_name = String.valueOf(list.get(i).getExam_at());
            bean = new ProjListBean();
            for (int j = 0; j < subject_list.size(); j++) {
                if (item.equals(subject_list.get(j).getS_name())) {
                    List<ProjListBean.SubjectListBean> sub_list = new ArrayList<>();
                    sub_list.add(subject_list.get(j));
                    bean.setSubject_list(sub_list);
                    if (sub_list.size() > 0) {
                        classId = subject_list.get(j).getS_id();
                        proId = list.get(i).getId();
                        SharePreferentionUtil.getInstance(this).putSP("stuProId", proId + "");
                        SharePreferentionUtil.getInstance(this).putSP("new_class_type", list.get(i).getName());
                        SharePreferentionUtil.getInstance(this).putSP("stuSelectId", classId + "");
                    }
                }
            }
            bean.setName(projectName);
            taglist.add(bean);
        }
        // The beans go back under "result" with code 200, and the screen closes whether or not a
        // subject matched.
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        setResult(200, intent);
        finish();
        return taglist;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 reply to request 1000 is handled; leaving the picker with back sets no
        // result, so the current project stays.
        if (requestCode == 1000 && resultCode == 201) {
            List<ProjListBean> result = (List<ProjListBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                list = result;
                // Only the first returned project and its first subject are saved, matching the
                // single project that YStudentProjectActivity normally returns.
                ProjListBean projListBean = result.get(0);
                List<ProjListBean.SubjectListBean> subject_list = list.get(0).getSubject_list();
                String listName = list.get(0).getName();
                int id = list.get(0).getId();
                int exam_at = list.get(0).getExam_at();
                if (subject_list != null && subject_list.size() > 0) {
                    String s_name = subject_list.get(0).getS_name();
                    int s_id = subject_list.get(0).getS_id();
                    int s_pid = subject_list.get(0).getS_pid();
                    SharePreferentionUtil.getInstance(this).putSP("stuProId", id + "");
                    SharePreferentionUtil.getInstance(this).putSP("new_class_type", listName);
                    SharePreferentionUtil.getInstance(this).putSP("stuSelectId", s_id + "");
                }
                GsonUtil gsonUtil = new GsonUtil();
                // The chosen project is written back to "stu" so the next initDU shows it instead
                // of the old one.
                String jsonStr = gsonUtil.toJsonStr(projListBean);
                SharePreferentionUtil.getInstance(this).putSP("stu", jsonStr);

                // The adapter gets the whole returned list, and list now holds the same beans, so
                // setSelects searches what is displayed.
                yStuAllProAdapter.setData(result, 1);
            }
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
