// Stand-in for the Ping++ SDK (not served by any registry): only the members this app calls.
package com.pingplusplus.android;

/** The SDK's log switch. */
public class PingppLog {
    public static boolean DEBUG = true;
}
