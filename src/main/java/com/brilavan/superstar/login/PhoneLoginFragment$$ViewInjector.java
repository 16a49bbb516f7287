/*
 * Binds the phone login fragment's views from a source object through a ButterKnife finder, wires
 * three of them to click handlers, and clears the same bindings again on reset. inject must run
 * before the fragment reads any of these fields. findRequiredView fails when an id is absent, so
 * every one of these views has to exist in the inflated layout.
 */
package com.brilavan.superstar.login;

import android.view.View;

import butterknife.ButterKnife;

public class PhoneLoginFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.brilavan.superstar.login.PhoneLoginFragment target, Object source) {
    View view;
    target.mEditPhone = (android.widget.EditText) finder.findRequiredView(source, 2131624029, "field 'mEditPhone'");
    target.mTextHint = (android.widget.TextView) finder.findRequiredView(source, 2131624031, "field 'mTextHint'");
    target.mEditPassword = (android.widget.EditText) finder.findRequiredView(source, 2131624030, "field 'mEditPassword'");
    // One lookup serves as both the field value and the click target, so the stored button and the
    // view that calls logIn are the same object.
    view = finder.findRequiredView(source, 2131624036, "field 'mButtonLogin' and method 'logIn'");
    target.mButtonLogin = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(android.view.View v) {
          target.logIn();
        }
      });
    view = finder.findRequiredView(source, 2131624158, "field 'mForgotPassword' and method 'forgotPassword'");
    target.mForgotPassword = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(android.view.View v) {
          target.forgotPassword();
        }
      });
    view = finder.findRequiredView(source, 2131624159, "field 'mPhoneLogon' and method 'phoneLogon'");
    target.mPhoneLogon = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(android.view.View v) {
          target.phoneLogon();
        }
      });
  }

  /**
   * Drops every reference that inject set, so the fields stay null until inject runs again.
   */
  public static void reset(com.brilavan.superstar.login.PhoneLoginFragment target) {
    target.mEditPhone = null;
    target.mTextHint = null;
    target.mEditPassword = null;
    target.mButtonLogin = null;
    target.mForgotPassword = null;
    target.mPhoneLogon = null;
  }
}
