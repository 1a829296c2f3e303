/*
 * Shows the files of one downloaded handout group and lets the user select and delete them. The
 * group arrives in the intent as a serialized JiangYiBean under the key "list". initVU sets the
 * title to the group name and builds JiangYiDetailAdapters over the group's file entries.
 * onViewClicked drives manage mode, select-all and delete, with the toolbar label, the select-all
 * label and the checkbox carrying the on-screen state.
 */
package io.dcloud.youxue.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.JiangYiDetailAdapters;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.JiangYiBean;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.List;

public class JiangYiDetailActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rv_jiangyi_detail)
    RecyclerView recycle;
    @BindView(R.id.cb_jiang_yi_detail)
    CheckBox isSelect;
    @BindView(R.id.tv_jiang_yi_detail_all)
    TextView all;
    @BindView(R.id.tv_jiang_yi_detail_num)
    TextView num;
    @BindView(R.id.rl_jiang_yi_detail_delete)
    RelativeLayout reDelete;
    @BindView(R.id.tv_jiang_yi_detail_delete)
    TextView delete;
    @BindView(R.id.ll_jiang_yi_detail_all)
    LinearLayout linAll;
    @BindView(R.id.ll_jiang_yi_detail_delete)
    LinearLayout linDelete;
    /**
     * Group name, shown as the title and also passed to the adapter.
     */
    private String name;
    private JiangYiDetailAdapters jiangYiDetailAdapters;
    private List<JiangYiBean.DetailBean> detailBeans;

    @Override
    protected void initVU() {
        // Assumes the intent carries the bean; without it, getName throws before any view is set
        // up.
        JiangYiBean jiangYiBean = (JiangYiBean)getIntent().getSerializableExtra("list");
        name = jiangYiBean.getName();
        toolbarTitle.setText(name);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        SharePreferentionUtil.getInstance(this).getSP("stu_id");
        SharePreferentionUtil.getInstance(this).getSP("class_type");
        detailBeans = jiangYiBean.getDetailBeans();
        // Without details no adapter is created, and onViewClicked then ignores every click
        // except back.
        if (detailBeans!=null){

            // The adapter receives the checkbox, labels, toolbar button and delete bar so that its
            // item clicks can keep them in step with this activity's handlers.
            jiangYiDetailAdapters = new JiangYiDetailAdapters(this,detailBeans,isSelect,all,num,name,toolbarRightTest,reDelete);
            recycle.setLayoutManager(new LinearLayoutManager(this));
            recycle.setAdapter(jiangYiDetailAdapters);


        }
    }



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_yi_detail;
    }

    @Override
    protected void initDU() {

    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.ll_jiang_yi_detail_all,
            R.id.ll_jiang_yi_detail_delete, R.id.tv_jiang_yi_detail_delete, R.id.tv_jiang_yi_detail_all})
    public void onViewClicked(View view) {
        // Back always closes; the other buttons act only once the adapter exists.
        if (view.getId() == R.id.im_back && jiangYiDetailAdapters == null) {
            finish();
            return;
        }
        if(jiangYiDetailAdapters != null){
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                //全选或取消全选
                case R.id.ll_jiang_yi_detail_all:
                case R.id.tv_jiang_yi_detail_all:
                    // The label text holds the select-all state. "全选" checks every item and
                    // relabels the button to "取消"; otherwise everything is cleared and the count
                    // shows 0.
                    if (all.getText().equals("全选")){
                        isSelect.setChecked(true);
                        isSelect.setBackground(getResources().getDrawable(R.drawable.gou));
                        all.setText("取消");
                        jiangYiDetailAdapters.selectAll();
                    }else {
                        isSelect.setChecked(false);
                        num.setText("共0个");
                        isSelect.setBackground(getResources().getDrawable(R.drawable.moren));
                        all.setText("全选");
                        jiangYiDetailAdapters.unSelectAll();
                    }
                    break;
                case R.id.toolbar_right_test:
                    // While the label reads "管理", a tap shows the delete bar and puts the adapter
                    // into manage mode. Otherwise every control is reset to the browsing state,
                    // the same state delete restores.
                    if (toolbarRightTest.getText().equals("管理")){
                        toolbarRightTest.setText("取消");
                        reDelete.setVisibility(View.VISIBLE);
                        if (jiangYiDetailAdapters!=null) {
                            jiangYiDetailAdapters.setGuan(true);
                        }
                    }else {
                        all.setText("全选");
                        isSelect.setChecked(false);
                        isSelect.setBackground(getResources().getDrawable(R.drawable.moren));
                        toolbarRightTest.setText("管理");
                        num.setText("共0个");
                        reDelete.setVisibility(View.GONE);
                        jiangYiDetailAdapters.setGuan(false);
                        jiangYiDetailAdapters.unSelectAll();
                    }
                    break;
                case R.id.ll_jiang_yi_detail_delete:
                case R.id.tv_jiang_yi_detail_delete:
                    // After the adapter's deletingData runs, the count resets to 0, the delete bar
                    // hides and the screen returns to browsing mode.
                    jiangYiDetailAdapters.deletingData();
                    num.setText("共0个");
                    reDelete.setVisibility(View.GONE);
                    jiangYiDetailAdapters.setGuan(false);
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.iv_pay_moren);
                    toolbarRightTest.setText("管理");

                    break;
            }
        }



    }
}
