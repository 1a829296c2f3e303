/*
 * Stand-in for com.bokecc.sdk.mobile.live.DWLive (the live-video vendor's SDK), which no registry
 * serves. The vendor's live service is not rebuilt: startLogin() admits any LoginInfo that names a
 * room and a user, answering onLogin with the Viewer and RoomInfo built from it, and otherwise
 * onException. As with the SDK, the answer comes later, not within startLogin() (here on the main
 * thread). The last login is kept for the live screen (LivePlayActivity).
 */
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private Viewer viewer;
    private RoomInfo roomInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                    if (listener != null) {
                        listener.onException(new DWLiveException("直播间号或用户号为空，无法进入直播间"));
                    }
                    return;
                }
                viewer = new Viewer(info.getUserId(), info.getViewerName());
                roomInfo = new RoomInfo(info.getRoomId());
                if (listener != null) {
                    listener.onLogin(new TemplateInfo(), viewer, roomInfo, new PublishInfo());
                }
            }
        });
    }

    /** The viewer of the last login, or null before one. */
    public Viewer getViewer() {
        return viewer;
    }

    /** The room of the last login, or null before one. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
