/*
 * Binds LoginActivity's views. inject looks up the tab host and the back button in source,
 * throwing if either is missing, and wires the button's click to goBack. reset clears the tab-host
 * reference.
 */
package com.brilavan.superstar.login;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    target.mTabHost = (FragmentTabHost) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    finder.findRequiredView(source, R.id.iv_back, "method 'goBack'").setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View view) {
          target.goBack();
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.mTabHost = null;
  }
}
