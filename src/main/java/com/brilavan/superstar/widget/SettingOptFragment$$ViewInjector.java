package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds SettingOptFragment's view fields and click listeners from its inflated layout.
 */
public class SettingOptFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, so every id here must exist in the fragment's
   * layout. The description strings name the field or method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final SettingOptFragment target, Object source) {
    target.sw_autoPaly = ((SwitchButton) finder.findRequiredView(source, R.id.sw_autoPaly, "field 'sw_autoPaly'"));
    target.sw_push = ((SwitchButton) finder.findRequiredView(source, R.id.sw_push, "field 'sw_push'"));
    View view;
    // One view serves as both the tv_exit field and the onExit click target.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onExit'");
    target.tv_exit = view;
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$1(target));
    target.tv_text_version = ((TextView) finder.findRequiredView(source, R.id.tv_text_version, "field 'tv_text_version'"));
    target.tv_text_clear_cache = ((TextView) finder.findRequiredView(source, R.id.tv_text_clear_cache, "field 'tv_text_clear_cache'"));
    target.tv_text_set_video = ((TextView) finder.findRequiredView(source, R.id.tv_text_set_video, "field 'tv_text_set_video'"));
    view = finder.findRequiredView(source, R.id.setting_back, "method 'goBack'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "method 'clearCache'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.tv_update_version, "method 'updateVersion'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.tv_score, "method 'setScore'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$5(target));
    view = finder.findRequiredView(source, R.id.tv_about, "method 'about'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$6(target));
    view = finder.findRequiredView(source, R.id.setting_layout_set_encode_types, "method 'setEncodeType'");
    view.setOnClickListener(new SettingOptFragment$$ViewInjector$7(target));
  }

  /**
   * Clears only the field references. Listeners set in inject stay on their views.
   */
  public static void reset(SettingOptFragment target) {
    target.sw_autoPaly = null;
    target.sw_push = null;
    target.tv_exit = null;
    target.tv_text_version = null;
    target.tv_text_clear_cache = null;
    target.tv_text_set_video = null;
  }
}
