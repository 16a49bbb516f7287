/*
 * Binds CommentPayResultDialog's title, message and button views from source by id, casting each
 * to TextView, and reset clears them. If source has no view with a given id, findRequiredView
 * fails with the quoted field description.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class CommentPayResultDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentPayResultDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'btnNegative'");
    target.btnNegative = (TextView) view;
  }

  public static void reset(CommentPayResultDialog target) {
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnNegative = null;
  }
}
