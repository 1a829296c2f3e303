/*
 * Lists the projects passed in the "data" extra and lets the user pick a subject. Picking a
 * subject in the list runs setSelects, which saves the choice to shared preferences, returns a
 * filtered copy of the projects with result code 200 and closes the screen. The other item action
 * opens UHaveBuyActivity with request 1000. A 201 result from it replaces the list, saves the
 * first project's first subject in the same preference keys and refreshes the adapter.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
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
import io.dcloud.youxue.adapter.ymine.NewSubjectAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.rv_buy)
    RecyclerView mRecyclerView;

    private NewSubjectAdapter newBuyAdapter;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.iv_buy_dong)
    ImageView mDong;
    /**
     * Read from the "size" extra, 0 when absent, and only handed to the adapter.
     */
    private int size;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    private List<ProjListBean> datas;// 原始数据
    private List<ProjListBean> tagBeans;

    /**
     * Holds the latest instance. It is set in initVU and cleared in onDestroy.
     */
    public static YAllProjectActivity instance;

    @Override
    protected void initVU() {
        instance= YAllProjectActivity.this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        // The network error panel starts hidden.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Builds one bean per project, and only the project that holds sName gets a subject list.
     * stuProId and new_class_type are written only for the project that holds sName.
     * If several subjects share sName, the later match wins.
     */
    public List<ProjListBean> setSelects(String sName) {
        // Replaced on every call, so the result holds only the latest selection.
        taglist = new ArrayList<>();
        // Needs datas, so the "data" extra must be present, and each project needs a non-null
        // subject list.
        for (int i = 0; i < datas.size(); i++) {
            List<ProjListBean.SubjectListBean> subject_list = datas.get(i).getSubject_list();// 小科目集合 二级科目
            String name = datas.get(i).getName();// 当前父级科目的名称   一级科目
            int id = datas.get(i).getId();// 一级科目id
            int exam_at = datas.get(i).getExam_at();
            // For projects A with subjects x and y and B with subject z, sName "z" gives [A with
            // no subject list, B with [z]]. The preferences then get B's id, name and exam_at,
            // with z's id and name.
            ProjListBean bean = new ProjListBean();
            // 遍历小科目，获取所点击的项目
            for (int j = 0; j < subject_list.size(); j++) {
                if (sName.equals(subject_list.get(j).getS_name())) {// 匹配到所点击的小试卷
                    List<ProjListBean.SubjectListBean> selectedSubjects = new ArrayList<>();
                    selectedSubjects.add(subject_list.get(j));
                    bean.setSubject_list(selectedSubjects);// 传递筛选后的小试卷集合

                    if (selectedSubjects.size() > 0) {
                        int s_id = selectedSubjects.get(0).getS_id();
                        String s_name = selectedSubjects.get(0).getS_name();
                        int id1 = selectedSubjects.get(0).getS_pid();

                        // Both new_pid and stuProId receive the project id here.
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_pid", id + "");
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_pname", name);
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_sid", s_id + "");
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_name", s_name + "");
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("exam_at", exam_at);
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("stuProId", id + "");// 项目id
                        SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_class_type", name);// 考试名称
                    }
                }
            }

            bean.setName(name);// 传递当前父级科目的名称
            taglist.add(bean);
        }

        // 传值
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);// 筛选后的科目数据
        // A pick made here returns code 200, while onActivityResult expects 201 from
        // UHaveBuyActivity.
        setResult(200, intent);
        finish();// 销毁当前界面

        return taglist;
    }

    private List<ProjListBean> taglist;

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        // Unchecked cast; a missing extra leaves datas null.
        datas = (List<ProjListBean>) intent.getSerializableExtra("data");
        newBuyAdapter = new NewSubjectAdapter(datas, this, size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(newBuyAdapter);

        newBuyAdapter.setOnItemClickListener(new NewSubjectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos, String subjectName) {
                setSelects(subjectName);
            }

            @Override
            public void OnItemClicks(int pos, View view) {
                Intent intent = new Intent(YAllProjectActivity.this, UHaveBuyActivity.class);
                // Request 1000 is the only code onActivityResult handles.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 result is handled, so a cancelled return, which carries no data, is skipped
        // before data is read.
        if (requestCode == 1000 && resultCode == 201) {
            List<ProjListBean> results = (List<ProjListBean>) data.getSerializableExtra("result");
            if (results != null && results.size() > 0) {
                // The returned list replaces datas, so a later setSelects searches it instead of
                // the original extra.
                datas = results;
                List<ProjListBean.SubjectListBean> subject_list = results.get(0).getSubject_list();// 小科目集合 二级科目
                String name = datas.get(0).getName();// 当前父级科目的名称
                int id = datas.get(0).getId();// 父级科目id
                int exam_at = datas.get(0).getExam_at();
                // Preferences change only when the first project has a subject; otherwise only the
                // adapter is updated.
                if (subject_list != null && subject_list.size() > 0) {
                    String s_name1 = subject_list.get(0).getS_name();// 小科目名称
                    int subjectId = subject_list.get(0).getS_id();// 小科目id
                    int subjectPid = subject_list.get(0).getS_pid();// 小科目父id
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("stuProId", id + "");
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_class_type", name);
                    // Here new_pid takes the subject's s_pid, whereas setSelects stores the
                    // project id under that key.
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_pid", subjectPid + "");
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_pname", name);
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_sid", subjectId + "");
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("new_name", s_name1 + "");
                    SharePreferentionUtil.getInstance(YAllProjectActivity.this).putSP("exam_at", exam_at);
                }
                newBuyAdapter.setData(results, 1);
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onFaile(String message) {

    }

    @Override
    public void onScuess(Object data) {

    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this activity, so destroying an older
        // instance does not clear a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Bound to the back button through ButterKnife.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
