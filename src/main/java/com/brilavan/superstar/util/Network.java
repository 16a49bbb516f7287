/*
 * Returns the type of the connected active network, or -1 when the connectivity service, the
 * active network or its connection is missing. A null manager is checked here before use.
 */
package com.brilavan.superstar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Network {

    /** 当前连接的类型（ConnectivityManager.TYPE_*），没有连接时为 -1 */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
