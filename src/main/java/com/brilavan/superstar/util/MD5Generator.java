/*
 * Computes MD5 hex digests and request signatures. aboutAddrSign does the signing: it flattens a
 * bean to a map, drops the key, sign and time entries, sorts the rest with MyComparator, and joins
 * their values. It then hashes that text between the app key plus time on one side and the app
 * secret on the other. getSignFromCollectVo and getSign2 feed it a CollectVo or a parsed JSON
 * body. Every signature ends in getMD5, and GetMD5Code is only an alias of it.
 */
package com.brilavan.superstar.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.brilavan.superstar.entity.coll.CollectVo;
import com.brilavan.superstar.net.MyComparator;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * MD5和请求签名
 */
public class MD5Generator {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * UTF-8字符串的MD5，32位小写十六进制
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Formatting b & 0xff with %02x keeps each byte as two lowercase hex digits, so byte
            // 0x0a gives "0a" and the 16 digest bytes always give 32 characters.
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so both branches only rethrow as
            // unchecked and callers need no try block.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String GetMD5Code(String str) {
        return getMD5(str);
    }

    /**
     * 请求实体的签名，规则同HttpHelper给参数Map签名：
     * MD5(app_key + time + 排序后的参数值依次拼接 + app_secret)。
     * 参数取实体的fastjson属性（值为null的不算），去掉app_key、appKey、sign、time，
     * 用MyComparator按属性名排序；嵌套的对象和数组按其json文本（键按字母排序）拼接。
     * 没有参数时为 MD5(app_key + time + app_secret)。
     * 调用处在设置sign、time、appKey之前签名，发出去的time必须就是这里传入的time。
     */
    public static String aboutAddrSign(Object bean, long time) {
        Map<String, Object> params = FastJsonUtil.transObjToMap(bean);
        List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String key = e.getKey();
            // time already enters as the prefix and sign is the result, so both are kept out of
            // the joined values together with the key names.
            if (!key.equals("app_key") && !key.equals("appKey") && !key.equals("sign") && !key.equals("time")) {
                mappingList.add(e);
            }
        }
        StringBuilder valueSB = new StringBuilder();
        if (mappingList.size() > 0) {
            // The comparator is built from mappingList.get(0), which is why sorting runs only when
            // at least one entry is left.
            Collections.sort(mappingList, new MyComparator(mappingList.get(0)));
            for (Map.Entry<String, Object> mapping : mappingList) {
                Object value = mapping.getValue();
                // Nested JSON objects and arrays are rendered with MapSortField, so their keys
                // come out sorted and the text is stable. Other values use their string form, so
                // 12 followed by "abc" appends "12abc".
                if (value instanceof JSON) {
                    valueSB.append(JSON.toJSONString(value, SerializerFeature.MapSortField));
                } else {
                    valueSB.append(value);
                }
            }
        }
        // Example: with time 1000 and the values "12" and "abc", the hash input is APP_KEY +
        // "1000" + "12abc" + APP_SECRET. With no values it is just key, time and secret.
        return getMD5(APP_KEY + time + valueSB.toString() + APP_SECRET);
    }

    /**
     * 收藏请求的签名：规则同aboutAddrSign，time取collectVo里已设置的time
     */
    public static String getSignFromCollectVo(CollectVo collectVo) {
        // The time comes from the bean itself here, while getSign2 and aboutAddrSign take it as an
        // argument.
        return aboutAddrSign(collectVo, collectVo.getTime());
    }

    /**
     * json请求体的签名：规则同aboutAddrSign
     */
    public static String getSign2(long time, String json) {
        return aboutAddrSign(JSON.parseObject(json), time);
    }
}
