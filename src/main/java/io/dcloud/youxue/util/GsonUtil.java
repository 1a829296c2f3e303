package io.dcloud.youxue.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public GsonUtil() {
    }

    /** json 数组 → 列表（可修改），空串或 null 得到 null */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /** json → 对象，空串得到 null */
    public static <T> T toObj(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T toObj(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJsonStr(Object object) {
        return gson.toJson(object);
    }
}
