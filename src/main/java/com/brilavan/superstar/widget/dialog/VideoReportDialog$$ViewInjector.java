/*
 * Binds the report dialog's five reason text views and its cancel view by resource id, and nulls
 * them again. inject runs from ButterKnife.inject(this) after setContentView, and reset clears the
 * same six fields.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoReportDialog$$ViewInjector {
  /**
   * Every lookup is required and cast to TextView, so each id must exist in the layout as a
   * TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.VideoReportDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) view;
  }

  public static void reset(com.brilavan.superstar.widget.dialog.VideoReportDialog target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tvCancle = null;
  }
}
