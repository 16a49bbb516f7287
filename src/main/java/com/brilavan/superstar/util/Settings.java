/*
 * Typed getters and setters over the app's default SharedPreferences. Some keys are resolved from
 * string resources on each call, while others are literal strings. Every setter writes with apply.
 * The playback options are read separately, but the encode type and the player type share one key.
 */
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
        // Holding the application context, which outlives any activity passed in, keeps this
        // object from keeping that activity alive.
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
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate getIsGuideShown already sees the new value.
        preferences.edit().putBoolean("pref_key_guide_shown", shown).apply();
    }

    public boolean getIsHistoryGuide() {
        return preferences.getBoolean("pref_key_history_guide_shown", false);
    }

    public void setIsHistoryGuide(boolean shown) {
        // Uses its own key, so the history guide flag is independent of the live and PK guide
        // flags.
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

    /** 播放器解码方式（MPProvider.PLAYER_*），就是设置里的解码模式 */
    public int getPlayerType() {
        // getPlayerType and getEncodeType read the same resource-named key, so setPlayerType also
        // changes what getEncodeType returns.
        return getEncodeType();
    }

    public void setPlayerType(int type) {
        // No range check is made, so a value outside 0..3 is stored and returned as given.
        preferences.edit().putInt(context.getString(R.string.pref_key_encode_type), type).apply();
    }

    /** 用TextureView显示视频（否则SurfaceView），缺省关闭 */
    public boolean getEnableTextureView() {
        return preferences.getBoolean("pref_key_enable_texture_view", false);
    }

    /** 硬解码时由解码器旋转画面，缺省关闭 */
    public boolean getUsingMediaCodecAutoRotate() {
        return preferences.getBoolean("pref_key_media_codec_auto_rotate", false);
    }

    /** 用OpenSL ES输出声音，缺省关闭 */
    public boolean getUsingOpenSLES() {
        return preferences.getBoolean("pref_key_using_opensl_es", false);
    }

    /** 画面的像素格式，空串为缺省 */
    public String getPixelFormat() {
        return preferences.getString("pref_key_pixel_format", "");
    }

    /** 投票（送绿头牌）前先确认，缺省打开；确认框里选“不再提示”后关闭 */
    public boolean isVoteConfirmEnabled() {
        return preferences.getBoolean("pref_key_vote_confirm", true);
    }

    public void disableVoteConfirm() {
        // Stores false under the same key isVoteConfirmEnabled reads, so every later check returns
        // false.
        preferences.edit().putBoolean("pref_key_vote_confirm", false).apply();
    }
}
