/*
 * Binds the guard dialog's star list and vote-count text to its fields, without any click
 * handlers. inject runs from ShouHuDialog.onCreate after setContentView, and reset nulls both
 * fields.
 */
package com.brilavan.superstar.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ShouHuDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.ShouHuDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_protect_start, "field 'rcvProtectStart'");
    target.rcvProtectStart = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_count, "field 'tvVoteCount'");
    target.tvVoteCount = (TextView) view;
  }

  public static void reset(com.brilavan.superstar.widget.dialog.ShouHuDialog target) {
    target.rcvProtectStart = null;
    target.tvVoteCount = null;
  }
}
