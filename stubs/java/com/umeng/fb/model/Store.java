// Stand-in for the UMeng feedback SDK (not served by any registry): only the members this app calls.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps the feedback data in the app's private preferences file "umeng_fb". */
public class Store {

    final SharedPreferences prefs;

    private Store(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public static Store getInstance(Context context) {
        return new Store(context);
    }

    public void saveUserInfo(UserInfo userInfo) {
        prefs.edit().putString("user_info", new Gson().toJson(userInfo)).commit();
    }

    public UserInfo userInfo() {
        return new Gson().fromJson(prefs.getString("user_info", ""), UserInfo.class);
    }
}
