/*
 * Single null-or-empty check, so a whitespace-only string such as " " counts as non-empty.
 */
package com.brilavan.superstar.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null或长度为0（不去空格）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
