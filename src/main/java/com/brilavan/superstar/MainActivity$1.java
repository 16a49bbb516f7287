package com.brilavan.superstar;

import android.widget.Toast;

import com.android.volley.Response;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.net.AutoLoginRequest;

class MainActivity$1 implements Response.Listener<AutoLoginRequest> {
	final MainActivity activity;

	MainActivity$1(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AutoLoginRequest response)
	{
		// A non-null errorCode means the stored login was rejected, so it is cleared and the user
		// must sign in again. Only code 9002 shows the cached server message.
		if (response.errorCode != null) {
			new StringBuilder("AutoLogin failed: ").append(
					response.errorCode);
			String str = "自动登录失败，请重新登录";
			if (response.errorCode.equals("9002"))
				str = ErrorInfoCache.getInstance().getErrorMessage(response.errorCode);
			Toast.makeText(this.activity, str, Toast.LENGTH_LONG).show();
			CurrentUserMeta.logout(this.activity);
			CurrentUserInfo.logout(this.activity);
		} else {
			new StringBuilder("AutoLogin success ").append(response.success);
		}
	}
}
