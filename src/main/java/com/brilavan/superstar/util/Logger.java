/*
 * Thin logging helpers. d, e, i and w pass the tag and message straight to android.util.Log at the
 * matching level. The two sys overloads build one line by string concatenation and print it to
 * standard output.
 */
package com.brilavan.superstar.util;

import android.util.Log;

/**
 * 日志：d/e/i/w写到android.util.Log，sys打印到标准输出
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 打印 "tag:msg"，tag和msg可以是任何对象（数字、字符串、实体类）
     */
    public static void sys(Object tag, Object msg) {
        // Concatenation prints a null tag or msg as the text null instead of failing.
        System.out.println(tag + ":" + msg);
    }

    /**
     * 带位置的打印，如 sys("HttpHelper", "HttpGetSign", 116, "url", fullpath)
     * 输出 "HttpHelper.HttpGetSign(116) url=..."
     */
    public static void sys(String className, String methodName, int line, String key, Object value) {
        System.out.println(className + "." + methodName + "(" + line + ") " + key + "=" + value);
    }
}
