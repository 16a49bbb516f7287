package com.brilavan.framework.net;

/**
 * JSON-RPC 的地址：所有方法都发到服务器的 /rpc，服务器按 "method" 分派。服务器地址与
 * common.Constants 相同，由系统属性 superstar.server 给出，缺省为本机 http://127.0.0.1:8080。
 */
public class UrlHelper {

    public static String getUrlForMethod(String method) {
        return System.getProperty("superstar.server", "http://127.0.0.1:8080") + "/rpc";
    }
}
