package com.brilavan.superstar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用设置，保存在默认的SharedPreferences里
 */
public class Settings {

    public Context context;
    public SharedPreferences preferences;

    public Settings(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }
}
