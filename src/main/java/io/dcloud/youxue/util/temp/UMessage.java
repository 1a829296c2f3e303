/*
 * Wraps a push payload JSON, keeping the raw object and the body title.
 */
package io.dcloud.youxue.util.temp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息（代替推送 SDK 的同名类）：
 * {"msg_id": "...", "after_open": "go_custom", "body": {"title": "...", "custom": {...}}}
 */
public class UMessage {

    private final JSONObject raw;
    private final String title;

    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
        // getJSONObject throws JSONException when "body" is missing or not an object; a missing
        // title becomes an empty string.
        JSONObject body = raw.getJSONObject("body");
        this.title = body.optString("title", "");
    }

    public JSONObject getRaw() {
        return raw;
    }

    public String getTitle() {
        return title;
    }
}
