/*
 * Shows the student's assigned study manager (学管师), or an empty or error panel when there is none
 * or loading fails. initDU sets the title, saves the zixun text, starts the request and fills the
 * phone label. getData sends the stored token to MyTeacherPresenter, which answers through
 * onScuess or onFaile. onScuess fills either a one-item RecyclerView or the kong panel, while
 * onFaile switches that panel to a retry state through errorData. Clicks arrive at onViewClicked,
 * where retry repeats the request behind a loading indicator.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YTeacherAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.MyTeacherPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeacherActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_kong)
    ImageView imgKong;
    @BindView(R.id.class_teacher)
    TextView classTeacher;
    @BindView(R.id.zixun)
    TextView zixun;
    @BindView(R.id.kong)
    RelativeLayout kong;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.rv_my_teacher)
    RecyclerView recy;
    @BindView(R.id.tv_my_teacher_retry)
    TextView retry;
    @BindView(R.id.ll_my_teacher)
    LinearLayout lin;
    @BindView(R.id.go_evalute)
    TextView go_evalute;
    private MyTeacherPresenter myTeacherPresenter;
    private int isLater=0;
    /**
     * Original text of the zixun view, saved before any request. errorData overwrites that view's
     * text, and a later successful load with is_stu other than "1" puts this text back.
     */
    private CharSequence zixunText;

    @Override
    protected void initVU() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()//透明导航栏
                .fitsSystemWindows(true)  //设置fitsSystemWindows
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dataSelect)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initDU() {
        toolbarTitle.setText("专属学管师");
        zixunText = zixun.getText();
        getData();
        phones.setText(Constants.PHONES);

    }

    /**
     * Each call builds a new presenter for this activity and posts a map whose only entry is the
     * saved token under "Authorization".
     */
    public void getData() {
        myTeacherPresenter = new MyTeacherPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Authorization",token);
        myTeacherPresenter.postCode(map);
    }


    /**
     * Puts tt on the system clipboard as plain text labelled "Label" and confirms with a toast.
     */
    public void copytext(String tt) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", tt);
        cm.setPrimaryClip(clipData);
        ToastUtil.showText(this, "复制成功");
    }

    @OnClick({R.id.im_back, R.id.phones, R.id.tv_my_teacher_retry, R.id.go_evalute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.phones:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. If no app handles it, the exception is printed and the tap has no other
                // effect.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONES));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_my_teacher_retry:
                // The indicator shown here is dismissed by whichever of onScuess or onFaile
                // answers the new request.
                showLoading();
                getData();
                break;

        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof YTeacherBean) {
            YTeacherBean teacherBean = (YTeacherBean) o;
            int code = teacherBean.getCode();
            String is_stu = SharePreferentionUtil.getInstance(this).getSP("is_stu");
            // Once the views are unbound, imgKong is null, so a response arriving after the screen
            // is gone stops here instead of touching cleared fields.
            if(imgKong==null)
                return;
            // Only code 0 sets the empty-panel text and decides between the list and the empty
            // panel; any other code leaves the panel as it was, so a failure keeps its retry.
            if (code == 0) {
                imgKong.setBackground(getResources().getDrawable(R.mipmap.u_no_elc_tea));
                retry.setVisibility(View.GONE);
                // Only the exact value "1" takes this branch, which also hides the zixun and phones
                // views. Any other value restores the zixun text and shows the phones view.
                if (is_stu.equals("1")) {
                    imgKong.setBackgroundResource(R.mipmap.u_no_ban);
                    classTeacher.setText("学管师正在快马加鞭的赶来!");
                    zixun.setVisibility(View.GONE);
                    phones.setVisibility(View.GONE);
                } else {
                    imgKong.setBackgroundResource(R.mipmap.u_no_elc_tea);
                    classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
                    zixun.setText(zixunText);
                    phones.setVisibility(View.VISIBLE);
                }

               // The response carries at most one teacher, which is wrapped in a one-element list
               // because the adapter takes a list. For example, a non-null teacher gives a list of
               // size 1 and hides the kong panel.
               YTeacherBean.ListBean teacher = teacherBean.getData();

                if (teacher != null) {
                    kong.setVisibility(View.GONE);
                    recy.setVisibility(View.VISIBLE);
                    List<YTeacherBean.ListBean> list=new ArrayList<>();
                    list.add(teacher);
                    YTeacherAdapter teacherAdapter = new YTeacherAdapter(MyTeacherActivity.this, list);
                    recy.setLayoutManager(new LinearLayoutManager(MyTeacherActivity.this));
                    recy.setAdapter(teacherAdapter);
                    go_evalute.setVisibility(View.GONE);
                } else {
                    kong.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                    go_evalute.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses the message by connectivity: with no network it shows the no-network image and
     * texts, otherwise the load-failed ones. In both cases it shows retry and the kong panel and
     * hides the list and the phone label.
     */
    public void errorData(){
        if(imgKong==null)
            return;
        if(!NetUtil.isNetworkAvailable(this)){
            classTeacher.setText("您的网络好像出现了点问题");
            zixun.setText("点击按钮再试一下吧!");
            imgKong.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        }else {
            imgKong.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            classTeacher.setText("数据加载失败");
            zixun.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        phones.setVisibility(View.GONE);
        recy.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String info) {
        dismissLoading();
        errorData();
    }


    @Override
    public int getActivityLayoutId() {
        // Every @BindView id above is bound as required, so this layout must contain all of them.
        return R.layout.activity_my_teacher;
    }

}
