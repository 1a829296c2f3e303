/*
 * Shows short toasts through one static Toast reference. Each method replaces that reference with
 * a newly made Toast, then sets its position, text or custom view and shows it. The methods differ
 * only in placement and look: default, centred, caller-given gravity and offsets, or an inflated
 * layout at 80% opacity near the top-left.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.youxue.R;

/**
 * 描述：Toast统一管理类
 */

public class ToastUtil {
    /**
     * Holds only the most recently made toast; the older one is not cancelled when replaced.
     */
    private static Toast toast;

    private ToastUtil() {
    }

    /**
     * makeText with an empty string followed by setText keeps the default toast layout, whose text
     * view setText then fills.
     */
    public static void showText(Context context, String message) {
        //每次都重新创建toast
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    public static void showTextCenter(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(message);
        toast.show();
    }

    /**
     * 按指定的位置显示
     *
     * @param context
     * @param message
     * @param gravity
     * @param x
     * @param y
     */
    public static void showTextRandom(Context context, String message, int gravity, int x, int y) {
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        toast.setGravity(gravity, x, y);
        toast.setText(message);
        toast.show();
    }


    /**
     * 自定义显示对象背景
     *
     * @param context 上下文
     * @param message 显示的消息
     */
    public static void showTextBackground(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // With LEFT|TOP gravity, 25 and 300 are pixel offsets from the left and top edges.
        toast.setGravity(Gravity.LEFT|Gravity.TOP, 25, 300);
        View toastView = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
        TextView toastMessage = toastView.findViewById(R.id.tv_toast);
        toastMessage.setText(message);
        toastView.setAlpha(0.8f);// 透明度
        toast.setView(toastView);
        toast.show();
    }
}
