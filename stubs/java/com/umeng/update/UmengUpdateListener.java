// Stand-in for the UMeng update SDK (not served by any registry): only the members this app calls.
package com.umeng.update;

/** Result of an update check: 0 update found, 1 no update, 2 no Wi-Fi, 3 timeout. */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
