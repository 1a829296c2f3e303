/*
 * Confirmation dialog for deleting a download. The positive button closes it and runs the
 * callback, and the negative button only closes it.
 */
package com.bokecc.vod.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bokecc.vod.inter.DeleteFile;

/**
 * 删除下载的确认框
 */
public class DeleteFileDialog extends AlertDialog {

    /**
     * Only builds the dialog; callers still have to call show().
     */
    public DeleteFileDialog(Context context, final DeleteFile deleteFile) {
        super(context);
        setTitle("删除");
        setMessage("确定删除该下载吗？");
        setButton(BUTTON_POSITIVE, "删除", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses before calling back, so the callback runs with the dialog already
                // closed. With a null callback, the button just closes the dialog.
                dialog.dismiss();
                if (deleteFile != null) {
                    deleteFile.deleteFile();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
