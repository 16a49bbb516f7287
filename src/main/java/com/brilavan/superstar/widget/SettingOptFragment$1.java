package com.brilavan.superstar.widget;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.brilavan.superstar.util.Settings;

/**
 * Writes the autoplay switch state straight to preferences under its key. apply() updates memory
 * at once and saves to disk later.
 */
class SettingOptFragment$1 implements CompoundButton.OnCheckedChangeListener {
    final SettingOptFragment fragment;

    SettingOptFragment$1(SettingOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Settings settings = fragment.settings;
        String key = settings.context.getString(2131165265);
        SharedPreferences sp = settings.preferences;
        sp.edit().putBoolean(key, isChecked).apply();
    }
}
