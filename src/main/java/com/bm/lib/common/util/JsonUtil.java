/*
 * Thin static wrappers over fastjson's JSON class, each forwarding its arguments unchanged. They
 * give untyped JSONObject or JSONArray results, or objects and lists bound to a given class, and
 * serialize any object back to a JSON string.
 */
package com.bm.lib.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON工具类（fastjson）
 */
public class JsonUtil {
    public static JSONObject parseObject(String json) {
        return JSON.parseObject(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static JSONArray parseArray(String json) {
        return JSON.parseArray(json);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
