/*
 * Implements PictureSelector's crop hook without any screen: onStartCrop decodes and crops on a
 * background thread through crop, then hands the outcome back on the main thread as an activity
 * result to the requesting fragment, so the library continues as if a crop screen had returned.
 */
package io.dcloud.youxue.util.pictureselector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 头像裁剪：取图片中间的正方形，缩到不超过 800px，存为 JPEG，结果按 PictureSelector 的
 * 裁剪结果格式交回（onActivityResult，输出地址放在 "output"）。
 */
public class ImageFileCropEngine implements CropFileEngine {

    private static final int MAX_SIZE = 800;

    private final Context context;

    /**
     * @param selectorStyle 选择器的界面样式；这里裁剪不显示界面，用不到
     */
    public ImageFileCropEngine(Context context, PictureSelectorStyle selectorStyle) {
        // Only the application context is kept, since the work thread may outlive the screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri,
                            ArrayList<String> dataSource, final int requestCode) {
        // Created on the calling thread but bound to the main looper, so results reach the
        // fragment on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent data = new Intent();
                int resultCode;
                try {
                    int[] size = crop(srcUri, destinationUri);
                    data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                    data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                    data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                    resultCode = Activity.RESULT_OK;
                } catch (IOException | RuntimeException e) {
                    data.putExtra(Crop.EXTRA_ERROR, e);
                    resultCode = Crop.RESULT_CROP_ERROR;
                }
                final int code = resultCode;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was removed while cropping, the result is dropped.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }).start();
    }

    /** 裁剪并写入 dest，返回 [宽, 高] */
    private int[] crop(Uri src, Uri dest) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Bitmap source;
        try (InputStream in = resolver.openInputStream(src)) {
            source = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for unreadable or non-image data; that becomes an IOException.
        if (source == null) {
            throw new IOException("无法读取图片 " + src);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Centre square: 1200x1600 gives side 1200 starting at (0, 200); 600x400 gives side 400 at
        // (100, 0).
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Only larger squares are scaled, so 1200 becomes 800x800 and 400 stays 400x400; smaller
        // images are never enlarged.
        Bitmap out = side > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
        try (OutputStream os = resolver.openOutputStream(dest)) {
            if (os == null) {
                throw new IOException("无法写入 " + dest);
            }
            // JPEG at quality 90 regardless of the source format; the returned size is that of the
            // written bitmap.
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[]{out.getWidth(), out.getHeight()};
    }
}
