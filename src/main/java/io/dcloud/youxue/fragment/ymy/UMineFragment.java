/*
 * Builds the personal tab. On each resume it reads the stored name, phone, avatar path and email
 * through SharePreferentionUtil, shows a possibly masked name and the avatar, and sets a
 * transparent status bar while the fragment is visible. onViewClicked maps each tapped row to a
 * screen, passes the cached profile values to UpdateInfoActivity and opens the scanner only when
 * three runtime permissions are granted. The help row opens a bottom popup whose two phone labels
 * open the dialer, and the activity window is dimmed while the popup shows and restored when it is
 * dismissed.
 */
package io.dcloud.youxue.fragment.ymy;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ymy.MyAddressActivity;
import io.dcloud.youxue.activity.ymy.MyOnlineAnswerActivity;
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.activity.ymy.UContractActivity;
import io.dcloud.youxue.activity.ymy.UpdateInfoActivity;
import io.dcloud.youxue.activity.ymy.YCollActivity;
import io.dcloud.youxue.activity.ymy.YInformationActivity;
import io.dcloud.youxue.activity.ymy.YOrderActivity;
import io.dcloud.youxue.activity.ymy.YSettingtsActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAskQuestionPresenter;
import io.dcloud.youxue.util.GlideUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.AuthorityDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UMineFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.red_img)
    ImageView redImg;
    @BindView(R.id.red_imgonline)
    ImageView redImgonline;
    @BindView(R.id.information)
    ImageView information;
    @BindView(R.id.top_lin)
    LinearLayout topLin;
    @BindView(R.id.iv_mine_head)
    ImageView head;
    @BindView(R.id.tv_dl_mine_name)
    TextView name;
    @BindView(R.id.information_lin)
    LinearLayout informationLin;
    @BindView(R.id.teacher_lin)
    LinearLayout teacherLin;
    @BindView(R.id.coll_lin)
    LinearLayout collLin;
    @BindView(R.id.relation_lin)
    LinearLayout relationLin;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.address_lin)
    LinearLayout addressLin;
    @BindView(R.id.scan_lin)
    LinearLayout scanLin;
    @BindView(R.id.set_lin)
    LinearLayout setLin;
    @BindView(R.id.online_lin)
    LinearLayout onlineLin;
    @BindView(R.id.cont_attendance)
    TextView contAttendance;
    @BindView(R.id.cum_attendance)
    TextView cumAttendance;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.study_lin)
    LinearLayout studyLin;
    @BindView(R.id.order_lin)
    LinearLayout orderLin;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    private String mParam1;
    private String mParam2;

    private int action;
    private boolean isAliasAction;

    /**
     * Profile values cached by getUser; they are refreshed on each resume and passed on unchanged
     * by the lin_head click.
     */
    private String stu_name;
    private String stu_phone;
    private String stu_file;
    private String stu_email;
    private YAskQuestionPresenter yAskQuestionPresenter;

    public UMineFragment() {
        // Required empty public constructor
    }

    public static UMineFragment newInstance(String param1, String param2) {
        UMineFragment fragment = new UMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false for a hidden instance, so only the fragment on screen restyles the
        // status and navigation bars.
        if (isVisible()) {
            ImmersionBar.with(UMineFragment.this)
                    .transparentStatusBar()  //透明状态栏
                    .transparentNavigationBar()  //透明导航栏
                    .fitsSystemWindows(false)
                    .fullScreen(false)
                    .init();
        }
        // The profile is read again on every resume, so values written to preferences elsewhere
        // appear when returning here.
        getUser();
        getRed();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_dl_mine;
    }

    @Override
    protected void initData() {
        yAskQuestionPresenter = new YAskQuestionPresenter(UMineFragment.this);
    }

    @Override
    protected void initView(View view) {
    }

    public void getUser() {
        stu_name = SharePreferentionUtil.getInstance(getContext())
                .getSP("stu_name");
        stu_phone = SharePreferentionUtil.getInstance(getContext())
                .getSP("phone");
        stu_file = SharePreferentionUtil.getInstance(getContext())
                .getSP("stu_file");
        stu_email = SharePreferentionUtil.getInstance(getContext())
                .getSP("stu_email");
        // A stored name wins. An all-digit name of exactly 11 characters is masked like a phone:
        // 12345678901 gives 123 + **** + 8901 = 123****8901. With no name, the phone is masked
        // instead; if neither applies, the label keeps its previous text.
        if (!TextUtils.isEmpty(stu_name)) {
            if (isNumeric(stu_name) && stu_name.length() == 11) {
                String masked = stu_name.substring(0, 3) + "****"
                        + stu_name.substring(7, 11);
                name.setText(masked);
            } else {
                name.setText(stu_name);
            }
        } else if (stu_phone != null && stu_phone.length() >= 11) {
            String masked = stu_phone.substring(0, 3) + "****"
                    + stu_phone.substring(7, 11);
            name.setText(masked);
        }
        // The avatar loads only when a path is stored; a null path leaves the current image in
        // place.
        if (stu_file != null) {
            GlideUtils.displayRoundImg(getContext(), stu_file,head);
        }
    }

    @Override
    public void onScuess(Object object) {

    }

    @Override
    public void onFaile(String msg) {
    }

    private int news;

    /**
     * study_lin, time_lin and top_lin have no case below, so they fall to default and do nothing;
     * contract_lin and lin_my_fapiao are click targets without bound fields.
     */
    @OnClick({R.id.information_lin, R.id.teacher_lin, R.id.coll_lin,
            R.id.relation_lin, R.id.lin_head,
            R.id.address_lin, R.id.scan_lin, R.id.set_lin,
            R.id.red_img, R.id.order_lin,
            R.id.contract_lin,
            R.id.online_lin,
            R.id.lin_my_fapiao,
            R.id.study_lin, R.id.time_lin, R.id.top_lin})
    public void onViewClicked(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.lin_my_fapiao:
                goTo(PendingInvoiceActivity.class);
                break;

            case R.id.contract_lin:
                goTo(UContractActivity.class);
                break;

            case R.id.order_lin://订单
                goTo(YOrderActivity.class);
                break;
            case R.id.red_img:
                // Only hides the badge view; no state is saved.
                redImg.setVisibility(View.GONE);

                break;


            case R.id.lin_head://个人信息
                intent = new Intent(getContext(),
                        UpdateInfoActivity.class);

                // Passes the values cached by the last getUser call, not a fresh read from
                // preferences.
                intent.putExtra("email", stu_email);
                intent.putExtra("name", stu_name);
                intent.putExtra("file", stu_file);
                intent.putExtra("phone", stu_phone);
                startActivity(intent);
                break;
            case R.id.information_lin://消息通知
                goTo(YInformationActivity.class);
                break;
            case R.id.teacher_lin://我的老师
                goTo(MyTeacherActivity.class);
                break;
            case R.id.coll_lin://我的收藏
                goTo(YCollActivity.class);
                break;

            case R.id.address_lin://收货地址
                goTo(MyAddressActivity.class);
                break;


            case R.id.set_lin://设置
                goTo(YSettingtsActivity.class);
                break;
            case R.id.online_lin://在线答疑
                intent = new Intent(getContext(),
                        MyOnlineAnswerActivity.class);
                intent.putExtra("news", news);

                startActivity(intent);
                break;

            case R.id.scan_lin://扫一扫
                // All three permissions must already be granted to open the scanner; if any is
                // missing, AuthorityDialog is shown with the same three, and this tap does not
                // open the scanner.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    goTo(CaptureActivity.class);
                } else {
                    new AuthorityDialog("扫一扫", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
                }


                break;
            case R.id.relation_lin://客服帮助
                //跳出半透明蒙层
                getPopupWindow();

                break;

            default:
                break;
        }

    }

    /**
     * The pattern [0-9]* must match the whole string, so only ASCII digits pass; an empty string
     * also passes, because * allows zero digits.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void getRed() {

    }

    /**
     * Shows the help panel at the bottom of the activity window, fills both phone labels with
     * Constants.PHONES, and dims the window until the panel is dismissed.
     */
    private void getPopupWindow() {
        //引入页面
        View contentView = View.inflate(getContext(), R.layout.activity_details_cinema, null);
        //实例化一个弹窗
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //可触摸
        popupWindow.setTouchable(true);
        //获取焦点
        popupWindow.setFocusable(true);
        //设置可以点击屏幕能够让他消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch and back-key dismissal enabled above
        // take effect on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overrides the MATCH_PARENT height given to the constructor, so the panel spans the full
        // width but is only as tall as its content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗的弹出动画
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        //设置位置
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //电话
        TextView tou = contentView.findViewById(R.id.tou);
        //电话
        TextView jishu = contentView.findViewById(R.id.jishu);

        // Both labels show and dial the same number.
        jishu.setText(Constants.PHONES);
        tou.setText(Constants.PHONES);

        ImageView iv_details_cinema_close = contentView.findViewById(R.id.iv_details_cinema_close);

        //弹窗消失时的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时立马设置为不透明
                backgroundAlpha(1f);
            }
        });
        //按钮的点击事件
        iv_details_cinema_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗消失
                backgroundAlpha(1f);
                // Alpha is reset here and again by the dismiss listener, so either path leaves the
                // window fully opaque.
                popupWindow.dismiss();
            }
        });

        tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in instead of placing the
                // call; if no app handles it, the exception is caught and the tap only prints a
                // stack trace.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONES));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        // Same dial action as the tou label.
        jishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONES));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        // Checked right after showAtLocation, so the window dims to 0.8 only if the popup actually
        // appeared; the dismiss listener sets alpha back to 1.
        if (popupWindow.isShowing()) {//显示时背景变暗

            backgroundAlpha(0.8f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param v 透明度
     */
    public void backgroundAlpha(float v) {
        //0.0-1.0表示透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Writes the alpha into the activity window's attributes and applies them again;
        // FLAG_DIM_BEHIND is added on each call and not cleared here.
        lp.alpha = v;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

}
