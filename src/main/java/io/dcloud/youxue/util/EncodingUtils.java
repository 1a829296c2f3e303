package io.dcloud.youxue.util;

import java.io.UnsupportedEncodingException;

/**
 * 字节转字符串
 */
public class EncodingUtils {

    public static String getString(byte[] data, String charset) {
        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
