/*
 * Binds the feedback screen's five views by id onto the activity and clears them in reset; no
 * listeners are set here, since the activity attaches its own.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (android.widget.TextView) view;
    // Despite its name, etContact is the feedback text box and etQq is the phone box, as the
    // activity reads them.
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_qq, "field 'etQq'");
    target.etQq = (android.widget.EditText) view;
  }

  public static void reset(com.brilavan.superstar.activity.FeedBackActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvSave = null;
    target.etContact = null;
    target.etQq = null;
  }
}
