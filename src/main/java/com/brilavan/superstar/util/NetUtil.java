/*
 * Reports connectivity from ConnectivityManager's active network. Both public methods go through
 * activeNetwork and treat a missing network and a disconnected one alike.
 */
package com.brilavan.superstar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 当前有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前已连接网络的类型（ConnectivityManager.TYPE_WIFI、TYPE_MOBILE等），无网络时为-1
     */
    public static int getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected counts as none, so callers never get a type
        // for a link that is still connecting.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
