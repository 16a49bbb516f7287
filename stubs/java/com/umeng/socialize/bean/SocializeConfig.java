// Stand-in for the UMeng social SDK 4.x/5.x (not served by any registry): only the members this app calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/** The sign-on handlers set; none answers a request code here. */
public class SocializeConfig {

    private UMSsoHandler ssoHandler;

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandler = handler;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
