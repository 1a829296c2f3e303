/*
 * Shows the student's stored project and its subjects in a list, and returns the chosen subject to
 * the screen that opened it. initDU decodes one project from preferences under Constants.stu,
 * wraps it in a one-element list and shows it with YStuAllProAdapter. Tapping a subject name runs
 * setSelects, which saves the subject, sends a result with code 200 and closes. The other row
 * click opens YStuHaveBuyActivity with request code 1000; onActivityResult saves the returned
 * project and refreshes the list. onScuess can replace the adapter with a NewSubjectAdapter built
 * from YProjectBean data, using tagBeans, which initVU creates.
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
import io.dcloud.youxue.adapter.ymine.NewSubjectAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.ycourse.YCourseProlistBean;
import io.dcloud.youxue.bean.ycourse.YProjectBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YStudentAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.iv_buy_dong)
    ImageView mDong;
    @BindView(R.id.rv_buy)
    RecyclerView mRecyclerView;
    private NewSubjectAdapter newBuyAdapter;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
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
    /**
     * Collects project entries from every successful YProjectBean result and is never cleared, so
     * two results in a row show both batches.
     */
    private List<YProjectBean.DataBean.TprojListBean> tagBeans;
    private List<YCourseProlistBean.DataBean> taglist;
    /**
     * Projects on screen. initDU sets it to one project decoded from preferences, and
     * onActivityResult replaces it with the returned list. setSelects reads it.
     */
    private List<YCourseProlistBean.DataBean> list;
    /**
     * Taken from the "size" intent extra, 0 when absent, and handed to whichever adapter is built.
     */
    private int size;
    private HashMap<String, Object> tokenHead;
    private YStuAllProAdapter yStuAllProAdapter;
    /**
     * Static handle to the running screen, set in initVU and cleared in onDestroy.
     */
    public static YStudentAllProjectActivity instance = null;

    @Override
    protected void initVU() {
        instance = this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        // The network error panel stays hidden; onFaile does not show it.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Builds one bean per project carrying only its name and, when a subject's s_name equals
     * sname, a one-element list with that subject; other projects get no subject list. Example:
     * project "A" with subjects X and Y, sname "Y" gives [A with [Y]]. If several subjects match,
     * each is saved to preferences in turn, so the last one wins there and in the bean. The result
     * is also returned, but the screen is already finishing.
     */
    public List<YCourseProlistBean.DataBean> setSelects(String sname) {
        taglist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = list.get(i).getSubject_list();
            String listName = list.get(i).getName();
            String started = list.get(i).getExam_at();
            YCourseProlistBean.DataBean dataBean = new YCourseProlistBean.DataBean();
            for (int j = 0; j < subject_list.size(); j++) {
                //得到当前点击的科目id，用于保存到本地
                if (sname.equals(subject_list.get(j).getS_name())) {
                    List<YCourseProlistBean.DataBean.SubjectListBean> mList = new ArrayList<>();
                    mList.add(subject_list.get(j));
                    dataBean.setSubject_list(mList);
                    if (mList.size() > 0) {
                        int sId = mList.get(0).getS_id();
                        String sCname = mList.get(0).getS_name();
                        int sPid = mList.get(0).getS_pid();
                        // The subject id is stored as a string under Constants.STUSELECT, and the
                        // name under "course".
                        SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP(Constants.STUSELECT, sId + "");
                        SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP("course", sCname);
                    }
                }
            }
            dataBean.setName(listName);
            taglist.add(dataBean);
        }
        // The launching intent is reused as the result, so its own extras, such as "size", go back
        // along with "result".
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        this.setResult(200, intent);
        finish();
        return taglist;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);

        String data = SharePreferentionUtil.getInstance(this).getSP(Constants.stu);
        Log.e("tag", "initData: " + data);
        // Only one project is stored, so the list always has one entry after this.
        YCourseProlistBean.DataBean dataBean = new GsonUtil().toObj(data, YCourseProlistBean.DataBean.class);
        list = new ArrayList<>();
        list.add(dataBean);

        if (list != null) {
            //添加adapter和点击事件
            yStuAllProAdapter = new YStuAllProAdapter(GsonUtil.toList(GsonUtil.toJsonStr(list), ProjListBean.class), YStudentAllProjectActivity.this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(YStudentAllProjectActivity.this));
            mRecyclerView.setAdapter(yStuAllProAdapter);

            // A name click picks a subject and closes the screen. The other click waits for a
            // result from YStuHaveBuyActivity under request code 1000.
            yStuAllProAdapter.setOnItemClickListener(new YStuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, String name) {
                    setSelects(name);
                }

                @Override
                public void OnItemClicks(int position, View v) {
                    Intent intent = new Intent(YStudentAllProjectActivity.this, YStuHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning 201 is handled; other results are ignored.
        if (requestCode == 1000 && resultCode == 201) {
            List<YCourseProlistBean.DataBean> result_stu_data = (List<YCourseProlistBean.DataBean>) data.getSerializableExtra("result");
            if (result_stu_data != null && result_stu_data.size() > 0) {
                // Replacing list means a later setSelects works on the returned projects.
                list = result_stu_data;
                YCourseProlistBean.DataBean dataBean = result_stu_data.get(0);
                List<YCourseProlistBean.DataBean.SubjectListBean> subject_list = list.get(0).getSubject_list();
                String name = list.get(0).getName();
                int prolistId = list.get(0).getId();
                String started = list.get(0).getExam_at();

                // The project name is always saved. The subject keys change only when a subject
                // exists, so otherwise the earlier subject stays stored.
                SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP(Constants.PROSELECTNAME, name);
                if (subject_list != null && subject_list.size() > 0) {
                    String sCname = subject_list.get(0).getS_name();    //选择科目名称
                    int sId = subject_list.get(0).getS_id();
                    int sPid = subject_list.get(0).getS_pid();
                    //保存选择科目
                    SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP(Constants.STUSELECTPRO, prolistId + "");
                    SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP(Constants.STUSELECT, String.valueOf(sId));
                    SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP("course", sCname);
                }

                // Only the first project is saved under Constants.stu, which is the single bean
                // initDU decodes next time.
                String toJsonStr = new GsonUtil().toJsonStr(dataBean);
                SharePreferentionUtil.getInstance(YStudentAllProjectActivity.this).putSP(Constants.stu, toJsonStr);
                // The adapter gets the whole returned list, not only the first project.
                yStuAllProAdapter.setData(GsonUtil.toList(GsonUtil.toJsonStr(result_stu_data), ProjListBean.class), 1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The check stops a closing old screen from clearing the handle of a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object result) {
        // Acts only on a YProjectBean with err 0 and non-null data and project list; anything else
        // is dropped. The new NewSubjectAdapter replaces the current one, and its click callbacks
        // are empty, so its rows do nothing.
        if (result instanceof YProjectBean) {
            YProjectBean yProjectBean = (YProjectBean) result;
            if (yProjectBean.getErr() == 0) {
                YProjectBean.DataBean data = yProjectBean.getData();
                if (data != null) {
                    List<YProjectBean.DataBean.TprojListBean> tproj_list = data.getTproj_list();
                    if (tproj_list != null) {
                        tagBeans.addAll(tproj_list);
                        NewSubjectAdapter adapter = new NewSubjectAdapter(GsonUtil.toList(GsonUtil.toJsonStr(tagBeans), ProjListBean.class), YStudentAllProjectActivity.this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(YStudentAllProjectActivity.this));
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new NewSubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, String tname) {
                            }

                            @Override
                            public void OnItemClicks(int position, View v) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Errors are dropped, and no message is shown.
     */
    @Override
    public void onFaile(String error) {
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }
}
