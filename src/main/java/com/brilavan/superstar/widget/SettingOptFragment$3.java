package com.brilavan.superstar.widget;

import android.content.SharedPreferences;

import com.brilavan.superstar.util.Settings;

/**
 * Runs when a decoder mode is picked. It updates the label first, then stores the type as an int.
 */
class SettingOptFragment$3 implements SetEncodeHelper.Callback {
    final SettingOptFragment fragment;

    SettingOptFragment$3(SettingOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int encodeType) {
        fragment.tv_text_set_video.setText(SettingOptFragment.encodeLabels.get(encodeType));
        Settings settings = fragment.settings;
        String key = settings.context.getString(2131165268);
        SharedPreferences sp = settings.preferences;
        sp.edit().putInt(key, encodeType).apply();
    }
}
