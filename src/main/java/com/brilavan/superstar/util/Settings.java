package com.brilavan.superstar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brilavan.superstar.R;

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

    /** 推送开关，缺省打开 */
    public boolean isPushEnabled() {
        return preferences.getBoolean(context.getString(R.string.pref_key_push), true);
    }

    /** 非WiFi网络下也自动播放（设置里的自动播放开关），缺省打开 */
    public boolean getNonWifiAutoPlay() {
        return preferences.getBoolean(context.getString(R.string.pref_key_auto_play), true);
    }

    /** 偏好的清晰度：视频地址列表里的序号，缺省 0 */
    public int getPreferdResolution() {
        return preferences.getInt("pref_key_resolution", 0);
    }

    /** 直播、回放和PK的操作引导是否已经显示过（各显示一次） */
    public boolean getIsGuideShown() {
        return preferences.getBoolean("pref_key_guide_shown", false);
    }

    public void setIsGuideShown(boolean shown) {
        preferences.edit().putBoolean("pref_key_guide_shown", shown).apply();
    }

    public boolean getIsHistoryGuide() {
        return preferences.getBoolean("pref_key_history_guide_shown", false);
    }

    public void setIsHistoryGuide(boolean shown) {
        preferences.edit().putBoolean("pref_key_history_guide_shown", shown).apply();
    }

    public boolean getIsPKGuideShown() {
        return preferences.getBoolean("pref_key_pk_guide_shown", false);
    }

    public void setIsPKGuideShown(boolean shown) {
        preferences.edit().putBoolean("pref_key_pk_guide_shown", shown).apply();
    }

    /** 解码模式 0..3（SettingOptFragment 的选项），缺省 0 自动选择 */
    public int getEncodeType() {
        return preferences.getInt(context.getString(R.string.pref_key_encode_type), 0);
    }
}
