/*
 * Binds the four views of one encode-option row to an MHolder. inject finds each required view in
 * source, casts it to its field's type and stores it, and reset sets those fields back to null. No
 * listeners are attached here.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SetEncodeHelper$MHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetEncodeHelper.MHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624115, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, 2131624116, "field 'descript'");
    target.descript = (TextView) view;
    view = finder.findRequiredView(source, 2131624006, "field 'radioButton'");
    target.radioButton = (RadioButton) view;
    view = finder.findRequiredView(source, 2131624117, "field 'line'");
    target.line = (ImageView) view;
  }

  public static void reset(SetEncodeHelper.MHolder target) {
    target.title = null;
    target.descript = null;
    target.radioButton = null;
    target.line = null;
  }
}
