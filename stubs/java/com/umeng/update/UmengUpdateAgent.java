// Stand-in for the UMeng update SDK (not served by any registry): only the members this app calls.
package com.umeng.update;

import android.content.Context;

/**
 * Update checks. No update service exists here, so no newer version is ever known: a check
 * reports "no update" (status 1) to the listener set, and nothing else happens.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static void check() {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }
}
