// Stand-in for the UMeng push SDK (not served by any registry): only the members this app calls.
package com.umeng.message;

import android.content.Context;

/**
 * Push messages. No push service exists here, so no message ever arrives; the agent only keeps
 * whether push was turned on or off.
 */
public class PushAgent {

    private static PushAgent instance;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
