/*
 * Binds the top bar's five views (type icon, title, back and share buttons, and resolution
 * spinner) by id from the source onto TopBarFragment's fields when ButterKnife.inject runs, and
 * reset sets each back to null.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class TopBarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.TopBarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_media_type, "field 'mIvType'");
    target.mIvType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.media_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mBtnBack'");
    target.mBtnBack = (ImageButton) view;
    // Every lookup is required, so fragment_top_bar must contain all five ids, including
    // spin_resolution even when the fragment later hides it.
    view = finder.findRequiredView(source, R.id.spin_resolution, "field 'mSpinnerRes'");
    target.mSpinnerRes = (Spinner) view;
    view = finder.findRequiredView(source, R.id.ib_share, "field 'mBtnShare'");
    target.mBtnShare = (ImageButton) view;
  }

  public static void reset(com.brilavan.superstar.media.widget.TopBarFragment target) {
    target.mIvType = null;
    target.mTvTitle = null;
    target.mBtnBack = null;
    target.mSpinnerRes = null;
    target.mBtnShare = null;
  }
}
