/*
 * Displays a read-only list of course sessions passed as JSON in the "conetnt" intent extra.
 * initDU parses it into DataChild items with GsonUtil and shows them through LiveRecodeListAdapter
 * in a vertical RecyclerView. A null result switches to the empty-state view instead, and the back
 * row closes the screen.
 */
package io.dcloud.youxue.activity.ycourse;

import android.os.Bundle;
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

import com.google.gson.reflect.TypeToken;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ycourse.LiveRecodeListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ycourse.ClassAllRecodeBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class LiveRecodeListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout copySowCatalogueImg;
    @BindView(R.id.toolbar_titles)
    TextView copySowCatalogueTitle;
    @BindView(R.id.rv_live_recode_list)
    RecyclerView recyclerView;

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
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;

    private LiveRecodeListAdapter courseListAdapter;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_recode_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initVU() {
        // Sets the toolbar title and the empty-state text and image once; the empty-state content
        // appears only if nodata() runs.
        copySowCatalogueTitle.setText("课程详细列表");
        tvNoData.setText("暂无课次哦");
        ivNoData.setImageResource(R.mipmap.u_no_course_audition_null_img);
    }

    @Override
    protected void initDU() {
        String content = getIntent().getStringExtra("conetnt");
        Type type=new TypeToken<List<ClassAllRecodeBean.Data.DataChild>>(){}.getType();
        // The result is cast unchecked to the list type. An empty JSON array yields an empty but
        // non-null list, which shows an empty list rather than the empty-state view.
        List<ClassAllRecodeBean.Data.DataChild> dataChildList = (List<ClassAllRecodeBean.Data.DataChild>) GsonUtil.toObj(content, type);
        if(dataChildList != null){
            // The empty-state and network-error panels are hidden before the list is shown.
            llNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            courseListAdapter = new LiveRecodeListAdapter(dataChildList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(courseListAdapter);
        }else {
            nodata();
        }
    }

    /**
     * Both callbacks only close the loading indicator.
     */
    @Override
    public void onScuess(Object state) {
        dismissLoading();
    }

    @Override
    public void onFaile(String state) {
        dismissLoading();
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Shows the empty-state panel and hides both the network-error panel and the list.
     */
    private void nodata() {
        llNoData.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
