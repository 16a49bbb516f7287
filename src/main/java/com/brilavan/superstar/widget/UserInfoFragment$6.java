package com.brilavan.superstar.widget;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.content.CurrentUserInfo;

class UserInfoFragment$6 implements Response.ErrorListener {
    final UserInfoFragment fragment;

    UserInfoFragment$6(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
        Log.e("UserInfoFragment", "Request login got error: " + error.getMessage(), error);
        // The request failed, so the locally stored profile is reloaded over the edits copied in
        // saveAndBack.
        CurrentUserInfo.load(fragment.getContext());

        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = -1;
        fragment.handler.sendMessage(msg);
    }
}
