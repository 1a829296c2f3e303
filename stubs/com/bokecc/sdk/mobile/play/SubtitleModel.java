/*
 * Stand-in for com.bokecc.sdk.mobile.play.SubtitleModel (the video vendor's SDK), which no registry
 * serves: how subtitles are shown; DownloadController passes FIXED.value() to DownloadConfig.
 */
package com.bokecc.sdk.mobile.play;

public enum SubtitleModel {
    FIXED(1);

    private final int value;

    SubtitleModel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
