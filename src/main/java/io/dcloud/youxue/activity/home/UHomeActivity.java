/*
 * Hosts the app's bottom-tab home screen and, each time it resumes, runs a chain of server checks
 * that may open dialogs over it. Pages and tabs come from UTabDb and are joined through a
 * TabLayoutMediator, with a custom selection listener that recolours the tabs and moves the pager.
 * On resume the ContractPresenter fetches the user's agreement list. onScuess tells replies apart
 * by bean type, so an agreement reply either opens the signing dialog or leads to the
 * invoice-intention query, whose reply may open the invoice dialog. The signing dialog's views are
 * kept in fields so agreeSuccess and agreeFail can later switch it to the progress or failure
 * layout.
 */
package io.dcloud.youxue.activity.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.SigningH5Activity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.adapter.HomeFragmentAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.UpdateBean;
import io.dcloud.youxue.bean.mine.ContractBean;
import io.dcloud.youxue.bean.mine.GetInvoicePopBean;
import io.dcloud.youxue.bean.ycourse.ContractSignUrlBean;
import io.dcloud.youxue.fragment.ylivestreaming.YLiveForeshowFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.ContractPresenter;
import io.dcloud.youxue.presenter.main.MainFragmentPresenter;
import io.dcloud.youxue.service.UploadErrorRecordsService;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.UpdateAppUtill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements Contract.BaseView so both presenters hand every reply to onScuess, which dispatches
 * on the reply's class.
 */
public class UHomeActivity extends BaseActivity implements Contract.BaseView{
    @BindView(R.id.ll_home_container)
    LinearLayout container;
    @BindView(R.id.tb_home)
    TabLayout tbHome;
    @BindView(R.id.vp_home)
    ViewPager2 vpHome;
    private List<Fragment> fragmentList;
    private List<String> tabNameList;
    /**
     * Index of the tab the user last picked, written in the selection listener.
     */
    private int currentPostion = 0;
    private ContractPresenter agreementPresenter;
    /**
     * The signing dialog built most recently, or null before the first one. Each
     * getPopRatifyAnAccord call replaces it, so callers close the old one first through disMiss1.
     */
    private AlertDialog yiqianbaoDialogs;
    /**
     * These views belong to the latest signing dialog and are reused by agreeSuccess and
     * agreeFail, so those methods need getPopRatifyAnAccord to have run first.
     */
    private RelativeLayout pop_naneRl, pop_pswdRl, pop_succeed_rl, pop_fall_rl;
    private Button btnAgreement, btnRefresh;
    private TextView poptip1, poptip2, poptip3;

    private boolean bool1, bool2;
    /**
     * The invoice-intention dialog, kept so a later reply can see that it is still showing and so
     * onDestroy can close it.
     */
    private AlertDialog invoicePopupDialogs;
    private TextView pop_text;
    private TextView popTipText;
    private TextView popSucceedText;
    /**
     * True from onResume until onPause of this screen; it is static so other code can read it
     * without a reference to the activity.
     */
    public static boolean isForeground = false;

    @Override
    protected void initVU() {
        initTab();
        // The adapter takes the fragment list built by initTab, so initTab must run before this
        // line.
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(fragmentList, this);
        vpHome.setAdapter(adapter);
        vpHome.setOffscreenPageLimit(fragmentList.size());
        // The two false flags turn off auto refresh and smooth scrolling; the strategy gives each
        // tab a custom view from getTabView.
        TabLayoutMediator mediator = new TabLayoutMediator(tbHome, vpHome,
                false, false, new TabLayoutMediator.TabConfigurationStrategy(){
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(position));
            }
        });
        // Attaching rebuilds the tab row from the adapter and calls onConfigureTab for each
        // position, so the tabs added in initTab are replaced by fresh ones.
        mediator.attach();//一定要有这句话或setupWithViewPager
        // With swiping off, pages change only through the tab listener below or through
        // setCurrentItem.
        vpHome.setUserInputEnabled(false);//控制viewpager的滑动
        vpHome.setOffscreenPageLimit(4);
        //监听事件
        tbHome.clearOnTabSelectedListeners();
        // The clear call just above also removes the listener the mediator attached, so this
        // listener must move the pager itself.
        tbHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours all tabs for the new selection before the pager moves; setCurrentItem
                // with false jumps to the page without animation.
                updateTabs();
                currentPostion=tbHome.getSelectedTabPosition();
                vpHome.setCurrentItem(tbHome.getSelectedTabPosition(), false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both static references point at this instance until onDestroy clears them.
        Constants.Activity=UHomeActivity.this;
        ConfigUtil.activity=UHomeActivity.this;
    }

    @Override
    protected void initDU() {
        // The presenter must exist before getUserDatas or any dialog button can send a request.
        agreementPresenter = new ContractPresenter(this);
        startErrorRecordsUploadService();

        // The update reply comes back to onScuess as an UpdateBean.
        MainFragmentPresenter mainPresenter = new MainFragmentPresenter(this);
        mainPresenter.update();
        // Selects the tab that the launching intent asks for.
        initJump(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to an instance that is already running goes through the same tab
        // selection as the first launch.
        super.onNewIntent(intent);
        initJump(intent);
    }

    private void initJump(Intent intent) {
        // Maps the requested value to a tab index: 1 to 0, 2 to 1, 3 to 3 and 4 to 2, so an intent
        // with tab 4 selects index 2. A missing extra gives 0, which, like any other unlisted
        // value, leaves the selection unchanged.
        int posotion = intent.getIntExtra("tab", 0);
        if (posotion == 1) {
            tbHome.selectTab(tbHome.getTabAt(0));
        } else if (posotion == 2) {
            tbHome.selectTab(tbHome.getTabAt(1));
        } else if (posotion == 3) {
            tbHome.selectTab(tbHome.getTabAt(3));
        } else if (posotion == 4) {
            tbHome.selectTab(tbHome.getTabAt(2));
        }
    }


    /**
     * Starts UploadErrorRecordsService each time initDU runs; as a started service rather than a
     * bound one, it is not tied to this activity's lifetime.
     */
    public void startErrorRecordsUploadService(){
        startService(new Intent(this, UploadErrorRecordsService.class));
        Log.d("ApiRequestManager", "启动异常记录上传服务");
    }

    /**
     * Refreshes the live list only when the live page (index 2 in UTabDb) is showing. The fragment
     * manager lists the pages in the order they were created (the page opened first comes first),
     * so the live page is looked up by its type.
     */
    public void updateLive(){
        if(2==vpHome.getCurrentItem()){//当前item为直播tab
            try {
                // Every added YLiveForeshowFragment is refreshed. An exception from the lookup or
                // the refresh is printed and swallowed, so the caller keeps running.
                for (Fragment fragment : getAllFragments()) {
                    if (fragment instanceof YLiveForeshowFragment) {
                        ((YLiveForeshowFragment) fragment).updateLive();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前已经添加的所有Fragment
     * 注意：必须在Fragment初始化完成后再使用该方法
     */
    public List<Fragment> getAllFragments() {
        // A new list is built, so callers may change it without touching the fragment manager's
        // own list.
        List<Fragment> fragmentList = new ArrayList<>();

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // A null list from the manager gives an empty result.
        if (fragments == null) return fragmentList;
        for (Fragment fragment : fragments) {
            // Null entries and fragments that are no longer added are skipped.
            if (fragment != null && fragment.isAdded()) {
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume runs.
        isForeground = true;
        super.onResume();
        // Each return to this screen requests the agreement list again, so the signing or invoice
        // dialog can reappear after the user leaves and comes back.
        getUserDatas();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed so their windows do not outlive the activity.
        disMiss1(0);
        if (invoicePopupDialogs != null) {
            invoicePopupDialogs.dismiss();
        }
        // A static reference is cleared only while it still points at this instance, so a newer
        // instance that has already registered itself is not wiped.
        if (Constants.Activity == this) {
            Constants.Activity = null;
        }
        if (ConfigUtil.activity == this) {
            ConfigUtil.activity = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens a confirm dialog instead of leaving. Returning true consumes the key so the
        // default finish does not run, and only the positive button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog finalAlertDialog = new AlertDialog.Builder(this).setTitle(R.string.wenxintishi).setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog, which) -> finish())
                    .setNegativeButton(R.string.quxiao, null)
                    .create();
            // The button colours are set in onShow because AlertDialog.getButton returns null
            // until the dialog has been shown.
            finalAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    finalAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    finalAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            finalAlertDialog.show();
            return true;
        } else {
            Log.e("tag", "onKeyDown: ");
            // Every other key goes to the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the page list and the tab names from UTabDb in the same order, so tab i pairs with
     * fragment i; the icon arrays used later are indexed the same way.
     */
    private void initTab() {
        String[] tabsTxt = UTabDb.getTabsTxt();
        fragmentList = new ArrayList<>();
        tabNameList = new ArrayList<>();
        for (int i = 0; i < tabsTxt.length; i++) {
            // getFragments is called again on each pass, and element i is taken from that array.
            fragmentList.add(UTabDb.getFragments()[i]);
            tabNameList.add(tabsTxt[i]);
            tbHome.addTab(tbHome.newTab().setText(tabsTxt[i]).setCustomView(getTabView(i)));
        }
    }


    /**
     * Inflates a new footer_tabs view with no parent, so each call returns a detached view that a
     * tab can adopt.
     */
    private View getTabView(int currentPosition) {

        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        TextView textView = (TextView) view.findViewById(R.id.footer_tv);
        textView.setText(UTabDb.getTabsTxt()[currentPosition]);
        // Tab 0 gets the highlighted icon and the highlight text colour.
        if (currentPosition == 0) {//默认第一个tab高亮
            textView.setTextColor(Color.parseColor("#00c8b6"));
            ImageView img = (ImageView) view.findViewById(R.id.footer_iv);
            img.setImageResource(UTabDb.getTabsImgLight()[currentPosition]);
        } else {
            // Other tabs keep the layout's text colour and take the normal icon.
            ImageView img = (ImageView) view.findViewById(R.id.footer_iv);
            img.setImageResource(UTabDb.getTabsImg()[currentPosition]);
        }
        return view;
    }

    /**
     * Rewrites every tab's text colour and icon from the current selection, so only one tab is
     * highlighted after each change. Relies on every tab having the custom view that the mediator
     * set.
     */
    private void updateTabs() {
        if (tbHome == null) return;
        int count = tbHome.getTabCount();//底部tab选项卡个数
        for (int i = 0; i < count; i++) {
            View view = tbHome.getTabAt(i).getCustomView();
            ImageView img = (ImageView) view.findViewById(R.id.footer_iv);
            // The selected tab gets the highlight colour and light icon, and the rest get grey
            // with the normal icon. With four tabs, selecting index 2 lights index 2 and resets 0,
            // 1 and 3.
            if (i == tbHome.getSelectedTabPosition()) {//如果点击了某个item
                //1.变换字体颜色
                TextView textView = (TextView) view.findViewById(R.id.footer_tv);
                textView.setTextColor(Color.parseColor("#00c8b6"));//高亮颜色
                //2.变换ICON
                img.setImageResource(UTabDb.getTabsImgLight()[i]);//高亮状态的icon
            } else {
                //1.变换字体颜色
                TextView textView = (TextView) view.findViewById(R.id.footer_tv);
                textView.setTextColor(Color.parseColor("#9E9FA9"));//灰色
                //2.变换ICON
                img.setImageResource(UTabDb.getTabsImg()[i]);//恢复为正常状态的icon
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onScuess(Object values) {
        // Replies are told apart by class, and each branch handles one kind of request sent from
        // this screen.
        if (values instanceof UpdateBean) {
            UpdateBean updateBean = (UpdateBean) values;
            UpdateBean.InfoBean infoBean = updateBean.getData();
            // An update is offered only when the reply code is 0 and the reply carries data.
            if (updateBean.getCode() == 0) {
                if (infoBean != null) {
                    UpdateAppUtill.getInstance().uploadInfo(this, infoBean, true);
                }
            }
        } else if (values instanceof ContractBean) {//签署协议
            ContractBean contractBean = (ContractBean) values;
            if (contractBean.getCode() == 0) {
                // Unsigned agreements have sign state 1 and in-progress ones have state 5; entries
                // in any other state are not counted.
                List<ContractBean.DataList> lists = contractBean.getData().getList();
                if (lists != null && lists.size() > 0) {
                    String name = "";
                    String phone = "";
                    String url = "";
                    int itemCount = 0;
                    int urlCount = 0;
                    // name and phone keep the last non-empty value from any counted entry, and url
                    // keeps the last non-empty sign URL of an in-progress entry. For states 1, 5,
                    // 1, 3 this gives itemCount 2 and urlCount 1.
                    for (int i = 0; i < lists.size(); i++) {
                        String userName = lists.get(i).getUser_name();
                        String userPhone = lists.get(i).getUser_phone();
                        String signUrl = lists.get(i).getSign_url();
                        if (lists.get(i).getSign_state() == 1) {//未签署
                            itemCount++;
                            if (userName != null && userName.length() > 0) {
                                name = lists.get(i).getUser_name();
                            }
                            if (userPhone != null && userPhone.length() > 0) {
                                phone = lists.get(i).getUser_phone();
                            }
                        } else if (lists.get(i).getSign_state() == 5) {//签署中
                            urlCount++;
                            if (userName != null && userName.length() > 0) {
                                name = lists.get(i).getUser_name();
                            }
                            if (userPhone != null && userPhone.length() > 0) {
                                phone = lists.get(i).getUser_phone();
                            }

                            if (signUrl != null && signUrl.length() > 0) {
                                url = lists.get(i).getSign_url();
                            }
                        }
                    }
                    // If either count is above zero, the old dialog is closed and a new signing
                    // dialog opens. Otherwise the old dialog is closed and the flow moves on to
                    // the invoice check.
                    if (itemCount > 0 || urlCount > 0) {
                        disMiss1(1);
                        getPopRatifyAnAccord(itemCount, name, phone, urlCount, url);
                    } else {
                        disMiss1(1);
                        getUserInvoiceIntention();
                    }
                } else {
                    // An empty or null list moves on to the invoice check without closing the
                    // signing dialog.
                    getUserInvoiceIntention();
                }
            } else {
                // A non-zero reply code is handled the same way.
                getUserInvoiceIntention();
            }
        } else if (values instanceof ContractSignUrlBean) {//立即签署跳转链接
            // Closes the loading view shown when the sign button sent this request.
            dismissLoading1();
            ContractSignUrlBean contractSignUrlBean = (ContractSignUrlBean) values;
            if (contractSignUrlBean.getCode() == 0) {
                String url = contractSignUrlBean.getData();

                // A code of 0 carries the signing page URL, which SigningH5Activity receives as
                // the url extra.
                Intent intent3 = new Intent(UHomeActivity.this, SigningH5Activity.class);
                intent3.putExtra("url", url);
                startActivity(intent3);

            } else {
                // Any other code switches the open signing dialog to its failure layout and shows
                // the server message.
                agreeFail(contractSignUrlBean.getMsg());
            }

        } else if (values instanceof GetInvoicePopBean) {//获取当前用户是否有发票但是没提交开票信息
            GetInvoicePopBean getInvoicePopBean = (GetInvoicePopBean) values;
            // The invoice dialog opens only when the code is 0 and the data flag is true.
            if (getInvoicePopBean.getCode() == 0) {//true 显示弹窗
                if (getInvoicePopBean.isData()) {
                    getPopInvoiceIntention();
                }
            }
        }
    }


    @Override
    public void onFaile(String values) {
    }


    public void getPopInvoiceIntention() {//开票意向弹框
        // Returns early while an invoice dialog is showing, so repeated replies do not stack
        // dialogs.
        if (invoicePopupDialogs != null && invoicePopupDialogs.isShowing()) return;
        View v = LayoutInflater.from(this).inflate(R.layout.pop_invoice_diaglog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setView(v);
        // The dialog cannot be cancelled, so Back and taps outside it do not close it; only the
        // two buttons do.
        dialog.setCancelable(false);
        invoicePopupDialogs = dialog.create();
        final AlertDialog dialogs = invoicePopupDialogs;
        TextView tv_pop_diaglog_yes = (TextView) v.findViewById(R.id.tv_pop_diaglog_yes);
        TextView tv_pop_diaglog_no = (TextView) v.findViewById(R.id.tv_pop_diaglog_no);
        TextView tv_pop_diaglog_title = (TextView) v.findViewById(R.id.tv_pop_diaglog_title);

        // Yes records intention 1, opens PendingInvoiceActivity and closes the dialog; no records
        // intention 2 and closes it.
        tv_pop_diaglog_yes.setOnClickListener(v12 -> {
            setUserInvoiceGo(true);
            Intent intent1 = new Intent(UHomeActivity.this, PendingInvoiceActivity.class);
            startActivity(intent1);
            dialogs.dismiss();
        });

        tv_pop_diaglog_no.setOnClickListener(v1 -> {
            setUserInvoiceGo(false);
            dialogs.dismiss();
        });
        dialogs.show();
        // The window background is made transparent after the dialog is shown.
        dialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Builds and shows the bottom signing dialog. signCount is the number of unsigned agreements,
     * urlCount the number in progress, and signUrl the page of the last in-progress one; name and
     * phone pre-fill the input fields.
     */
    public void getPopRatifyAnAccord(int signCount, String sign_name, String sign_phone, int urlCount, String signUrl) {//弹出签署协议弹窗
        View views = LayoutInflater.from(this).inflate(R.layout.pop_ratify_an_accord, null);
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog1.setView(views);
        dialog1.setCancelable(false);
        // The new dialog replaces the field, so the previous one must already be closed, as
        // onScuess does with disMiss1.
        yiqianbaoDialogs = dialog1.create();
        btnAgreement = views.findViewById(R.id.pop_btn);
        btnRefresh = views.findViewById(R.id.pop_btn_refresh);
        pop_naneRl = views.findViewById(R.id.pop_naneRl);
        pop_pswdRl = views.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = views.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = views.findViewById(R.id.pop_fall_Rl);
        pop_text = views.findViewById(R.id.pop_text);
        ImageView pop_imgBtn = views.findViewById(R.id.pop_imgBtn);
        ImageView pop_eliminate_img = views.findViewById(R.id.pop_eliminate_img);
        ImageView pop_sf_eliminate = views.findViewById(R.id.pop_sf_eliminate);
        TextView pop_fall_text = views.findViewById(R.id.pop_fall_text);
        poptip1 = views.findViewById(R.id.tv_ratify_an_accord_tip1);
        poptip2 = views.findViewById(R.id.tv_ratify_an_accord_tip2);
        poptip3 = views.findViewById(R.id.tv_ratify_an_accord_tip3);
        EditText pop_name_ed = views.findViewById(R.id.pop_name_ed);
        EditText pop_ed = views.findViewById(R.id.pop_ed);

        // The dialog starts in the input layout with all three tips shown and the refresh button
        // hidden; agreeSuccess and agreeFail change this later.
        poptip1.setVisibility(View.VISIBLE);
        poptip2.setVisibility(View.VISIBLE);
        poptip3.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        popTipText = views.findViewById(R.id.tv_pop_accord_tip);
        popSucceedText = views.findViewById(R.id.pop_succeed_text);
        pop_text.setText("签署协议");

        pop_name_ed.setText(sign_name);
        pop_ed.setText(sign_phone);
        //客服电话可点击拨打
        SpannableStringBuilder builder = new SpannableStringBuilder("请拨打" + Constants.PHONES);
        // The prefix before the number is three characters long, so both spans run from index 3 to
        // the end and cover only the phone number.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new CallTextClick(), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setText(builder);
        // Sets the tap highlight colour to white.
        pop_fall_text.setHighlightColor(ContextCompat.getColor(this, R.color.white));

        //姓名edittext
        pop_eliminate_img.setOnClickListener(new View.OnClickListener() {//清空全部文字
            @Override
            public void onClick(View view) {
                pop_name_ed.setText("");
            }
        });
        //手机号edittext
        pop_sf_eliminate.setOnClickListener(new View.OnClickListener() {//清空全部文字
            @Override
            public void onClick(View view) {
                pop_ed.setText("");
            }
        });
        //edit失去焦点时，撤销清除文字图标,获取焦点显示清除文字图标
        pop_name_ed.setOnFocusChangeListener((v, hasFocus) -> {
            // Only the name field shows and hides its clear icon as focus changes.
            if (hasFocus) {
                pop_eliminate_img.setVisibility(View.VISIBLE);
            } else {
                pop_eliminate_img.setVisibility(View.GONE);
            }
        });

        // When online this requests the agreement list again. In every case the dialog is closed,
        // and the new reply may open a fresh one.
        pop_imgBtn.setOnClickListener(view -> {
            int netWorkStart = NetTwoUtil.getNetWorkStart(UHomeActivity.this);
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                ToastUtil.showText(this, "网络不可用，请检查网络");
            } else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE) {
                getUserDatas();
            }
            disMiss1(1);
        });


        // With any in-progress agreement the dialog goes straight to the progress layout. For
        // signCount 2 and urlCount 1 the text reads 您还有2份协议需要签署和1份协议正在签署中.
        if (urlCount > 0) {
            //展示签署中的协议，可跳转签署界面H5
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("您还有");
            if (signCount > 0) {
                spannableStringBuilder.append(signCount + "份协议需要签署");
            }
            if (urlCount > 0) {
                if (signCount > 0) {
                    spannableStringBuilder.append("和" + urlCount + "份协议正在签署中");
                } else {
                    spannableStringBuilder.append(urlCount + "份正在签署中");
                }
            }
            // signUrl comes from the last in-progress entry; agreeSuccess opens it in
            // SigningH5Activity.
            agreeSuccess(spannableStringBuilder.toString(), signUrl);
        } else {
            //展示 按钮可点击
            btnAgreement.setText("去签署");
            // With only unsigned agreements, the button requests a signing URL.
            btnAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int netWorkStart = NetTwoUtil.getNetWorkStart(UHomeActivity.this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                        ToastUtil.showText(UHomeActivity.this, "网络不可用，请检查网络");
                    } else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE) {
                        // A name shorter than two characters is rejected before any request is
                        // sent.
                        if (pop_name_ed.getText().toString().length() < 2) {
                            Toast.makeText(UHomeActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("user_name", pop_name_ed.getText().toString());
                        // The phone sent is the value passed into this method, not the text of the
                        // phone field.
                        map.put("user_phone", sign_phone);
                        // A loading view covers the dialog until the ContractSignUrlBean reply
                        // reaches onScuess.
                        showLoading1(yiqianbaoDialogs.getWindow().getDecorView());
                        agreementPresenter.agreementSignUrl(returnToken(UHomeActivity.this), map);
                    }
                }
            });
        }

        // These window settings are applied only when this call shows the dialog: bottom gravity,
        // the pop_shop_anim animation, no padding, full width and content height.
        if (!yiqianbaoDialogs.isShowing()) {
            yiqianbaoDialogs.show();
            Window mWindow = yiqianbaoDialogs.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.pop_shop_anim);
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            //设置宽度铺满屏幕
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
            yiqianbaoDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);//设置弹出框的背景
            yiqianbaoDialogs.getWindow().setBackgroundDrawable(null);
        }
        // This line runs on every call, so the dialog always ends with a transparent window
        // background.
        Objects.requireNonNull(yiqianbaoDialogs.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);//设置弹出框的背景透明
    }


    /**
     * Click handler for the phone-number span. It opens the dialler with Constants.PHONES, and any
     * failure to start it is printed and ignored.
     */
    private class CallTextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONES));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Not calling super leaves the paint unchanged, so the span has no underline or link
         * colour; its colour comes from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不显示下划线
        }
    }

    /**
     * Switches the signing dialog to its progress layout, hiding the input rows and showing the
     * success row and the refresh button. Needs the views built by getPopRatifyAnAccord.
     */
    public void agreeSuccess(String textContent, final String signUrl) {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        poptip1.setVisibility(View.GONE);
        poptip3.setVisibility(View.GONE);
        poptip2.setVisibility(View.VISIBLE);
        poptip2.setText("提示错误或长时间签署不成功请联系学管师");
        popSucceedText.setText(textContent);
        btnRefresh.setVisibility(View.VISIBLE);
        btnAgreement.setText("查看合同进度");
        // When online, the button opens SigningH5Activity with the signUrl captured here.
        btnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(UHomeActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    ToastUtil.showText(UHomeActivity.this, "网络不可用，请检查网络");
                } else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE) {
                    Log.e("TAG", "onClick: 111111111");
                    Intent intent3 = new Intent(UHomeActivity.this, SigningH5Activity.class);
                    intent3.putExtra("url", signUrl);
                    startActivity(intent3);
                }
            }
        });
        // Refresh requests the agreement list again. Its reply closes this dialog and builds a new
        // one if anything is still pending.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(UHomeActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    ToastUtil.showText(UHomeActivity.this, "网络不可用，请检查网络");
                } else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE) {
                    Log.e("TAG", "onClick: 22222222222");
                    getUserDatas();
                }
            }
        });
    }

    /**
     * Sends the phone saved under the key phone, together with the token; the reply comes back to
     * onScuess as a ContractBean.
     */
    public void getUserDatas() {//获取待办协议列表
        String userPhone = SharePreferentionUtil.getInstance(this).getSP("phone");
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", userPhone);

        agreementPresenter.agreementList(returnToken(this), map);
    }

    /**
     * The reply comes back to onScuess as a GetInvoicePopBean.
     */
    public void getUserInvoiceIntention() {
        agreementPresenter.getUserInvoiceIntention(returnToken(this));
    }

    /**
     * Records the user's answer from the invoice dialog.
     */
    public void setUserInvoiceGo(boolean bool) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", bool ? 1 : 2);//值为1时表示有去意向，值为2时表示没有去意向
        agreementPresenter.setUserInvoiceIntention(returnToken(this), map);
    }

    /**
     * Switches the signing dialog to its failure layout, showing msg and turning the main button
     * into a dial button for Constants.PHONES.
     */
    public void agreeFail(String msg) {
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        poptip1.setVisibility(View.GONE);
        poptip3.setVisibility(View.GONE);
        poptip2.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        pop_text.setText("请求失败");
        btnAgreement.setText("拨打电话联系客服");
        popTipText.setText(msg);
        btnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONES));
                // A device with no dialler throws ActivityNotFoundException, which is printed and
                // ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the current signing dialog if one has been built; the field keeps its reference.
     */
    public void disMiss1(int i) {
        if (yiqianbaoDialogs != null) {//代办协议
            yiqianbaoDialogs.dismiss();
        }
    }

}
