/*
 * Wraps one shared Gson instance for converting JSON text to objects and back, turning syntax
 * errors into null plus a log line.
 */
package com.ellaza.bz.app.Util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Json解析工具（Gson）
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static Gson gson = new Gson();

    /**
     * json转对象，解析失败时返回null
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            // Only JsonSyntaxException is caught, so other runtime errors from Gson reach the
            // caller.
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            LogUtil.e("Json解析错误：" + e.getMessage());
            return null;
        }
    }

    /**
     * json转集合（或其它泛型类型），例：new TypeToken&lt;List&lt;Bean&gt;&gt;(){}.getType()
     */
    public static <T> T parseJsonToList(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtil.e("Json解析错误：" + e.getMessage());
            return null;
        }
    }

    /**
     * 对象转json
     */
    public static String beanToJson(Object obj) {
        return gson.toJson(obj);
    }
}
