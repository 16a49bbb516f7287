package com.brilavan.superstar.widget;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Result listener for revoking SHARE_MEDIA.QQ authorisation on logout. Both callbacks are ignored.
 */
class SettingOptFragment$6 implements SocializeListeners.SocializeClientListener {
    final SettingOptFragment fragment;

    SettingOptFragment$6(SettingOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int i, SocializeEntity socializeEntity) {
    }
}
