/*
 * Binds the seven views of UserInfoBanner. inject looks up each required view in the source, casts
 * it to its field's type (ImageView, SimpleDraweeView or TextView) and stores it. reset sets all
 * seven fields back to null. No click listeners are attached.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoBanner$$ViewInjector {
  /**
   * findRequiredView throws when a view is absent, so the source layout must contain all seven for
   * injection to finish.
   */
  public static void inject(ButterKnife.Finder finder, final UserInfoBanner target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624362, "field 'mBgImageView'");
    target.mBgImageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131624364, "field 'mVipImageView'");
    target.mVipImageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131624363, "field 'mUserAvatarView'");
    target.mUserAvatarView = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, 2131624365, "field 'mUserName'");
    target.mUserName = (TextView) view;
    view = finder.findRequiredView(source, 2131624366, "field 'mUserAge'");
    target.mUserAge = (TextView) view;
    view = finder.findRequiredView(source, 2131624367, "field 'mUserStarSigns'");
    target.mUserStarSigns = (TextView) view;
    view = finder.findRequiredView(source, 2131624368, "field 'mUserSign'");
    target.mUserSign = (TextView) view;
  }

  public static void reset(UserInfoBanner target) {
    target.mBgImageView = null;
    target.mVipImageView = null;
    target.mUserAvatarView = null;
    target.mUserName = null;
    target.mUserAge = null;
    target.mUserStarSigns = null;
    target.mUserSign = null;
  }
}
