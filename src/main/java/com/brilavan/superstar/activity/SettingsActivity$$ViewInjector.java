/*
 * Binds the settings screen's views into a SettingsActivity's fields and clears them again. inject
 * looks up each layout id through the finder and casts the result to the matching field's type.
 * reset sets the same fourteen fields to null, so a field added to one method needs a matching
 * line in the other.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.KeyValueView;

public class SettingsActivity$$ViewInjector {
  /**
   * Lookups go through the finder against source, so this one method serves any root the finder
   * can search. findRequiredView fails with the quoted field description when an id is absent,
   * which stops binding at that view. Each cast must agree with the declared field type.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.kv_key, "field 'kvKey'");
    target.kvKey = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tuisong, "field 'ivTuisong'");
    target.ivTuisong = (ImageView) view;
    // Stored without a cast because the target field is a plain View.
    view = finder.findRequiredView(source, R.id.kv_divider, "field 'kvDivider'");
    target.kvDivider = view;
    view = finder.findRequiredView(source, R.id.kv_clear_cache, "field 'kvClearCache'");
    target.kvClearCache = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_relation_us, "field 'kvRelationUs'");
    target.kvRelationUs = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_user_feedback, "field 'kvUserFeedback'");
    target.kvUserFeedback = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_user_licence, "field 'kvUserLicence'");
    target.kvUserLicence = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_give_mark, "field 'kvGiveMark'");
    target.kvGiveMark = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_about_us, "field 'kvAboutUs'");
    target.kvAboutUs = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_phone_num, "field 'kvPhoneNum'");
    target.kvPhoneNum = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.kv_password, "field 'kvPassword'");
    target.kvPassword = (KeyValueView) view;
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = (TextView) view;
  }

  /**
   * Every field is null afterwards, so call this only once nothing will touch the views again; the
   * activity's handler, for one, writes to the cache row.
   */
  public static void reset(SettingsActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.kvKey = null;
    target.ivTuisong = null;
    target.kvDivider = null;
    target.kvClearCache = null;
    target.kvRelationUs = null;
    target.kvUserFeedback = null;
    target.kvUserLicence = null;
    target.kvGiveMark = null;
    target.kvAboutUs = null;
    target.kvPhoneNum = null;
    target.kvPassword = null;
    target.btnExit = null;
  }
}
