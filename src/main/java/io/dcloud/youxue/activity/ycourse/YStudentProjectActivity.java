/*
 * Lets the user pick one purchased project from the JSON list stored under the preference key
 * "pro_list", and returns it to the screen that launched it. getData parses that list, shows each
 * project name as a choice in a MultiLineChooseLayout, and pre-selects the entry whose id matches
 * the stored "stuProId". Tapping a choice calls setSelects, which sends the matching beans back
 * with result code 201 and closes the screen. onFaile swaps the chooser for an error panel, and
 * the retry button runs getData again.
 */
package io.dcloud.youxue.activity.ycourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YStudentProjectActivity extends BaseActivity implements Contract.BaseView {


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
    @BindView(R.id.iv_buys_dong)
    ImageView mDong;
    @BindView(R.id.mcl_floow)
    MultiLineChooseLayout floow;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Projects parsed from "pro_list" by the latest getData; setSelects searches it to turn a
     * tapped name back into beans.
     */
    private List<ProjListBean> data;
    private List<ProjListBean> taglist;

    @Override
    public void onScuess(Object object) {

    }

    @Override
    public void onFaile(String str) {
        // The bound views are nulled by the binding's unbind, so a failure callback arriving after
        // that returns here instead of touching detached views.
        if (textOne == null) {
            return;
        }
        // No connectivity shows the no-network image and text; otherwise the load-failure image
        // and text are shown.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");

            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel and retry button replace the chooser until a later getData hides the
        // panel again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("已购课程项目");
    }
        @Override
    public void onWindowFocusChanged ( boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initDU() {
        getData();
    }

    public void getData() {
        String stu = SharePreferentionUtil.getInstance(this).getSP("pro_list");
        data = GsonUtil.toList(stu, ProjListBean.class);
        // A null parse result leaves the visibility as it is; an empty list shows the chooser with
        // no items and attaches no click listener.
        if (data != null) {
            netLin.setVisibility(View.GONE);
            floow.setVisibility(View.VISIBLE);
            if (data.size() > 0) {
                // The two lists are built in step, so index k in the names list and the ids list
                // both come from data.get(k).
                List<String> list = new ArrayList<>();
                List<String> listint = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.get(i).getName());
                    listint.add(data.get(i).getId() + "");
                }
                floow.setList(list);
                // Ids are compared as strings: a stored "12" selects the entry whose id is 12;
                // every matching index is selected, so duplicate ids mark several entries.
                String stuProId = SharePreferentionUtil.getInstance(this).getSP("stuProId");
                for (int k = 0; k < list.size(); k++) {
                    if (stuProId.equals(String.valueOf(listint.get(k)))) {
                        floow.setIndexItemSelected(k);
                    }
                }


                floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {

                    @Override
                    public void onItemClick(int index, String item) {
                        setSelects(item);

                    }
                });
            }
        }
    }

    /**
     * Collects every project whose name equals the tapped text, so two projects with the same name
     * are both returned. The list goes back under "result" with code 201, which
     * YStudentSubjectActivity accepts for request 1000. If data is null, nothing is returned, the
     * screen stays open, and the result is an empty list.
     */
    public List<ProjListBean> setSelects(String item) {
        taglist = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (item.equals(data.get(i).getName()))
                    taglist.add(data.get(i));

            }
            Intent intent = getIntent();
            // The list is cast to Serializable so it can travel as an intent extra; its elements
            // must also be serializable for the result to be delivered.
            intent.putExtra("result", (Serializable) taglist);
            setResult(201, intent);
            finish();
        }
        return taglist;
    }

    /**
     * Retry reads the preferences again rather than making a network call; back closes the screen
     * without setting a result.
     */
    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                getData();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

}
