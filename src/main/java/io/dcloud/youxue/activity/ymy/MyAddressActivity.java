/*
 * Shows the user's shipping addresses, fetched from the server on every resume, and switches
 * between a list, an empty-state panel and an error panel with a retry button. getAddress sends
 * the stored token through YAddressPresenter, which reports back through the Contract.BaseView
 * callbacks onScuess and onFaile. onScuess fills the RecyclerView or shows the empty panel, and
 * onFaile hands off to errorData, which rewords the shared panel and relabels the submit button as
 * retry. onViewClicked reads that label to decide between reloading and opening
 * EditAddressActivity.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YAddressListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YAddressListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAddressPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity implements Contract.BaseView {

  @BindView(R.id.im_back) RelativeLayout imBack;
  @BindView(R.id.toolbar_titles) TextView toolbarTitles;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_right_test) TextView toolbarRightTest;
  @BindView(R.id.recy_address) RecyclerView recyAddress;
  @BindView(R.id.im_add) ImageView imAdd;
  @BindView(R.id.tv_my_address_text) TextView text;
  @BindView(R.id.tv_my_address_submit) TextView submit;
  @BindView(R.id.no_address_re) RelativeLayout noAddressRe;
  @BindView(R.id.texttwo) TextView texttwo;

  /**
   * Nothing is loaded here; fetching is left to onResume so the list also refreshes after
   * returning from the edit screen.
   */
  @Override protected void initDU() {
  }

  @Override protected void initVU() {
    toolbarTitle.setText("地址管理");
    toolbarRightTest.setVisibility(View.VISIBLE);
    toolbarRightTest.setText("添加地址");
  }

  /**
   * Runs after creation and again whenever the user comes back from EditAddressActivity, so added
   * or edited addresses appear without a manual refresh.
   */
  @Override protected void onResume() {
    super.onResume();
    getAddress();
  }

  @Override public int getActivityLayoutId() {
    return R.layout.activity_my_address;
  }

  /**
   * Builds a new presenter on every call and sends the saved token under the Authorization key;
   * the result arrives later through onScuess or onFaile.
   */
  public void getAddress() {
    String token = SharePreferentionUtil.getInstance(this).getSP("token");
    YAddressPresenter presenter = new YAddressPresenter(this);
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("Authorization", token);
    presenter.getAddress(map);
  }

  @OnClick({ R.id.im_back, R.id.tv_my_address_submit, R.id.toolbar_right_test }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.toolbar_right_test:
        goTo(EditAddressActivity.class);
        break;
      case R.id.tv_my_address_submit:
        // The button text doubles as state: errorData sets the retry label and a successful load
        // replaces it. The same button therefore either reloads the list or opens the add screen.
        if (submit.getText().equals("重试")) {
          // This showLoading is balanced by the dismissLoading at the top of both onScuess and
          // onFaile.
          showLoading();
          getAddress();
        } else {
          goTo(EditAddressActivity.class);
        }
        break;
    }
  }

  /**
   * A response of any other type only dismisses the loading indicator.
   */
  @Override public void onScuess(Object beans) {
    dismissLoading();
    if (beans instanceof YAddressListBean) {
      YAddressListBean listBean = (YAddressListBean) beans;
      int code = listBean.getCode();
      String msg = listBean.getMsg();
      // Stops here if the views have already been cleared by unbind, as when the response arrives
      // after the screen is gone.
      if (submit == null) return;
      // Only code 0 counts as success. For any other code the server message is shown and the list
      // and empty views keep their state, so an earlier failure keeps its retry button.
      if (code == 0) {
        // These resets undo errorData's retry wording, icon and second text line, so a success
        // after a failure restores the normal empty-state look.
        submit.setText("添加收货地址");
        text.setText("还没有收货地址，快去添加吧!");
        texttwo.setVisibility(View.INVISIBLE);
        List<YAddressListBean.DataBean> data = listBean.getData();
        Log.e("tag", "onScuess: " + data);
        imAdd.setBackground(getResources().getDrawable(R.mipmap.u_no_address));
        if (data != null) {
          //有地址数据是直接展示数据
          if (data.size() > 0) {
            // Each successful load installs a new adapter and layout manager, replacing the
            // previous list entirely.
            YAddressListAdapter addressListAdapter = new YAddressListAdapter(this, data);
            recyAddress.setLayoutManager(new LinearLayoutManager(this));
            recyAddress.setAdapter(addressListAdapter);
            addressListAdapter.setOnItemClickListener(new YAddressListAdapter.OnItemClickListener() {
              @Override public void OnItemClick(View view, int position) {
                YAddressListBean.DataBean dataBean = data.get(position);
                Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                // A tapped row opens the editor with that DataBean under databean and type 1,
                // while both add-address paths open it with no extras.
                intent.putExtra("databean", dataBean);
                intent.putExtra("type", 1);
                startActivity(intent);
              }
            });
            noAddressRe.setVisibility(View.GONE);
            recyAddress.setVisibility(View.VISIBLE);
          } else {//没有地址展示空页面
            recyAddress.setVisibility(View.GONE);
            noAddressRe.setVisibility(View.VISIBLE);
          }
        } else {
          // A null list is treated like an empty one and shows the same no-address panel.
          noAddressRe.setVisibility(View.VISIBLE);
          recyAddress.setVisibility(View.GONE);
        }
      } else {
        ToastUtil.showText(this, msg);
      }
    }
  }

  @Override public void onFaile(String s) {
    dismissLoading();
    errorData();
  }

  /**
   * Both branches end in the same layout: list hidden, panel, second line and button visible, and
   * the button labelled retry. Only the icon and the two texts depend on whether NetUtil reports
   * an available network.
   */
  public void errorData() {
    if (!NetUtil.isNetworkAvailable(this)) {
      text.setText("您的网络好像出现了点问题");
      texttwo.setText("点击按钮再试一下吧!");
      imAdd.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
    } else {
      imAdd.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
      text.setText("数据加载失败");
      texttwo.setText("请点击重试");
    }
    submit.setText("重试");
    texttwo.setVisibility(View.VISIBLE);
    submit.setVisibility(View.VISIBLE);
    noAddressRe.setVisibility(View.VISIBLE);
    recyAddress.setVisibility(View.GONE);
  }
}
