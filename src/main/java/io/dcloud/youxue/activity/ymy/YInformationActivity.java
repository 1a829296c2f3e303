/*
 * Shows the user's message center: a list of message categories plus a banner that asks the user
 * to turn on notifications. Loading happens in onResume, not initDU, so the list is fetched again
 * each time the screen comes back to the front, including after the settings screen or a category
 * screen. getData sends the stored token to a new YInformationPresenter, which answers through
 * onScuess or onFaile. Success builds the category list, and tapping an item opens
 * YInformationListActivity with the item's id as "type" and its name as "title". The banner's open
 * button leads to the system app details page, and its close icon hides the banner.
 */
package io.dcloud.youxue.activity.ymy;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YInformationAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YInformationBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YInformationPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/***
 * 用户个人中心 消息中心
 */
public class YInformationActivity extends BaseActivity implements Contract.BaseView{
    private List<YInformationBean> list;
    /**
     * Rebuilt on each successful load and given a new item click listener each time.
     */
    private YInformationAdapter yInformationAdapter;

    @BindView(R.id.rv_information)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.rl_information)
    RelativeLayout collectCourseFragment;

    @BindView(R.id.foot_information)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.srl_information)
    SmartRefreshLayout collectCourseRefreshLayout;

    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;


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
     * Replaced with a new presenter on every call to getData.
     */
    private YInformationPresenter yInformationPresenter;

    /**
     * Sets the placeholder to its empty state ahead of time, so the no-data case later only has to
     * change visibility.
     */
    @Override
    protected void initVU() {

        toolbarTitle.setText("消息中心");

        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_information_null_img);

    }

    /**
     * Left empty because onResume, which follows creation, already starts the first load.
     */
    @Override
    protected void initDU() {
    }
    /**
     * Builds a header map whose Authorization value is the token stored under key "token" and
     * hands it to the presenter.
     */
    public void getData() {
        yInformationPresenter = new YInformationPresenter(this);
        SharePreferentionUtil sharePreferentionUtil = SharePreferentionUtil.getInstance(this);
        String token = sharePreferentionUtil.getSP("token");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Authorization", token);
        yInformationPresenter.starts(hashMap);
    }




    @OnClick({R.id.im_back, R.id.retry, R.id.open, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // The loading dialog is closed again at the start of onScuess or onFaile.
                showLoading();
                getData();
                break;
            case R.id.open:
                toSetting();
                break;
            case R.id.img_close:
                // Once hidden, the banner stays hidden for this screen's life, because onResume
                // only ever hides it.
                reNoti.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * true    已开启 false  未开启
     */
    public static boolean isNotificationEnabled(Context context) {
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            //通过反射调用 AppOpsManager.checkOpNoThrow
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored and the result is
                // the operation's code.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is only ever hidden here. If notifications are off, it keeps whatever
        // visibility it already had.
        if (isNotificationEnabled(this)) {
            reNoti.setVisibility(View.GONE);
        }
        // Reloads on every resume, so returning from the settings page or a category list
        // refreshes the categories.
        getData();
    }

    /**
     * Opens the system page for this app so the user can change its notification setting. The
     * NEW_TASK flag is added before the version check.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        //直接跳转到“应用详情”
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int SDK_INT = Build.VERSION.SDK_INT;
        // On GINGERBREAD and newer, the app details action is used with a package URI. FROYO and
        // older fall back to the installed app details component, with the package name passed as
        // an extra. These two ranges cover every version, so one branch always runs.
        if (SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (textOne == null)
            return;
        if (data instanceof YInformationBean) {
            YInformationBean yInformationBean = (YInformationBean) data;
           String msg = yInformationBean.getMsg();
            int code = yInformationBean.getCode();
            // Only code 0 rebuilds the list. Other codes show the server message as a toast and
            // leave any failure text and retry of an earlier errorData.
            if (code == 0) {
                // The placeholder is reset to the empty state, which replaces any failure text left
                // by an earlier errorData.
                retry.setVisibility(View.GONE);
                textOne.setText("空空如也");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_information_null_img));
                // This local list shadows the field of the same name, and the click listener reads
                // its positions from this local list.
                List<YInformationBean.DataBean> list =yInformationBean.getData();
                if (list!=null && list.size()>0){
                    YInformationActivity.this.yInformationAdapter = new YInformationAdapter(list,YInformationActivity.this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(YInformationActivity.this));
                    collectCourseRecyclerView.setAdapter(yInformationAdapter);
                    //列表点击
                    yInformationAdapter.setOnItemClickListener(
                            new YInformationAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(View view, int pos) {
                                    //传入type和title打开对应的消息列表
                                    int id = list.get(pos).getId();
                                    Intent intent = new Intent(YInformationActivity.this, YInformationListActivity.class);
                                    intent.putExtra("type", id);
                                    intent.putExtra("title",list.get(pos).getName());
                                    startActivity(intent);
                                }
                            }
                    );
                    // The list's container is shown only when there are items.
                    collectCourseFragment.setVisibility(View.VISIBLE);
                }else {
                    // With no items, the container is hidden and the placeholder goes back to the
                    // empty message with its second line hidden.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(YInformationActivity.this,msg);
            }
        }
    }

    /**
     * Picks a no-network message when no network is available, and otherwise a load-failure
     * message, each with its own image.
     */
    public void errorData() {
        if (textOne == null)
            return;
        Log.e("tag", "errorData: " );
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The second line is made visible again because initVU or an earlier empty reply may have
        // hidden it.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Hides the list container so only the error placeholder is on screen.
        collectCourseFragment.setVisibility(View.GONE);

    }

    @Override
    public void onFaile(String msg) {
        // The presenter's failure message is not shown, because errorData chooses its own text.
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_information;
    }
}
