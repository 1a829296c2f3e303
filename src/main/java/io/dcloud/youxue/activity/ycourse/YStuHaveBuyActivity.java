/*
 * Lists the course projects a student has bought and returns the chosen one to the caller. initDU
 * asks YLivePresenter for the project list, sending the stored token as the Authorization header.
 * onScuess fills floow with the names, marks the entry whose id matches the saved
 * Constants.STUSELECTPRO value and hooks item clicks to setSelects. setSelects returns the
 * matching entries under "result" with result code 201 and finishes. onFaile swaps the list for an
 * error panel whose retry button repeats the request.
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
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ycourse.YCourseProlistBean;
import io.dcloud.youxue.bean.ycourse.YProjectBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.YLivePresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YStuHaveBuyActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.iv_buys_dong)
    ImageView mDong;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mcl_floow)
    MultiLineChooseLayout floow;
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
    private List<YProjectBean.DataBean.TprojListBean> tagBeans;
    /**
     * Last successful list. While it is null, setSelects only returns an empty list.
     */
    private List<YCourseProlistBean.DataBean> data;
    private Map<String, Object> tokenHead;
    private List<YProjectBean.DataBean.TprojListBean> info;
    private List<YCourseProlistBean.DataBean> taglist;

    @Override
    protected void initVU() {
        toolbarTitle.setText("已购课程项目");
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }



    /**
     * Matches by name, not by id, so entries with the same name are all returned: names [A, B, A]
     * and a click on A give a two-element list. ArrayList is Serializable, so the cast holds, but
     * writing the extra also needs each DataBean to be serializable.
     */
    public List<YCourseProlistBean.DataBean> setSelects(String chiose) {
        taglist = new ArrayList<>();
        if (data!=null){
            for (int i = 0; i < data.size(); i++) {
                if (chiose.equals(data.get(i).getName())) {
                    taglist.add(data.get(i));
                }
            }
            // The launching intent is reused as the result, so its original extras go back to the
            // caller along with "result".
            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) taglist);
            setResult(201,intent);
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
        // Builds a fresh header map on every call, so retry sends the current stored token.
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", sp);
        new YLivePresenter(this).getProjectList(tokenHead);
    }

    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
              finish();
                break;
            case R.id.retry:
                getData();
                break;
        }
    }


    @Override
    public void onScuess(Object response) {
        if (response instanceof YCourseProlistBean) {
            // A non-zero code or null data returns without touching the views, so an error panel
            // from an earlier failure stays visible.
            if (((YCourseProlistBean) response).getCode() == 0) {
                data = ((YCourseProlistBean) response).getData();
                if (data == null) {
                    return;
                } else {
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);
                }
                // An empty list still hides the error panel and shows floow, but sets no items and
                // no click listener.
                if (data.size() > 0) {
                    List<String> itemname = new ArrayList<>();
                    List<String> itemid = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        itemname.add(data.get(i).getName());
                        itemid.add(data.get(i).getId()+"");
                    }
                    floow.setList(itemname);
                    // Ids are compared as text: a saved value of "12" selects the entry whose
                    // getId() is 12. If several ids match, each is marked in turn.
                    String sp = SharePreferentionUtil.getInstance(this).getSP(Constants.STUSELECTPRO);
                    for (int j = 0; j < itemname.size(); j++) {
                      if (sp.equals(String.valueOf(itemid.get(j)))){
                          floow.setIndexItemSelected(j);
                      }
                    }
                    floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, String string) {
                            setSelects(string);
                        }
                    });
                }
            }

        }
    }



    @Override
    public void onFaile(String ResultStr) {
        // A null textOne means the views are not bound, for example after unbind cleared them, so
        // the failure is dropped.
        if (textOne==null){
            return;
        }
        // No network picks the offline image and wording, and otherwise the load-failed variant is
        // used. Both paths show retry and hide floow.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
