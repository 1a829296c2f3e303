/*
 * Shows a reminder dialog when the picture selector reports a denied permission. The message is
 * chosen from the first denied permission, and the dialog's button sends the user to the system
 * settings page.
 */
package io.dcloud.youxue.util.pictureselector;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;

public class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
        String msg;
        // Only the first entry decides the message: camera, then audio recording, and any other
        // permission is reported as missing storage access. An empty array would throw here.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])){
            msg = "缺少相机权限\n可能会导致不能使用摄像头功能";
        }else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")){
            msg = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
        }else {
            msg = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
        }
        RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), msg);
        dialog.setButtonText("去设置");
        dialog.setButtonTextColor(0xff7D7DFF);
        dialog.setContentTextColor(0xff333333);
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the library to open the system settings with the same fragment and
                // requestCode, then closes the dialog.
                PermissionUtil.goIntentSetting(fragment, requestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
