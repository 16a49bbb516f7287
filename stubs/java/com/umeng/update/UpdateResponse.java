// Stand-in for the UMeng update SDK (not served by any registry): only the members this app calls.
package com.umeng.update;

/** A newer version found by an update check (never, here). */
public class UpdateResponse {
}
