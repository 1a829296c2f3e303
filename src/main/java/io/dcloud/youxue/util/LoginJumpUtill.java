package io.dcloud.youxue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.base.Constants;

/**
 * 退出登录跳转：清除本地登录信息（保留隐私政策同意状态），回到登录页
 */
public class LoginJumpUtill {

    public static void startLogin1(Context context) {
        SharePreferentionUtil.getInstance(context).clear();
        // clear() 会清掉隐私政策的同意记录，这里补回
        SharePreferentionUtil.getInstance(context).putSP("yinsi", 1);
        Intent intent = new Intent(context, YLoginActivity.class);
        // 新任务栈打开登录页，之前的页面全部关闭
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (Constants.Activity != null) {
            Constants.Activity.finish();
            Constants.Activity = null;
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
