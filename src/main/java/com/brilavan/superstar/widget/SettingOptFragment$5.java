package com.brilavan.superstar.widget;

import android.view.View;

import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.login.LoginActivity;
import com.brilavan.superstar.util.T;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Performs logout after the user confirms the dialog.
 */
class SettingOptFragment$5 implements T.TDialogListener {
    final SettingOptFragment fragment;
    final View view;

    SettingOptFragment$5(SettingOptFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onConfirmExit() {
        SettingOptFragment settingFragment = this.fragment;
        View exitView = this.view;
        // Types 1, 2 and 3 revoke the QQ, WEIXIN or SINA authorisation, and other values skip this
        // step. Revocation is asynchronous, and local logout below goes ahead without waiting.
        switch (CurrentUserInfo.currentUser.third_party_type) {
            case 1:
                settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.QQ, new SettingOptFragment$6(settingFragment));
                break;
            case 2:
                settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.WEIXIN, new SettingOptFragment$7(settingFragment));
                break;
            case 3:
                settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.SINA, new SettingOptFragment$8(settingFragment));
                break;
            default:
                break;
        }
        CurrentUserMeta.logout(settingFragment.getContext());
        CurrentUserInfo.logout(settingFragment.getContext());
        // Hides the logout entry, opens login and pops this screen. goBack ignores its argument,
        // so null is accepted.
        exitView.setVisibility(View.INVISIBLE);
        T.showMessage(settingFragment.getContext(), "已退出");
        LoginActivity.launch(settingFragment.getContext());
        settingFragment.goBack(null);
    }

    @Override
    public final void onCancelExit() {
    }
}
