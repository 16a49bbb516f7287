/*
 * Wires VideoChatFragment's four view fields to views found by id in the given source, and clears
 * them again. inject looks each view up through the ButterKnife finder and casts it to the field's
 * type. reset sets all four fields back to null.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoChatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.VideoChatFragment target, Object source) {
    View view;
    // The description string names the field for the error raised when the id is absent. A view of
    // another type fails at the cast on the next line.
    view = finder.findRequiredView(source, R.id.rv_msg_list, "field 'rvMsgList'");
    target.rvMsgList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_input, "field 'tvMsgInput'");
    target.tvMsgInput = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_input_view, "field 'llInputView'");
    target.llInputView = (LinearLayout) view;
  }

  public static void reset(com.brilavan.superstar.fragment.VideoChatFragment target) {
    target.rvMsgList = null;
    target.tvMsgInput = null;
    target.btnSend = null;
    target.llInputView = null;
  }
}
