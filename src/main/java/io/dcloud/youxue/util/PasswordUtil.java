/*
 * Checks password strings against two patterns and shows a confirm dialog that closes itself
 * before forwarding either button to the caller's listener.
 */
package io.dcloud.youxue.util;

import android.app.Activity;

import io.dcloud.youxue.view.ConfirmDialog;

/**
 * 密码规则
 */
public class PasswordUtil {

    /** 6-16 位，只含数字和字母，且两者都有 */
    private static final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$";

    /**
     * String.matches needs the whole string to match; e.g. "abc123" passes, "123456" lacks a
     * letter, and a 17-character mix is too long.
     */
    public static boolean isValid(String password) {
        return password != null && password.matches(PASSWORD_PATTERN);
    }

    /** 是否纯数字 */
    public static boolean isNum(String password) {
        // An empty string fails because the pattern needs at least one digit.
        return password != null && password.matches("[0-9]+");
    }

    /**
     * 纯数字密码提示修改：点任一按钮先关闭弹窗再回调
     */
    public static void getPopInvoiceIntention(Activity activity, final ConfirmDialog.ClickListenerInterface listener) {
        final ConfirmDialog dialog = new ConfirmDialog(activity, "您的密码为纯数字，安全性较低，请修改密码后再登录", "取消", "去修改");
        dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doProceed() {
                // Dismissing first means the callback runs with the dialog already closed; a null
                // listener only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.doProceed();
                }
            }

            @Override
            public void doSure() {
                dialog.dismiss();
                if (listener != null) {
                    listener.doSure();
                }
            }
        });
        dialog.show();
    }
}
