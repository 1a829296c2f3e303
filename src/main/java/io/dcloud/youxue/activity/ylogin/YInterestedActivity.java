/*
 * Shows a list of projects, lets the user pick one, and then either carries the choice into
 * registration or stores it locally and uploads it. initDU reads the "type" extra and asks
 * YLoginPresenter for the list. Results come back through onScuess: a YInterestBean fills the
 * list, and a GlobalBean with code 0 stores the choice and moves on. The picked pid, name and crm
 * id are kept in fields between the item tap and the submit click. Failures go to onFaile or
 * loadFail, which swap the list container for a retry panel.
 */
package io.dcloud.youxue.activity.ylogin;

import android.content.Intent;
import android.text.TextUtils;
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

import com.google.gson.Gson;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.adapter.ymine.YInterestAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.mine.YInterestBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YInterestedActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.iv_interested_dong)
    ImageView dong;
    @BindView(R.id.rv_interested)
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
    @BindView(R.id.tv_interested_submit)
    TextView submit;
    @BindView(R.id.rl_u_interested_null)
    RelativeLayout ll;
    @BindView(R.id.rl_interested)
    RelativeLayout rl;


    private YLoginPresenter yLoginPresenter;
    /**
     * currentPid, currentPname and currentCrmId are set only by a tap on an item whose crmpid is
     * nonzero; until then they stay 0, null and 0.
     */
    private int currentPid;
    private String currentPname;
    private int currentCrmId;
    /**
     * Copied from the launching intent's "type" extra, or 0 when it is absent; 2 and 3 change what
     * initDU, submit and the success handler do.
     */
    private int type;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_interested;
    }

    @Override
    protected void initVU() {
        // The back control is hidden, so this screen cannot be left through im_back even though
        // onViewClicked handles that id.
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        netLin.setVisibility(View.GONE);


    }

    @Override
    protected void initDU() {
        type = getIntent().getIntExtra("type", 0);


        if (type == 2) {
            // Clears every stored key, including "token". The type-2 submit path never reads it.
            // The privacy consent given on the splash is kept (as LoginJumpUtill does).
            SharePreferentionUtil.getInstance(this).clear();
            SharePreferentionUtil.getInstance(this).putSP("yinsi", 1);
        }
        // The list arrives later in onScuess as a YInterestBean, or a failure arrives in onFaile.
        yLoginPresenter = new YLoginPresenter(this);                          //调用接口
        yLoginPresenter.intest();
        // Retry builds a new presenter, requests the list again and puts the panels back into the
        // list-visible state that onFaile and loadFail switch away from; both callbacks call
        // dismissLoading to end the loading shown here.
        retry.setOnClickListener(view ->

        {
            showLoading();
            netLin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            yLoginPresenter = new YLoginPresenter(this);                          //调用接口
            yLoginPresenter.intest();
        });
    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Only two result types are handled, a YInterestBean and a GlobalBean; any other object is
        // ignored after the loading view is dismissed.
        if (data instanceof YInterestBean) {

            YInterestBean bean = (YInterestBean) data;
            final int code = bean.getCode();
            final String msg = bean.getMsg();

            // A nonzero code only shows the server message, leaving the current list and panels as
            // they are.
            if (code == 0) {
                final List<YInterestBean.DataBean> beans = bean.getData();
                if (null != beans) {
                    // Each successful load, for example after a retry, builds a new adapter and
                    // layout manager that replace the previous list.
                    YInterestAdapter adapter = new YInterestAdapter(beans, YInterestedActivity.this, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(YInterestedActivity.this));
                    recyclerView.setAdapter(adapter);
                    //选择项目，并添加接口

                    adapter.setOnItemClickListener(new YInterestAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int pid, String pname, int crmpid) {
                            // A crmpid of 0 marks an item that cannot be chosen: the earlier
                            // selection fields are kept and submit is disabled.
                            if (crmpid != 0) {
                                //此项目可操作
                                currentPid = pid;
                                currentPname = pname;
                                currentCrmId = crmpid;

                                Log.e("tag", "OnItemClick: " + currentPname);
                                // Submit is enabled only when a non-empty "inte_pid" value is
                                // already stored; with nothing stored, a valid tap updates the
                                // fields but leaves the button unchanged.
                                String str = SharePreferentionUtil.getInstance(YInterestedActivity.this).getSP("inte_pid");
                                if (!TextUtils.isEmpty(str)) {
                                    submit.setText("选好了(1/1)");
                                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                                    submit.setEnabled(true);
                                }

                            } else {
                                //灰度项目
                                ToastUtil.showText(YInterestedActivity.this, "请选择其他项目");
                                submit.setText("选好了");
                                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                                submit.setEnabled(false);
                            }
                        }
                    });

                } else {

                  // Code 0 with no data list is treated the same as a load failure.
                  loadFail();
                }
            } else {
                ToastUtil.showText(YInterestedActivity.this, msg);
            }

        } else {
            if (data instanceof GlobalBean) {
                int code = ((GlobalBean) data).getCode();
                if (code == 0) {
                    // The choice is saved under the liketemp keys only after a code of 0; any
                    // other code does nothing, leaving the user on this screen.
                    SharePreferentionUtil.getInstance(this).putSP("liketempcrmpid", currentCrmId);
                    SharePreferentionUtil.getInstance(this).putSP("liketemppid", currentPid);
                    SharePreferentionUtil.getInstance(this).putSP("liketemppname", currentPname);
                    // Type 3 returns to the caller; every other type opens UHomeActivity and keeps
                    // this activity on the back stack.
                    if (type != 3) {
                        startActivity(new Intent(YInterestedActivity.this, UHomeActivity.class));
                    } else {
                        finish();
                    }

                }
            }
        }


    }


    @OnClick({R.id.im_back, R.id.net_lin, R.id.tv_interested_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_interested_submit:
                // Type 2 makes no network call: it passes pid and pname to registration and
                // finishes, and currentCrmId is not forwarded.
                if (type == 2) {
                    Intent intent = new Intent(YInterestedActivity.this, YRegisterActivity.class);
                    intent.putExtra("pid", currentPid);
                    intent.putExtra("pname", currentPname);
                    startActivity(intent);
                    finish();
                } else {
                    // Stores a JSON array holding one PListBean with the current id and name; it
                    // is written before the request, so it stays saved even if the upload fails.
                    UserDataBean.PListBean pListBean = new UserDataBean.PListBean();
                    List<UserDataBean.PListBean> list = new ArrayList<>();
                    pListBean.setId(currentPid);
                    pListBean.setName(currentPname);
                    list.add(pListBean);
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    SharePreferentionUtil.getInstance(this).putSP("like_list", json);

                    // The stored token goes out unchanged as the Authorization header, and
                    // like_pid is sent as a string, so pid 12 becomes "12".
                    String token = SharePreferentionUtil.getInstance(YInterestedActivity.this).getSP("token");
                    HashMap<String, Object> headersMap = new HashMap<>();
                    headersMap.put("Authorization", token);

                    Map<String, Object> likeMap = new HashMap<>();
                    likeMap.put("like_pid", currentPid + "");

                    if (yLoginPresenter != null) {
                        yLoginPresenter.up_like_pid(headersMap, likeMap);
                    }
                }
                break;
        }
    }


    @Override
    public void onFaile(String string) {

        Log.e("tag", "onFaile: " + string);
        dismissLoading();
        // A null textOne means the bound views have already been cleared, so a late callback only
        // dismisses loading and leaves the views alone.
        if (textOne == null) {
            return;
        } else {
            // Connectivity is checked at the moment of failure to choose between the no-network
            // message and the load-failure message.
            if (!NetUtil.isNetworkAvailable(this)) {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Matches the connected branch of onFaile but skips the null check and the connectivity test;
     * used when a successful response carries no list.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

}
