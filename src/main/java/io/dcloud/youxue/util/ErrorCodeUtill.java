package io.dcloud.youxue.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回码判断。code 为负数（如 -5）表示登录失效，需要重新登录。
 */
public class ErrorCodeUtill {

    /**
     * 返回内容的 code 为负数时为 true（登录失效）；不是 json 或没有 code 时为 false
     */
    public static boolean judgeCode(String json) {
        JSONObject object = parse(json);
        if (object == null || !object.containsKey("code")) {
            return false;
        }
        try {
            return object.getIntValue("code") < 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 返回内容里的 msg，没有时为空串
     */
    public static String returnString(String json) {
        JSONObject object = parse(json);
        if (object == null) {
            return "";
        }
        String msg = object.getString("msg");
        return msg != null ? msg : "";
    }

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = JSON.parse(json.trim());
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
