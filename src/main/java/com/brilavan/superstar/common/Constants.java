/*
 * Reads both server addresses from system properties on every call, so a property set later takes
 * effect.
 */
package com.brilavan.superstar.common;

/**
 * 服务器地址。地址不写死在代码里：由系统属性 superstar.server（视频、用户接口）和
 * superstar.shop（商城接口，缺省与前者相同）给出，缺省是本机的 http://127.0.0.1:8080。
 * 返回值结尾没有“/”，调用方直接拼接 "/path"。
 */
public class Constants {

    public static String SERVER_URL() {
        return System.getProperty("superstar.server", "http://127.0.0.1:8080");
    }

    public static String USERADDR_URL() {
        // The default is whatever SERVER_URL returns at this call.
        return System.getProperty("superstar.shop", SERVER_URL());
    }
}
