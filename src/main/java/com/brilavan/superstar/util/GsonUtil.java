/*
 * Parses JSON into a given class with one shared Gson instance; Gson is thread-safe, so sharing it
 * is allowed.
 */
package com.brilavan.superstar.util;

import com.google.gson.Gson;

/**
 * Gson的解析工具，字段名即json的键
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
