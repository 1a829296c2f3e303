/*
 * Shows the saved questions for one subject id, passed in the intent as sid, in an expandable
 * list, with a panel (net_lin) for the empty and error states. initDU builds the Authorization
 * header map from the stored token and sets up the list. onStart calls getDatas, which sends sid
 * and those headers through a new YBankCollPresenter. A code-0 reply either fills the list through
 * YDoCollAdapter or shows the empty panel, and a failure shows the panel with a retry button that
 * repeats the request.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.topic.YDoCollAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.topic.YCollBankBean;
import io.dcloud.youxue.library.expand.XExpandableListView;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YBankCollPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YDoCollActivity extends  BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.index)
    TextView index;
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
     * The data list from the last reply with code 0 and non-null data, handed to the adapter.
     */
    private List<YCollBankBean.DataBean> taglist;
    /**
     * Request headers, built once in initDU and reused by every getDatas call and by the adapter,
     * so getDatas relies on initDU having filled it.
     */
    private Map<String,Object> headmap;
    int type=1;
    @Override
    protected void initVU() {
        // Pre-fills the shared panel with the empty-collection image and text and hides the second
        // line; onScuess and onFaile later rewrite these same views.
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        headmap=new HashMap<>();
        headmap.put("Authorization",sp);
        String s_name = getIntent().getStringExtra("s_name");
        // A non-empty s_name extra sets the title; otherwise a fixed default title is used.
        if (!TextUtils.isEmpty(s_name)){
            toolbarTitle.setText(s_name);
        }else {
            toolbarTitle.setText("收藏试题");
        }
        // A null indicator removes the default group expand arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Neither pull-to-refresh nor load-more fetches data: each only stops its spinner after
        // 2000 ms. The checks before posting and inside the delayed Runnable cover the binding's
        // unbind having already set expand to null.
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand==null){
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand==null){
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows the loader and repeats the same request; both result callbacks call
                // dismissLoading.
                showLoading();
                getDatas();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here reloads the list every time the screen comes back to the foreground, for
        // example after returning from another screen.
        getDatas();
    }

    private void getDatas() {
        // 0 is the default for a missing extra, so a missing or zero sid shows a toast and closes
        // the screen without any request.
        int sid = getIntent().getIntExtra("sid", 0);
        if (sid==0){
            ToastUtil.showText(this,"非法数据");
            finish();
            return;
        }
        // A new presenter is created for each request, with this activity as its view.
        YBankCollPresenter yBankCollPresenter=new YBankCollPresenter(this);
        Map<String, Object> map=new HashMap<>();
        map.put("sid",sid);
        yBankCollPresenter.getData(headmap,map);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // netLin is null once the bindings are cleared, so a reply that arrives after that is
        // dropped before any view is touched.
        if (netLin==null){
            return;
        }
        // Only a YCollBankBean with code 0 and non-null data changes the screen; other codes or
        // types leave the views as they are, with the loader dismissed.
        if (object instanceof YCollBankBean){
            YCollBankBean yCollBankBean= (YCollBankBean) object;
            int code = yCollBankBean.getCode();
            if (code==0){
                List<YCollBankBean.DataBean> data = yCollBankBean.getData();
                if (data==null){
                    return;
                }
                taglist = data;
                // Non-empty: the panel is hidden and a fresh adapter is set. Size 0: the empty
                // panel is shown with retry hidden, because nothing failed.
                if (data.size()>0){
                    netLin.setVisibility(View.GONE);
                    expand.setVisibility(View.VISIBLE);
                    YDoCollAdapter yDoCollAdapter=new YDoCollAdapter(taglist,this,expand,headmap);
                    expand.setAdapter(yDoCollAdapter);
                }else {
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_wushou));
                    textOne.setText("还没有收藏试题哦～");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                    expand.setVisibility(View.GONE);
                    netLin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks child clicks as handled, so the list takes no further action on
        // them.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loader still showing so that it does not outlive the activity.
        dismissLoading();
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        // A null textOne means the bindings were cleared, so the method stops before touching any
        // view.
        if (textOne==null){
            return;
        }
        // With no connection the network message and image are shown; otherwise the failure is
        // shown as a load error. In both cases retry and the second line are made visible again,
        // undoing what initVU and the empty case hid.
        if (!networkAvailable){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityLayoutId() {
        // This layout must contain every view id that YDoCollActivity_ViewBinding requires, or
        // binding fails.
        return R.layout.activity_u_wrong;
    }
}
