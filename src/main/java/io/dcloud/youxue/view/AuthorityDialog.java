/*
 * Shows a dialog that explains which Android permissions a named feature needs, and then asks the
 * activity to grant them once the confirm view is tapped. The constructor stores the feature name,
 * the activity and the permission strings. onCreate turns those strings into a Chinese tip
 * sentence and wires the confirm click, which dismisses the dialog and passes the same array to
 * ActivityCompat.requestPermissions with request code 0. A permission string outside the four it
 * recognises adds no label, but it is still requested.
 */
package io.dcloud.youxue.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import io.dcloud.youxue.R;

public class AuthorityDialog extends AlertDialog {
    private Activity activity;
    private String[] theme;
    private String name;
    /**
     * theme holds the permission names. It is both the source of the labels and the array that
     * gets requested, so its order and any duplicates show up in both places.
     */
    public AuthorityDialog(String name,Activity activity, String... theme) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.theme = theme;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate and the inflate below.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authority,null);
        setContentView(view);

        TextView content = view.findViewById(R.id.tv_authority_tip);
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("为了更好使用《"+name+"》功能需要使用到以下权限：");
        // Each recognised permission adds one label and any other string adds nothing. With an
        // empty array, the intro runs straight into the closing sentence.
        for (int i = 0; i < theme.length; i++) {
            if (theme[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")){
                // The intro ends in "：", so the first label gets no "、"; every later label follows
                // one that does not end in "：" and gets the separator.
                if (!stringBuffer.toString().endsWith("：")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("写入文件权限");
            }else if(theme[i].equals("android.permission.READ_EXTERNAL_STORAGE")){
                if (!stringBuffer.toString().endsWith("：")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("读取文件权限");
            }else if (theme[i].equals("android.permission.CAMERA")){
                if (!stringBuffer.toString().endsWith("：")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("相机权限");
            }else if(theme[i].equals("android.permission.RECORD_AUDIO")){
                if (!stringBuffer.toString().endsWith("：")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("麦克风权限(控件需要不会使用到)");
            }
        }
        stringBuffer.append("。如您确认使用该功能，请点击确认按钮获取权限。");
        content.setText(stringBuffer);

        TextView commit = view.findViewById(R.id.tv_authority_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AuthorityDialog.this.dismiss();
                // The grant result comes back through the activity's onRequestPermissionsResult
                // with request code 0.
                ActivityCompat.requestPermissions(activity,theme,0);
            }
        });
    }
}
