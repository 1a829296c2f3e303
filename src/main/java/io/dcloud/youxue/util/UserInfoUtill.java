/*
 * Saves a logged-in user's data into shared preferences and then, when asked, routes to the next
 * screen: home, or interest selection for a user of type 2 without orders. The two-argument
 * overload calls the three-argument one with navigation on. The activity supplies the push data to
 * forward, and it is finished after a screen is started.
 */
package io.dcloud.youxue.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.login.UserDataBean;

import java.util.List;

/**
 * 描述：登录与刷新 用户信息公用类
 */
public class UserInfoUtill {

    public static void userInfoGet(Activity activity, UserDataBean userDataBean) {
        userInfoGet(activity, userDataBean, true);
    }

    /**
     * A null userDataBean does nothing; getUser() and getP_list() are used without null checks, so
     * both must be present.
     */
    public static void userInfoGet(Activity activity, UserDataBean userDataBean, boolean openActivity) {
        if (userDataBean != null) {
            int is_stu = userDataBean.getIs_stu();
            int is_select = userDataBean.getIs_select();
            int is_help = userDataBean.getIs_help();
            // is_help is passed as an int, whereas stu_id, is_stu and SHOWdirect are converted to
            // decimal strings before storing.
            SharePreferentionUtil.getInstance(activity).putSP("is_help", is_help);
            String token = userDataBean.getToken();
            UserDataBean.UserBean user = userDataBean.getUser();
            String stu_phone = user.getStu_phone();
            String stu_email = user.getStu_email();
            int stu_id = user.getStu_id();
            int count_order = userDataBean.getCount_order();
            int fagliv = userDataBean.getFagliv();
            String stu_file = user.getStu_file();
            String stu_name = user.getStu_name();
            //存入sharepreferences中
            if (!TextUtils.isEmpty(token)) {
                SharePreferentionUtil.getInstance(activity).putSP("token", token);
            }
            SharePreferentionUtil.getInstance(activity).putSP("stu_id", stu_id + "");
            SharePreferentionUtil.getInstance(activity).putSP("phone", stu_phone);
            SharePreferentionUtil.getInstance(activity).putSP("stu_name", stu_name);
            SharePreferentionUtil.getInstance(activity).putSP("stu_email", stu_email);
            SharePreferentionUtil.getInstance(activity).putSP("SHOWdirect", fagliv + "");
            SharePreferentionUtil.getInstance(activity).putSP("stu_file", stu_file);
            //自定义标签（用户类型）
            SharePreferentionUtil.getInstance(activity).putSP("is_stu", is_stu + "");
            // The whole bean is also stored as JSON under user_info, with the project list and p
            // list serialised separately under pro_list and like_list.
            String json = GsonUtil.toJsonStr(userDataBean);
            //自定义标签（用户信息）
            SharePreferentionUtil.getInstance(activity).putSP("user_info", json);
            List<ProjListBean> projList = userDataBean.getProjList();
            Gson gson = new Gson();
            String pro_list = gson.toJson(projList);
            SharePreferentionUtil.getInstance(activity).putSP("pro_list", pro_list);
            List<UserDataBean.PListBean> pList = userDataBean.getP_list();
            String p_list = gson.toJson(pList);
            SharePreferentionUtil.getInstance(activity).putSP("like_list", p_list);
            String like_pid = userDataBean.getLike_pid();
            SharePreferentionUtil.getInstance(activity).putSP("inte_pid", like_pid != null ? like_pid : "");
            // trialPid takes the id of the last list entry; an empty list leaves any earlier
            // trialPid unchanged.
            if (pList.size() > 0) {
                UserDataBean.PListBean pListBean = pList.get(pList.size() - 1);
                SharePreferentionUtil.getInstance(activity).putSP("trialPid", pListBean.getId() + "");
            }
            Log.i("UserInfoUtill:" + activity.getLocalClassName(), System.currentTimeMillis() + "");
            // The calling thread pauses one second between the two timestamp logs, before any
            // navigation.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.i("UserInfoUtill:" + activity.getLocalClassName() + 1, System.currentTimeMillis() + "");
            Log.e("UserInfoUtill", "is_stu: " + is_stu);
            // The push payload from the launching intent is forwarded only to the home screen, not
            // to the interest screen.
            String pushData = activity.getIntent().getStringExtra("pushdata");
            if (openActivity) {
                // is_stu 1 goes home. is_stu 2 goes home when count_order is positive, otherwise
                // to interest selection with type 1 when is_select is 1, or home when is_select is
                // 2. Any other combination starts nothing and leaves the activity open. Example:
                // is_stu 2, count_order 0, is_select 1 opens YInterestedActivity.
                if (is_stu == 1) {//进入首页
                    Intent intent1 = new Intent(activity, UHomeActivity.class);
                    if (!TextUtils.isEmpty(pushData)) {
                        intent1.putExtra("pushdata", pushData);
                    }
                    activity.startActivity(intent1);
                    activity.finish();
                } else if (is_stu == 2) {
                    if (count_order > 0) {//有订单，进入首页
                        Intent intent1 = new Intent(activity, UHomeActivity.class);
                        if (!TextUtils.isEmpty(pushData)) {
                            intent1.putExtra("pushdata", pushData);
                        }
                        activity.startActivity(intent1);
                        activity.finish();
                    } else if (is_select == 1) {//进入意向选择
                        Intent intent = new Intent(activity, YInterestedActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (is_select == 2) {
                        Intent intent1 = new Intent(activity, UHomeActivity.class);
                        if (!TextUtils.isEmpty(pushData)) {
                            intent1.putExtra("pushdata", pushData);
                        }
                        activity.startActivity(intent1);
                        activity.finish();
                    }
                }
            }
        }
    }
}
