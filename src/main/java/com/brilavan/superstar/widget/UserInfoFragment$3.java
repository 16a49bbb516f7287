package com.brilavan.superstar.widget;

import android.os.Handler;
import android.os.Message;

class UserInfoFragment$3 extends Handler {
    final UserInfoFragment fragment;

    UserInfoFragment$3(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Closes the dialog for every result. Only arg1 0 leaves the screen; failures keep it
            // open so the user can retry.
            case 1: // 修改用户资料 结果
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.cancel();
                }

                if (msg.arg1 == 0) { // 成功
                    // 修改返回
                    fragment.goBack();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
