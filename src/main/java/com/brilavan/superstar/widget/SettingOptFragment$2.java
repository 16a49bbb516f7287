package com.brilavan.superstar.widget;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.brilavan.superstar.util.Settings;
import com.umeng.message.PushAgent;

/**
 * Saves the push switch state, then enables or disables the push agent from the stored setting
 * rather than from the switch argument.
 */
class SettingOptFragment$2 implements CompoundButton.OnCheckedChangeListener {
    final SettingOptFragment fragment;
    final PushAgent pushAgent;

    SettingOptFragment$2(SettingOptFragment fragment, PushAgent pushAgent) {
        this.fragment = fragment;
        this.pushAgent = pushAgent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Settings settings = fragment.settings;
        String key = settings.context.getString(2131165259);
        SharedPreferences sp = settings.preferences;
        sp.edit().putBoolean(key, isChecked).apply();
        // apply() has already updated the in-memory preferences, so this read sees the value just
        // written.
        if (fragment.settings.isPushEnabled()) {
            pushAgent.enable();
        } else {
            pushAgent.disable();
        }
    }
}
