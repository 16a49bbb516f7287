/*
 * Thin fastjson wrappers. transObjToMap serializes the object to a string, parses it back, and
 * returns the resulting JSONObject, which implements Map.
 */
package com.brilavan.superstar.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * fastjson的解析工具
 */
public class FastJsonUtil {

    /**
     * json字符串转成实体类，按fastjson的属性名（getter/setter）对应
     */
    public static <T> T JsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * 实体类（或JSONObject）转成Map，键为json属性名，值为null的属性不在其中，
     * 嵌套的对象和数组是JSONObject/JSONArray
     */
    public static Map<String, Object> transObjToMap(Object obj) {
        return JSON.parseObject(JSON.toJSONString(obj));
    }
}
