/*
 * Appends one query parameter to a URL string, either through Android's Uri builder or by plain
 * string joining; both return the input unchanged when any argument is null.
 */
package io.dcloud.youxue.util;

import android.net.Uri;

/**
 * 描述：Url工具类，加入参数
 */
public class UrlUtils {

    // 使用Android的Uri类添加参数
    public static String addUrlParameter(String originalUrl, String paramName, String paramValue) {
        if (originalUrl == null || paramName == null || paramValue == null) {
            return originalUrl;
        }

        Uri uri = Uri.parse(originalUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(paramName, paramValue);

        return builder.build().toString();
    }

    // 使用字符串处理的简单方法
    public static String manualAddUrlParameter(String originalUrl, String paramName, String paramValue) {
        if (originalUrl == null || paramName == null || paramValue == null) {
            return originalUrl;
        }

        // 检查URL是否已经有查询参数
        String delimiter = originalUrl.split("#", 2)[0].contains("?") ? "&" : "?";

        // 检查URL是否已经有片段标识符（#）
        String fragment = null;
        int hashIndex = originalUrl.indexOf('#');
        if (hashIndex != -1) {
            fragment = originalUrl.substring(hashIndex);
            originalUrl = originalUrl.substring(0, hashIndex);
        }

        // 添加参数
        StringBuilder urlBuilder = new StringBuilder(originalUrl)
                .append(delimiter)
                .append(paramName)
                .append("=")
                .append(paramValue);

        // 如果有片段标识符，重新添加
        if (fragment != null) {
            urlBuilder.append(fragment);
        }

        return urlBuilder.toString();
    }
}
