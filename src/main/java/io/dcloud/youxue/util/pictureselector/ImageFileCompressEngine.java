/*
 * Compresses the picked images with Luban and reports each outcome to the picture selector's
 * callback, keyed by the source path. Every output file gets a fresh name made of "CMP_", a
 * creation-time name from the library and the source's extension. A predicate decides which paths
 * are compressed. Success and failure both go through the same callback, and a null result path
 * marks a failure.
 */
package io.dcloud.youxue.util.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Luban leaves files under the 100 KB given to ignoreBy uncompressed, and launch at the
        // end starts the work only after every option is set.
        Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                int indexOf = filePath.lastIndexOf(".");
                // The extension runs from the last dot, so "a/b.png" gives ".png", and a path with
                // no dot falls back to ".jpg".
                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Returning true lets Luban compress the path. A non-HTTP path that the library
                // sees as an image passes at once, and any other path passes unless it is a GIF.
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    return true;
                }
                return !PictureMimeType.isUrlHasGif(path);
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // A null path is sent with the failed source, so the caller hears about
                    // failures through the same callback as successes.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
