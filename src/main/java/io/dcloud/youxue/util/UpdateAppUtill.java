/*
 * Decides from server version data whether to offer an app update, shows an update dialog,
 * downloads the package into the app's external files directory and launches the system installer.
 * uploadInfo picks a forced or optional dialog, and getUpdateApp builds it and wires its buttons
 * to downLoad. downLoad streams the body on OkHttp's background thread, updates the progress bar,
 * then on the UI thread dismisses the dialog and starts the Intent from IntentUtil. A failed
 * download dismisses the dialog and opens a new one with the same forced flag so the user can
 * retry.
 */
package io.dcloud.youxue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppUtill {

    /**
     * volatile so the double-checked lazy initialisation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile UpdateAppUtill instance;

    public static UpdateAppUtill getInstance() {
        if (instance == null) {
            synchronized (UpdateUtil.class) {
                if (instance == null) {
                    instance = new UpdateAppUtill();
                }
            }
        }
        return instance;
    }

    /**
     * Compares the installed version code with the server's version and max_version. Below
     * version, the update is always forced. Below max_version, it is forced when must_update is 1;
     * otherwise it is optional, and with isMust true it is offered only when need_update is 1.
     * Example: installed 5, version 4, max_version 7, must_update 0 and need_update 0 show an
     * optional dialog when isMust is false, and nothing when it is true.
     */
    public void uploadInfo(Activity activity, UpdateBean.InfoBean updateInfo, final boolean isMust) {
        int version_code = UpdateUtil.getInstance().getVersionCode(activity);
        int max_version = updateInfo.getMax_version();
        int version = updateInfo.getVersion();
        int need_update = updateInfo.getNeed_update();
        int must_update = updateInfo.getMust_update();
        if (version_code < version) {
            getUpdateApp(activity, updateInfo, true);
        } else if (version_code < max_version) {
            if (must_update == 1) {
                getUpdateApp(activity, updateInfo, true);
            } else {
                if (isMust) {
                    if (need_update == 1) {
                        getUpdateApp(activity, updateInfo, false);
                    }
                } else {
                    getUpdateApp(activity, updateInfo, false);
                }
            }
        } else {
            // When the app is already current, a call with isMust true only logs, while isMust
            // false tells the user with a toast.
            if (isMust) {
                Log.i("HomeActivity", "当前版本为最新版本");
            }else {
                ToastUtil.showText(activity, "当前版本为最新版本");
            }
        }
    }


    private void getUpdateApp(Activity activity, final UpdateBean.InfoBean updateInfo, final boolean isMust) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        // Not cancellable, so back or outside taps cannot close it; the forced layout also hides
        // the cancel button, leaving the download as the only way on.
        builder.setCancelable(false);//屏蔽掉外部点击
        AlertDialog dialog = builder.create();
        TextView cancle = view.findViewById(R.id.cancel_update);
        TextView update_center = view.findViewById(R.id.update_center);
        TextView loadAppBtn = view.findViewById(R.id.update);
        TextView verName = view.findViewById(R.id.version_number);
        TextView content = view.findViewById(R.id.tv_update_app);
        ProgressBar progressBar = view.findViewById(R.id.pb_update_app);
        // Forced mode shows only the centred button; optional mode shows the update and cancel
        // buttons.
        if (isMust) {
            update_center.setVisibility(View.VISIBLE);
            loadAppBtn.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else {
            update_center.setVisibility(View.GONE);
            loadAppBtn.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.VISIBLE);
        }
        content.setText(updateInfo.getContent());
        verName.setText("V" + updateInfo.getMax_version_name());
        ProgressBar finalProgressBar = progressBar;
        AlertDialog finalDialog = dialog;
        TextView finalUpdate_center = update_center;
        TextView finalLoadAppBtn = loadAppBtn;
        TextView finalCancle = cancle;
        // Both download buttons start the same download and then hide all three buttons, so this
        // dialog cannot start a second download.
        update_center.setOnClickListener(v -> {
            finalProgressBar.setVisibility(View.VISIBLE);
            downLoad(activity, updateInfo, isMust, finalProgressBar, finalDialog);
            finalUpdate_center.setVisibility(View.GONE);
            finalLoadAppBtn.setVisibility(View.GONE);
            finalCancle.setVisibility(View.GONE);
        });
        loadAppBtn.setOnClickListener(v -> {
            finalProgressBar.setVisibility(View.VISIBLE);
            downLoad(activity, updateInfo, isMust, finalProgressBar, finalDialog);
            finalUpdate_center.setVisibility(View.GONE);
            finalLoadAppBtn.setVisibility(View.GONE);
            finalCancle.setVisibility(View.GONE);
        });
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        //设置背景透明
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void downLoad(Activity activity, UpdateBean.InfoBean updateInfo, boolean isMust, ProgressBar progressBar, AlertDialog dialog) {
        String url = updateInfo.getDownload_url();
        // Uses the shared OkHttp client. enqueue runs the request asynchronously and calls back on
        // an OkHttp worker thread, so dialog and toast work goes through runOnUiThread.
        OkHttpClient okHttpClient = io.dcloud.youxue.model.ApiServiceManager.getClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tag", "onFailure: " + e.getMessage());
                // The new dialog keeps the same isMust, so a forced update still offers no cancel
                // after a failure.
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtil.showText(activity, "下载失败");
                    // 重新弹出更新框，可再次下载（强制更新时仍不能取消）
                    getUpdateApp(activity, updateInfo, isMust);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is closed and routed through onFailure, so it gets the same
                // retry dialog as a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                byte[] bys = new byte[1024];
                int len;
                int total = 0;
                // The saved file name is the last "/" segment of the URL, so
                // ".../files/app-v2.apk" is saved as "app-v2.apk" and replaces an earlier file of
                // that name.
                String[] split = url.split("/");
                if (split != null) {
                    String name = split[split.length - 1];
                    //对文件进行下载
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        //应用的外部文件目录
                        File filesDir = activity.getExternalFilesDir("");
                        //存放文件
                        File file = new File(filesDir, name);
                        activity.runOnUiThread(() -> {
                            contentLength = body.contentLength();
                        });
                        // try-with-resources closes the response even if reading or writing
                        // throws; the FileOutputStream is closed in its own finally block.
                        try (Response closing = response) {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                int progress = 0;
                                while ((len = is.read(bys)) != -1) {
                                    fos.write(bys, 0, len);
                                    total = total + len;
                                    // Progress is the percentage of bytes received; for example,
                                    // 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                                    progress = (int) ((total * 1.0f / contentLength) * 100);
                                    if (progressBar != null) {
                                        progressBar.setProgress(progress);
                                    }
                                }
                            } finally {
                                fos.close();
                            }
                            is.close();
                        }
                        // Runs only after the whole body has been written, so the installer is
                        // handed a complete file.
                        activity.runOnUiThread(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                            activity.startActivity(IntentUtil.getInstallAppIntent(activity, file.getAbsolutePath()));
                        });

                    } else {
                        // Without mounted external storage nothing is written, and the failure
                        // path reopens the dialog.
                        response.close();
                        onFailure(call, new IOException("external storage not mounted"));
                    }
                }
            }
        });
    }

    public static class IntentUtil {
        /**
         * 安装APK文件
         */
        public static Intent getInstallAppIntent(Context mContext, String filePath) {
            File file = new File(filePath);
            //如果文件不存在，就返回null
            if (!file.exists()) {
                return null;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            /**
             * 判断是否是AndroidN以及更高的版本，是的话通过FileProvider安装APK
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }

    }
}
