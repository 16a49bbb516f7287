/*
 * Binds the seven Button fields of a TestActivity to views found by id in a source object, and
 * clears them again. inject must run before the activity reads any of those fields. reset undoes
 * exactly what inject set.
 */
package com.brilavan.superstar.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class TestActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id in source through the ButterKnife finder. The
   * quoted field name is the description ButterKnife uses in its error when a required view is
   * missing, so a layout without one of these ids fails here. Otherwise the view is cast to Button
   * and stored in the field of the same name.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.test.TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_test_shoucang, "field 'btn_test_shoucang'");
    target.btn_test_shoucang = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_shoucang2, "field 'btn_test_shoucang2'");
    target.btn_test_shoucang2 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_sc_video_v1, "field 'btn_test_sc_video_v1'");
    target.btn_test_sc_video_v1 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_sc_goods, "field 'btn_test_sc_goods'");
    target.btn_test_sc_goods = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_sc_videos, "field 'btn_test_sc_videos'");
    target.btn_test_sc_videos = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_follow_videos, "field 'btn_test_follow_videos'");
    target.btn_test_follow_videos = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_test_maylike, "field 'btn_test_maylike'");
    target.btn_test_maylike = (Button) view;
  }

  /**
   * Sets every field that inject filled back to null, so target no longer refers to views from the
   * old source.
   */
  public static void reset(com.brilavan.superstar.test.TestActivity target) {
    target.btn_test_shoucang = null;
    target.btn_test_shoucang2 = null;
    target.btn_test_sc_video_v1 = null;
    target.btn_test_sc_goods = null;
    target.btn_test_sc_videos = null;
    target.btn_test_follow_videos = null;
    target.btn_test_maylike = null;
  }
}
