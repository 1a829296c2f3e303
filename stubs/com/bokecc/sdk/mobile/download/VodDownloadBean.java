/*
 * Stand-in for the video vendor SDK's record of one download (DownloadOperator.getVodDownloadBean()),
 * which no registry serves: the video id, the file name (the title), the file's format, and the
 * bytes written so far (start) of the file's size (end, 0 while unknown).
 */
package com.bokecc.sdk.mobile.download;

public class VodDownloadBean {
    static final String FORMAT = ".mp4";

    private final String videoId;
    private final String fileName;
    volatile long start;
    volatile long end;

    VodDownloadBean(String videoId, String fileName) {
        this.videoId = videoId;
        this.fileName = fileName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFileName() {
        return fileName;
    }

    /** The file is <download folder>/<fileName><format>. */
    public String getFormat() {
        return FORMAT;
    }

    /** Size in bytes of the file once known; the whole file's when the status is 400. */
    public long getEnd() {
        return end;
    }
}
