// Stand-in for the Aliyun OSS Android SDK 2.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

/** Logging of the client, off until enableLog(). */
public class OSSLog {

    private static volatile boolean sEnabled;

    public static void enableLog() {
        sEnabled = true;
    }

    public static void logDebug(String msg) {
        if (sEnabled) {
            Log.d("OSS", msg);
        }
    }
}
