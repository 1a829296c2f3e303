/*
 * Stand-in for com.bokecc.sdk.mobile.live.pojo.RoomInfo (the live-video vendor's SDK), which no
 * registry serves: the room a login entered.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
