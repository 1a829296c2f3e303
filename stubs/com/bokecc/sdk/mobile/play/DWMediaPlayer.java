/*
 * Stand-in for com.bokecc.sdk.mobile.play.DWMediaPlayer (the video vendor's player), which no registry
 * serves: a MediaPlayer that plays a video the app names by the vendor's video id. The vendor's service
 * that turns the id into a stream is not rebuilt, so this plain stand-in plays nothing: prepareAsync()
 * reports MEDIA_ERROR_UNKNOWN to the error listener, on the main thread. getVideoId() tells which video
 * was asked for. (NewSpeedPlayActivity plays an address or a local file with the plain MediaPlayer.)
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class DWMediaPlayer extends MediaPlayer {
    private String videoId;
    private OnErrorListener errorListener;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener(listener);
        errorListener = listener;
    }

    @Override
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnErrorListener listener = errorListener;
            if (listener != null) {
                listener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }
}
