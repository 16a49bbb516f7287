/*
 * Binds the views of a LogonActivity to its fields and wires up its click handlers. inject looks
 * up each view by id in source through the Finder, casts it to the widget type of its field and
 * stores it on target. Three of the views also get click listeners that call back into methods of
 * target. reset sets every bound field back to null, so the activity no longer holds references to
 * the views.
 */
package com.brilavan.superstar.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class LogonActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brilavan.superstar.login.LogonActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if source has no view with the id, so every
    // field below is non-null once inject returns.
    view = finder.findRequiredView(source, 2131624027, "field 'mButtonBack' and method 'goBack'");
    target.mButtonBack = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View v
        ) {
          // The listener casts the clicked view back to ImageButton because goBack takes that
          // type; it is the same view just stored in mButtonBack.
          target.goBack(
            (ImageButton) v
          );
        }
      });
    view = finder.findRequiredView(source, 2131624029, "field 'mEditPhone'");
    target.mEditPhone = (EditText) view;
    view = finder.findRequiredView(source, 2131624030, "field 'mEditPassword'");
    target.mEditPassword = (EditText) view;
    view = finder.findRequiredView(source, 2131624033, "field 'mEditUserName'");
    target.mEditUserName = (EditText) view;
    view = finder.findRequiredView(source, 2131624031, "field 'mTextHint'");
    target.mTextHint = (TextView) view;
    view = finder.findRequiredView(source, 2131624034, "field 'mEditCaptcha'");
    target.mEditCaptcha = (EditText) view;
    view = finder.findRequiredView(source, 2131624035, "field 'mButtonCaptcha' and method 'getCaptcha'");
    target.mButtonCaptcha = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View v
        ) {
          // getCaptcha and logIn take no arguments, so the clicked view is dropped here and in the
          // login listener below.
          target.getCaptcha(
          );
        }
      });
    view = finder.findRequiredView(source, 2131624036, "field 'mButtonLogin' and method 'logIn'");
    target.mButtonLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View v
        ) {
          target.logIn(
          );
        }
      });
    view = finder.findRequiredView(source, 2131624032, "field 'mLayoutUsername'");
    target.mLayoutUsername = (LinearLayout) view;
  }
  /**
   * Only the activity's references are cleared; the click listeners set by inject stay attached to
   * the views.
   */
  public static void reset(com.brilavan.superstar.login.LogonActivity target) {
    target.mButtonBack = null;
    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mEditUserName = null;
    target.mTextHint = null;
    target.mEditCaptcha = null;
    target.mButtonCaptcha = null;
    target.mButtonLogin = null;
    target.mLayoutUsername = null;
  }
}
