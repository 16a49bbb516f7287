/*
 * Binds the views of UseActiveCodeFragment from the source. inject looks up six required views,
 * casts each one to its field's type and stores it. It also attaches click listeners that call
 * replaceImage, commit and goBack. reset nulls those six fields; the listeners stay on the views.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UseActiveCodeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UseActiveCodeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624220, "field 'et_input_acode'");
    target.et_input_acode = (EditText) view;
    view = finder.findRequiredView(source, 2131624221, "field 'et_input_vcode'");
    target.et_input_vcode = (EditText) view;
    view = finder.findRequiredView(source, 2131624222, "field 'iv_vcode'");
    target.iv_vcode = (TextView) view;
    // A single lookup serves both the field and the click listener for this view.
    view = finder.findRequiredView(source, 2131624223, "field 'tv_click_replace' and method 'replaceImage'");
    target.tv_click_replace = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.replaceImage(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624224, "field 'ib_valide_commit' and method 'commit'");
    target.ib_valide_commit = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624225, "field 'tv_reminder'");
    target.tv_reminder = (TextView) view;
    // This view gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131624027, "method 'goBack'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The cast assumes the clicked view is an ImageButton, as goBack's parameter requires;
          // any other view type here throws ClassCastException on click.
          target.goBack((android.widget.ImageButton) p0);
        }
      });
  }

  public static void reset(UseActiveCodeFragment target) {
    target.et_input_acode = null;
    target.et_input_vcode = null;
    target.iv_vcode = null;
    target.tv_click_replace = null;
    target.ib_valide_commit = null;
    target.tv_reminder = null;
  }
}
