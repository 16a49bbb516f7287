/*
 * Binds the list and back image of FullScreenShouHuDialog to its fields when the dialog calls
 * ButterKnife.inject. No click handlers are wired here, so the dialog attaches its own, and reset
 * clears both fields.
 */
package com.brilavan.superstar.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FullScreenShouHuDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.FullScreenShouHuDialog target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if either id is missing from the dialog
    // layout.
    view = finder.findRequiredView(source, R.id.rcv_protect_start, "field 'rcvProtectStart'");
    target.rcvProtectStart = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (ImageView) view;
  }

  public static void reset(com.brilavan.superstar.widget.dialog.FullScreenShouHuDialog target) {
    target.rcvProtectStart = null;
    target.tvBack = null;
  }
}
