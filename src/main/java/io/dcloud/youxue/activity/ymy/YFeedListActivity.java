/*
 * Shows the user's past feedback as a list. initDU calls getData, which sends the stored token as
 * an Authorization entry to a new YFeedPresenter, and the presenter reports back through onScuess
 * or onFaile. A reply with code 0 and items fills the RecyclerView, a reply with code 0 and no
 * items shows the empty placeholder, and any other code only shows the server message. A failure
 * fills the same placeholder with a network or load-failure message and shows the retry button,
 * which runs getData again behind the loading dialog.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YFeedListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YFeedListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YFeedPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户个人中心反馈记录界面
 */

public class YFeedListActivity extends BaseActivity implements Contract.BaseView{
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.foot_feed_list)
    ClassicsFooter foot;
    @BindView(R.id.srl_feed_list)
    SmartRefreshLayout refreshLayout;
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

    @Override
    protected void initVU() {
        toolbarTitle.setText("反馈记录");
    }

    /**
     * Data loads once here. After that, only the retry button starts a new request.
     */
    @Override
    protected void initDU() {
        getData();
    }

    //获取反馈记录数据
    public void getData(){
        // A new presenter is made for each request, with this activity as the view that receives
        // the result.
        YFeedPresenter presenter=new YFeedPresenter(this);
        // The token saved under key "token" is sent in the request map as the Authorization value.
        String sp = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String,Object> map=new HashMap<>();
        map.put("Authorization",sp);
        presenter.getFeed(map);
    }

    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.im_back :
                finish();
                break;
            case R.id.retry:
                // The loading dialog shown here is closed by dismissLoading at the start of
                // onScuess or onFaile.
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        // The dialog is closed before the null check so it does not stay up when the views are
        // already unbound.
        dismissLoading();
        // A null textOne means the views were unbound, so the reply arrived after the screen went
        // away and nothing is touched.
        if (textOne == null)
            return;
        if(data instanceof YFeedListBean){
            YFeedListBean yFeedListBean=(YFeedListBean)data;
            int code = yFeedListBean.getCode();
            String msg = yFeedListBean.getMsg();
            if(code==0){
                List<YFeedListBean.DataBean> list = yFeedListBean.getData();
                if(list!=null && list.size()>0){
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // Each successful load replaces the adapter and the layout manager with new
                    // ones built on the returned list.
                    YFeedListAdapter adapter=new YFeedListAdapter(this,list);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(adapter);
                }else{
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.u_no_kongqeu);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            }else{
                // The placeholder and the list keep whatever state they had before, and only a
                // toast appears.
                ToastUtil.showText(this,msg);
            }
        }
    }

    public void errorData(){
        if (textOne == null)
            return;
        // Chooses between a no-network message and a generic load failure, depending on whether a
        // network is available at this moment.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        // The failure message is not shown, because errorData picks its own text.
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed_list;
    }
}
