/*
 * Lists the names of the projects stored as JSON under the "pro_list" preference in a
 * MultiLineChooseLayout, preselects the name equal to the "new_class_type" preference, and on a
 * tap returns every project with that name to the caller. initDU calls getData, which parses the
 * preference into tproj_list, fills the chooser and installs the item listener. That listener
 * calls setSelects, which filters tproj_list and finishes with result code 201. getData sends no
 * request, so onScuess is empty and onFaile only restyles the error panel.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.text.TextUtils;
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
import java.util.Map;

/**
 * Description：我已购买的课程页面
 */

public class UHaveBuyActivity extends BaseActivity implements Contract.BaseView {

    private List<ProjListBean> info;
    private Map<String, Object> tokenHead;

     @BindView(R.id.net_lin)
     LinearLayout netLin;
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
     @BindView(R.id.im_back)
    RelativeLayout imBack;
     @BindView(R.id.iv_buys_dong)
    ImageView mDong;
     @BindView(R.id.mcl_floow)
     MultiLineChooseLayout floow;
    /**
     * Projects parsed from the pro_list preference; while this is null, setSelects neither sets a
     * result nor finishes.
     */
    private List<ProjListBean> tproj_list;
    private List<ProjListBean> tagBeans;
    /**
     * Filtered result of the most recent setSelects call.
     */
    private List<ProjListBean> taglist;

    @Override
    protected void initVU() {
        toolbarTitle.setText("已购课程项目");
    }

    // Returns the projects matching the chosen name to the caller and closes the page.
    public List<ProjListBean> setSelects(String tag) {
        taglist = new ArrayList<>();
        if(tproj_list!=null){
            // Matching is by exact name, so projects sharing a name are all returned; for names
            // [A, B, A] and tag A, the first and third entries come back.
            for (int i = 0; i < tproj_list.size(); i++) {
                if(tag.equals(tproj_list.get(i).getName())){
                    taglist.add(tproj_list.get(i));
                }
            }
            Intent intent = getIntent();
            // taglist is an ArrayList, so the cast to Serializable holds and the list can travel
            // as an intent extra.
            intent.putExtra("result", (Serializable) taglist);
            // The caller must check for result code 201 rather than RESULT_OK.
            setResult(201, intent);
            finish();
        }
        return taglist;
    }

    @Override
    protected void initDU() {
        tagBeans = new ArrayList<>();
        getData();
    }

    public void getData() {
        String pro_list = SharePreferentionUtil.getInstance(this).getSP("pro_list");
        // If the preference is empty or absent, nothing is listed and no item listener is
        // installed.
        if(!TextUtils.isEmpty(pro_list)){
            tproj_list = GsonUtil.toList(pro_list, ProjListBean.class);
            if(tproj_list!=null){
                netLin.setVisibility(View.GONE);
                floow.setVisibility(View.VISIBLE);
                // An empty parsed list still hides the panel and shows the chooser, but with no
                // items and no listener.
                if(tproj_list.size()>0){
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < tproj_list.size(); i++) {
                        stringList.add(tproj_list.get(i).getName());
                    }
                    floow.setList(stringList);
                    String classTpe =SharePreferentionUtil.getInstance(this).getSP("new_class_type");
                    // Every index whose name equals the stored class type is selected, so
                    // duplicate names select every copy.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (classTpe.equals(String.valueOf(stringList.get(i)))) {
                            floow.setIndexItemSelected(i);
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
    }



    @Override
    public void onScuess(Object result) {
    }

    @Override
    public void onFaile(String message) {
        if (textOne == null) {
            return;
        }
        // The wording depends on whether a network is available right now, not on the message
        // received.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The chooser is hidden while the panel with the retry button is shown.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry shows the loading indicator and re-reads the stored project list from
                // preferences.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }
}
