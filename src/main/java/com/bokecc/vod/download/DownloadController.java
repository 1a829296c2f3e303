/*
 * Keeps the video download SDK (VodDownloadManager) and the app's own DataSet store in step when
 * downloads are queued, removed, paused or resumed, and tells the user about downloads that
 * already exist. Queuing builds a DownloadInfo row with status 100, saves it to DataSet, then
 * hands a batch of DownloadConfig entries to the SDK; insertDownloadInfo unpacks an existing row
 * into that same path. Deletion removes the SDK entry and/or the DataSet row and can delete the
 * video and subtitle files from the download directory. Statuses 100, 200, 300 and 400 mean
 * waiting, downloading, paused and finished.
 */
package com.bokecc.vod.download;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.sdk.mobile.play.SubtitleModel;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下载控制
 */

public class DownloadController {

    /**
     * 将下载的信息存入SDK数据库和应用数据库
     */
    public static void newinsertDownloadInfos(String videoId, String title, int type, String videoCover,
                                              int videoQuality, String proTitle, String stuId, String proId, String subject, String subjectId, String course,
                                              String courseId, String videoTime, int liveType, int years, String courseNewId) {
        Log.e("tag", "newinsertDownloadInfos: "+ "====" + videoId+ "====" + title);
        // 获取用户配置项
        String userId = "YOUR_USER_ID";
        String apiKey = "YOUR_API_KEY";
        // The verification code and download directory are fetched on every call; the same
        // directory is stored in the row as its download path.
        String verificationCode = MultiUtils.getVerificationCode();
        String downloadPath = MultiUtils.createDownloadPath();
        // 100: 等待下载
        DownloadInfo row = new DownloadInfo(videoId, title, 100, 0L, 0L, new Date(), proTitle, stuId, proId,
                subject, subjectId, course, courseId, videoTime, downloadPath, liveType, years, courseNewId);
        // The constructor sets status 100 with start and end at 0; definition, download mode and
        // cover are filled in afterwards from the parameters.
        row.setDefinition(videoQuality);
        row.setDownloadMode(type);
        row.setVideoCover(videoCover);
        row.setStuId(stuId);
        // The row is saved to DataSet before the SDK check below, so it is stored even when no SDK
        // config gets queued.
        DataSet.addDownloadInfo(row);

        List<DownloadConfig> configList = new ArrayList<DownloadConfig>();
        // A config is queued only when neither the SDK nor DataSet reports an entry under the
        // title; otherwise insertBatchDownload receives an empty list.
        if (!VodDownloadManager.getInstance().isExistDownloadInfo(title)) {
            if (!DataSet.hasDownloadInfo(title)) {
                // The config uses FIXED subtitle mode, and its quality and download mode are the
                // same values stored in the row.
                DownloadConfig downloadConfig = new DownloadConfig(userId, apiKey,
                        videoId, verificationCode, title, type, videoQuality, videoCover, SubtitleModel.FIXED.value(),
                        "", false);
                configList.add(downloadConfig);
            }
        }
        VodDownloadManager.getInstance().insertBatchDownload(configList);
        // Subtitle downloading is switched on after the batch insert, on every call, even when the
        // batch was empty.
        VodDownloadManager.getInstance().setDownloadSubtitle(true); //设置默认下载字幕

    }


    /**
     * 将下载的信息存入SDK数据库和应用数据库
     */
    public static void insertDownloadInfo(DownloadInfo info) {
        Log.e("tag", "insertDownloadInfo: "+ "====" + info.getVideoId()+ "====" + info.getTitle());
        // Arguments are positional: the row's type becomes liveType, and years and courseNewId
        // come last, so a change to either parameter list must keep this order.
        newinsertDownloadInfos(info.getVideoId(), info.getTitle(), info.getDownloadMode(), info.getVideoCover(), info.getDefinition(), info.getProTitle(), info.getStuId(), info.getProId(),
                info.getSubject(), info.getSubjectId(), info.getCourse(), info.getCourseId(), info.getVideoTime(), info.getType(), info.getYears(), info.getCourseNewId());
    }


    /**
     * 将下载的信息从SDK数据库和应用数据库删除
     */
    public static void deleteDownloadingInfo(DownloadOperator operator, boolean deleteFile) {
        // The video id is read before the SDK deletes the operator and is then used to find the
        // DataSet row; if there is no row, only the SDK entry is removed and no file is touched.
        String videoId = operator.getVodDownloadBean().getVideoId();
        VodDownloadManager.getInstance().deleteDownloadInfo(operator);

        Log.e("tag", "deletes1: "+ "====" + videoId);
        if (DataSet.hasDownloadInfo(videoId)) {
            DownloadInfo info = DataSet.getDownloadInfo(videoId);
            DataSet.removeDownloadInfo(info);
            if (deleteFile) {
                removeFile(info);
            }
        }
    }

    // 将下载的信息从应用数据库删除
    public static void deleteDownloadingInfo(DownloadInfo info, boolean deleteFile) {
        // Only DataSet is changed here; any SDK download entry for the same video stays in place.
        DataSet.removeDownloadInfo(info);
        Log.e("tag", "deletes: "+ "====" + info.getVideoId()+ "====" + info.getTitle());
        if (deleteFile) {
            removeFile(info);
        }

    }

    /**
     * 删除下载完成后的文件
     */
    private static void removeFile(DownloadInfo info) {
        // Files are looked up in the directory that MultiUtils returns now, not in the path stored
        // in the row.
        String downloadPath = MultiUtils.createDownloadPath() ;
        // The video name is the title followed directly by the format; for title Lesson1 and
        // subjectId 42 it tries Lesson1 plus format first and tries 42Lesson1 plus format only if
        // that file is absent, so at most one video file is deleted.
        File downloadFile = new File(downloadPath, info.getTitle() + info.getFormat());
        if (downloadFile.exists()) {
            Log.e("删除已下载","删除已下载视频成功1："+ downloadFile.getAbsolutePath());
            downloadFile.delete();
        }else {
            File downloadsFile = new File(downloadPath, info.getSubjectId() + info.getTitle() + info.getFormat());
            if (downloadsFile.exists()) {
                Log.e("删除已下载","删除已下载视频成功1s："+ downloadsFile.getAbsolutePath());
                downloadsFile.delete();
            }
        }

        // The two subtitle files and the subtitle JSON are each checked on their own, whether or
        // not a video file was found.
        File subtitleFile = new File(downloadPath, info.getTitle() + "subtitle.srt");
        if (subtitleFile.exists()) {
            Log.e("删除已下载","删除已下载视频成功2："+ subtitleFile.getAbsolutePath());
            subtitleFile.delete();
        }

        File subtitleFile2 = new File(downloadPath, info.getTitle() + "subtitle2.srt");
        if (subtitleFile2.exists()) {
            Log.e("删除已下载","删除已下载视频成功3："+ subtitleFile2.getAbsolutePath());
            subtitleFile2.delete();
        }

        File subtitleJson = new File(downloadPath, info.getTitle() + "subtitleSet.json");
        if (subtitleJson.exists()) {
            Log.e("删除已下载","删除已下载视频成功4："+ subtitleJson.getAbsolutePath());
            subtitleJson.delete();
        }

    }

    /**
     * 处理条目点击事件
     */
    public static void parseItemClick(DownloadOperator operator) {
        // Locking on the operator serializes callers of this method for the same item, so one
        // click's status read and its pause or resume are not interleaved with another click here.
        synchronized (operator) {
            // Status 200 (downloading) pauses and 300 (paused) resumes; any other status, such as
            // 100 or 400, does nothing.
            if (operator.getStatus() == 200) {
                VodDownloadManager.getInstance().pauseDownload(operator); // 暂停下载
            } else if (operator.getStatus() == 300) {
                VodDownloadManager.getInstance().resumeDownload(operator);// 继续下载
            }
        }
    }


    /**
     * 判断是否存在数据库（点击下载时）
     *
     * @param vid
     * @return 是否
     */
    public static boolean getIsExist( Context context,String vid) {
        // The row is looked up by video id; a null result means there is no local record and the
        // method returns false.
        DownloadInfo downloadInfo = DataSet.getDownloadInfo(vid);
        if(downloadInfo != null){
            int downloadStatus = downloadInfo.getStatus();
            if (downloadStatus == 100) {
                Toast.makeText(context, downloadInfo.getTitle()
                        + "，该视频等待下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            } else if (downloadStatus == 200) {
                Toast.makeText(context, downloadInfo.getTitle()
                        + "，该视频正在下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            } else if (downloadStatus == 300) {
                Toast.makeText(context, downloadInfo.getTitle()
                        + "，该视频已暂停下载，请在离线课程-下载中查看", Toast.LENGTH_SHORT).show();
            } else if (downloadStatus == 400) {
                Toast.makeText(context, downloadInfo.getTitle()
                        + "，该视频已下载，请在离线课程-已下载查看", Toast.LENGTH_SHORT).show();
            }
            // True is returned for any stored row, including a status outside 100 to 400, for
            // which no toast is shown.
            return true;
        }else {
            return false;
        }
    }

}
