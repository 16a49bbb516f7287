package com.brilavan.superstar.widget;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.net.UpdateUserInfoRequest;

class UserInfoFragment$5 implements Response.Listener {
    final UserInfoFragment fragment;

    UserInfoFragment$5(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        UpdateUserInfoRequest request = (UpdateUserInfoRequest) response;
        // A server rejection arrives as a normal response with error set, not through the error
        // listener.
        if (request.errorCode != null) {
            // 失败
            String errorMsg = ErrorInfoCache.getInstance().getErrorMessage(request.errorCode);
            Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();

            new StringBuilder().append("UpdateUserInfo failed: ").append(request.errorCode);
            // Reloads the stored profile, discarding the fields copied in by saveAndBack because
            // the server refused them.
            CurrentUserInfo.load(fragment.getContext());
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = -1;
            fragment.handler.sendMessage(msg);
        } else {
            Toast.makeText(fragment.getContext(), "更新成功", Toast.LENGTH_SHORT).show();

            new StringBuilder().append("UpdateUserInfo success ").append(request.success);
            // Persists the edited profile only after the server accepted it.
            CurrentUserInfo.save(fragment.getContext());
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 0;
            fragment.handler.sendMessage(msg);
        }
    }
}
