/*
 * Stand-in for com.bokecc.sdk.mobile.download.DownloadConfig (the video vendor's SDK), which no
 * registry serves: one video to queue in VodDownloadManager. The stand-in downloads by video id and
 * names the file by title; the account, verification code, download mode, definition, cover,
 * subtitle and marquee settings are for the vendor's service, which is not rebuilt.
 */
package com.bokecc.sdk.mobile.download;

public class DownloadConfig {
    final String videoId;
    final String title;

    public DownloadConfig(String userId, String apiKey, String videoId, String verificationCode, String title,
                          int downloadMode, int definition, String videoCover, int subtitleModel,
                          String marqueeData, boolean invisibleMarquee) {
        this.videoId = videoId;
        this.title = title;
    }
}
