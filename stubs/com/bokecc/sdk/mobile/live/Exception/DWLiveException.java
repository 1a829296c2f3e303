/*
 * Stand-in for com.bokecc.sdk.mobile.live.Exception.DWLiveException (the live-video vendor's SDK),
 * which no registry serves: why a login failed, in its message.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
