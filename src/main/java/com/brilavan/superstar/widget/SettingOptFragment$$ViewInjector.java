/*
 * Wires a SettingOptFragment to its inflated layout. inject looks up each view by id, stores six
 * of them in the fragment's fields and gives seven views a click listener; each listener passes
 * the click to the matching fragment method. reset sets those six fields back to null.
 * findRequiredView fails when an id is absent, so every id listed here must exist in the layout
 * that is passed in as source.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingOptFragment$$ViewInjector {
  /**
   * source is the layout root that onCreateView inflated. It must be passed before the fragment
   * reads any bound field, because those fields stay null until this method runs.
   */
  public static void inject(ButterKnife.Finder finder, final SettingOptFragment target, Object source) {
    target.sw_autoPaly = ((SwitchButton) finder.findRequiredView(source, R.id.sw_autoPaly, "field 'sw_autoPaly'"));
    target.sw_push = ((SwitchButton) finder.findRequiredView(source, R.id.sw_push, "field 'sw_push'"));
    // One local View is reused for every lookup whose result is needed only long enough to attach
    // a click listener.
    View view;
    // tv_exit is both kept as a field and given a listener, so the fragment can later hide the
    // same view the user tapped.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onExit'");
    target.tv_exit = view;
    view.setOnClickListener(new ExitClick(target));
    target.tv_text_version = ((TextView) finder.findRequiredView(source, R.id.tv_text_version, "field 'tv_text_version'"));
    target.tv_text_clear_cache = ((TextView) finder.findRequiredView(source, R.id.tv_text_clear_cache, "field 'tv_text_clear_cache'"));
    target.tv_text_set_video = ((TextView) finder.findRequiredView(source, R.id.tv_text_set_video, "field 'tv_text_set_video'"));
    // From here on the rows are looked up only to attach click handlers. None of them is stored on
    // the fragment, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.setting_back, "method 'goBack'");
    view.setOnClickListener(new BackClick(target));
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "method 'clearCache'");
    view.setOnClickListener(new ClearCacheClick(target));
    view = finder.findRequiredView(source, R.id.tv_update_version, "method 'updateVersion'");
    view.setOnClickListener(new UpdateVersionClick(target));
    view = finder.findRequiredView(source, R.id.tv_score, "method 'setScore'");
    view.setOnClickListener(new ScoreClick(target));
    view = finder.findRequiredView(source, R.id.tv_about, "method 'about'");
    view.setOnClickListener(new AboutClick(target));
    view = finder.findRequiredView(source, R.id.setting_layout_set_encode_types, "method 'setEncodeType'");
    view.setOnClickListener(new EncodeTypeClick(target));
  }

  /**
   * Only the six bound fields are cleared. The click listeners stay attached to their views and
   * keep their reference to the fragment.
   */
  public static void reset(SettingOptFragment target) {
    target.sw_autoPaly = null;
    target.sw_push = null;
    target.tv_exit = null;
    target.tv_text_version = null;
    target.tv_text_clear_cache = null;
    target.tv_text_set_video = null;
  }

  /**
   * Each listener class below holds the fragment in a final field and passes the clicked view
   * straight to a single fragment method.
   */
  static final class ExitClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    ExitClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.onExit(view);
    }
  }

  static final class BackClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    BackClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      // goBack declares an ImageButton parameter, so the clicked view is cast. A setting_back view
      // of any other type would throw ClassCastException on click.
      fragment.goBack((ImageButton) view);
    }
  }

  static final class ClearCacheClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    ClearCacheClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.clearCache(view);
    }
  }

  static final class UpdateVersionClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    UpdateVersionClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.updateVersion(view);
    }
  }

  static final class ScoreClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    ScoreClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.setScore(view);
    }
  }

  static final class AboutClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    AboutClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.about(view);
    }
  }

  static final class EncodeTypeClick implements View.OnClickListener {
    final SettingOptFragment fragment;

    EncodeTypeClick(SettingOptFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.setEncodeType(view);
    }
  }
}
