// Stand-in for the UMeng social SDK 4.x/5.x (not served by any registry): only the members this app calls.
package com.umeng.socialize.sso;

import android.content.Intent;

/** Single sign-on through a platform's app. No platform app exists here. */
public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
