/*
 * ButterKnife view binder for the third-party login fragment. inject looks up the three buttons in
 * the source view, assigns them to the fragment's fields and attaches one shared listener that
 * forwards clicks to the fragment's click method. reset nulls the fields again, so inject must run
 * before the fields are used.
 */
package com.brilavan.superstar.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

/**
 * Binds the three platform buttons of fragment_third_party_login; each click goes to click(View).
 */
public class ThirdPartyLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThirdPartyLoginFragment target, Object source) {
    View.OnClickListener click = new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.click(view);
      }
    };
    // findRequiredView fails with this description if the id is missing from the layout.
    target.mButtonWeibo = (Button) finder.findRequiredView(source, R.id.button_weibo, "field 'mButtonWeibo' and method 'click'");
    target.mButtonWeibo.setOnClickListener(click);
    target.mButtonWechat = (Button) finder.findRequiredView(source, R.id.button_wechat, "field 'mButtonWechat' and method 'click'");
    target.mButtonWechat.setOnClickListener(click);
    target.mButtonQQ = (Button) finder.findRequiredView(source, R.id.button_qq, "field 'mButtonQQ' and method 'click'");
    target.mButtonQQ.setOnClickListener(click);
  }

  public static void reset(ThirdPartyLoginFragment target) {
    target.mButtonWeibo = null;
    target.mButtonWechat = null;
    target.mButtonQQ = null;
  }
}
