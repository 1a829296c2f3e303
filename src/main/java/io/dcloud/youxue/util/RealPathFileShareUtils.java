/*
 * Shares local files through the system share chooser and copies files into the public Download
 * folder. The share entry points check that files exist, then turn each File or path into a Uri
 * through getUriForFile: a FileProvider content Uri on Android 7.0 and later, a file Uri before
 * that. shareUri and shareMultipleUris then build ACTION_SEND or ACTION_SEND_MULTIPLE intents with
 * read grants and open a chooser. Share failures are reported through a Toast and the log instead
 * of being thrown. copyFileToDownload returns null on failure, and callers must check for it.
 */
package io.dcloud.youxue.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 通过真实文件路径分享文件的工具类
 * 支持本地文件路径分享
 */
public class RealPathFileShareUtils {

    private static final String TAG = "RealPathFileShare";

    /**
     * 通过文件分享单个文件
     * 路径示例: /storage/emulated/0/Download/report.pdf
     *
     * @param context  上下文
     * @param file     要分享的文件
     * @param mimeType MIME类型
     */
    public static void shareFileByPath(Context context, File file, String mimeType) {

        // A null file gives a Toast and returns; callers get no exception or result.
        if (file == null) {
            showToast(context, "文件路径为空");
            return;
        }

        // 检查文件是否存在
        if (!file.exists()) {
            showToast(context, "文件不存在: " + file.getPath());
            return;
        }

        // FileProvider rejects files outside its configured paths by throwing, and this catch
        // turns that into a log entry and a Toast.
        try {
            // 获取文件的URI（兼容Android 7.0+）
            Uri fileUri = getUriForFile(context, file);
            // Passing a null mimeType here makes shareUri detect the type from the Uri.
            shareUri(context, fileUri, mimeType, file.getName());

        } catch (Exception e) {
            Log.e(TAG, "分享文件失败: " + file.getPath(), e);
            showToast(context, "分享失败: " + e.getMessage());
        }
    }

    /**
     * 将文件复制到公共下载目录
     *
     * @param context 上下文对象
     * @param file    要复制的文件
     * @return 复制后的文件对象，失败返回null
     */
    public static File copyFileToDownload(Context context, File file) {
        // Both a null and a missing source give null.
        if (file == null || !file.exists()) {
            Log.e("FileShare", "源文件不存在");
            return null;
        }

        // 获取公共下载目录
        File downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);

        // 确保目录存在
        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                Log.e("FileShare", "创建 Download 目录失败");
                return null;
            }
        }

        // 获取文件名
        String fileName = file.getName();

        // 避免文件名重复
        File destFile = new File(downloadDir, fileName);
        // On a name clash, the current millisecond time is inserted before the last dot. For
        // example, "report.pdf" becomes "report_<millis>.pdf", "archive.tar.gz" becomes
        // "archive.tar_<millis>.gz", and "README" becomes "README_<millis>".
        if (destFile.exists()) {
            // 文件已存在，在文件名后添加时间戳
            int dotIndex = fileName.lastIndexOf('.');
            String prefix = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
            String suffix = dotIndex < 0 ? "" : fileName.substring(dotIndex);
            String newFileName = prefix + "_" + System.currentTimeMillis() + suffix;
            destFile = new File(downloadDir, newFileName);
        }

        // An IOException from the copy is logged and turned into a null result.
        try {
            // 复制文件
            copyFile(file, destFile);
            Log.d("FileShare", "文件复制成功: " + destFile.getAbsolutePath());
            return destFile;
        } catch (IOException e) {
            Log.e("FileShare", "文件复制失败", e);
            return null;
        }
    }

    /**
     * 文件复制
     */
    private static void copyFile(File src, File dst) throws IOException {
        // try-with-resources closes both streams even when a read or write fails. The loop copies
        // 1 KB at a time until read returns -1.
        try (final FileInputStream fis = new FileInputStream(src);
             final FileOutputStream fos = new FileOutputStream(dst)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        }
    }


    /**
     * 通过文件绝对路径分享多个文件
     *
     * @param context   上下文
     * @param filePaths 文件绝对路径列表
     * @param mimeType  MIME类型
     */
    public static void shareMultipleFilesByPath(Context context, ArrayList<String> filePaths, String mimeType) {

        if (filePaths == null || filePaths.isEmpty()) {
            showToast(context, "文件列表为空");
            return;
        }

        ArrayList<Uri> uriList = new ArrayList<>();
        ArrayList<String> fileNames = new ArrayList<>();

        // Paths that do not exist are skipped without a message. A path whose Uri cannot be built
        // is logged and skipped, so one bad path does not stop the rest.
        for (String filePath : filePaths) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    Uri fileUri = getUriForFile(context, file);
                    // The Uri and its name are added only after getUriForFile succeeds, so both
                    // lists stay in step.
                    uriList.add(fileUri);
                    fileNames.add(file.getName());
                } catch (Exception e) {
                    Log.e(TAG, "获取文件URI失败: " + filePath, e);
                }
            }
        }

        // Reached when every path was skipped. An example is a list made up only of missing files.
        if (uriList.isEmpty()) {
            showToast(context, "没有有效的文件可分享");
            return;
        }

        try {
            shareMultipleUris(context, uriList, mimeType, fileNames);

        } catch (Exception e) {
            Log.e(TAG, "分享多个文件失败", e);
            showToast(context, "分享失败: " + e.getMessage());
        }
    }

    /**
     * 获取文件的URI（兼容Android 7.0+）
     */
    private static Uri getUriForFile(Context context, File file) {
        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0及以上需要使用FileProvider
            return FileProvider.getUriForFile(context, "io.dcloud.youxue.fileProvider", file);
        } else {
            // Android 7.0以下直接使用file URI
            return Uri.fromFile(file);
        }
    }

    /**
     * 分享单个URI
     */
    private static void shareUri(Context context, Uri fileUri, String mimeType, String fileName) {
        // 自动检测MIME类型
        if (mimeType == null) {
            // Detection happens only for a null mimeType; shareSingleFile always passes null.
            mimeType = getMimeTypeFromUri(context, fileUri);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app open the content Uri without having its own access to the file.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建选择器
        Intent chooser = Intent.createChooser(shareIntent, "分享文件: " + fileName);

        // Android 10+ 的特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Putting the Uri in the chooser's ClipData lets the grant flags set on the chooser
            // itself apply to that Uri.
            chooser.setClipData(ClipData.newRawUri("", fileUri));
            chooser.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 检查是否有应用可以处理此Intent
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            // Availability is checked on the inner share intent, so the Toast appears only when no
            // installed app accepts this MIME type.
            context.startActivity(chooser);
            Log.i(TAG, "成功启动文件分享: " + fileName);
        } else {
            showToast(context, "没有找到可以处理此文件的应用");
        }
    }

    /**
     * 分享多个URI
     */
    private static void shareMultipleUris(Context context, ArrayList<Uri> uriList, String mimeType, ArrayList<String> fileNames) {
        // 确定MIME类型
        if (mimeType == null) {
            // Multiple files get no type detection; a null type falls back to the wildcard.
            mimeType = "*/*";
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(mimeType);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

        // 构建文件描述信息
        StringBuilder subject = new StringBuilder("分享文件: ");
        for (String name : fileNames) {
            // Each name is followed by ", ", so two files give "分享文件: a.pdf, b.png, " with a
            // trailing separator.
            subject.append(name).append(", ");
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, subject.toString());
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建选择器
        Intent chooser = Intent.createChooser(shareIntent, "分享多个文件");

        // 检查是否有应用可以处理
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
            Log.i(TAG, "成功启动多文件分享，文件数量: " + uriList.size());
        } else {
            showToast(context, "没有找到可以处理这些文件的应用");
        }
    }

    /**
     * 从URI获取MIME类型
     */
    private static String getMimeTypeFromUri(Context context, Uri uri) {
        String mimeType = null;

        // A content Uri asks the ContentResolver, which for a FileProvider Uri is based on the
        // extension. File Uris skip this step.
        if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        }

        if (mimeType == null) {
            String fileExtension = getFileExtensionFromUri(uri);
            // The extension is lowercased before lookup. For example, "/x/Report.PDF" gives "pdf"
            // and then "application/pdf". An empty extension finds nothing.
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * 从URI获取文件扩展名
     */
    private static String getFileExtensionFromUri(Uri uri) {
        String path = uri.getPath();
        if (path == null) return "";

        int lastDotIndex = path.lastIndexOf('.');
        // This returns "" when there is no dot, or when the path ends with a dot, as in "name.". A
        // dot only in a folder name, as in "/a.b/file", yields "b/file", which has no mapping.
        if (lastDotIndex == -1 || lastDotIndex >= path.length() - 1) {
            return "";
        }

        return path.substring(lastDotIndex + 1);
    }

    /**
     * 显示Toast提示
     */
    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查文件是否存在
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 获取文件大小（字节）
     */
    public static long getFileSize(File file) {
        // Gives 0 for a null or missing file, which looks the same as an empty file.
        if (isFileExists(file)) {
            return file.length();
        }
        return 0;
    }

    /**
     * 获取文件名（带扩展名）
     */
    public static String getFileName(String filePath) {
        if (filePath == null) return "";

        // A path with no separator is returned whole. A path ending in a separator gives "".
        int lastSeparatorIndex = filePath.lastIndexOf(File.separator);
        if (lastSeparatorIndex == -1) {
            return filePath;
        }

        return filePath.substring(lastSeparatorIndex + 1);
    }

    /**
     * 分享文件（简化版）
     */
    public static void shareSingleFile(Context context, File file) {
        if (isFileExists(file)) {
            // A missing file is ignored without the Toast that shareFileByPath would show.
            shareFileByPath(context, file, null);
        }
    }

}
