/*
 * Decodes Base64 text from the server into a UTF-8 string, passing null through.
 */
package io.dcloud.youxue.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 工具（服务端以 Base64 下发的数据，如支付宝订单串）
 */
public class Base64Utils {

    public static String decodeToString(String data) {
        if (data == null) {
            return null;
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
