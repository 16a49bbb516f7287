/*
 * Binds the chat input screen's four views by id onto the activity, casting all but topView, and
 * reset clears them.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ChatMessageSendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.ChatMessageSendActivity target, Object source) {
    View view;
    // topView needs no cast because its field is declared as View, so any view type works for that
    // id.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.tv_msg_input, "field 'tvMsgInput'");
    target.tvMsgInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.ll_input_view, "field 'llInputView'");
    target.llInputView = (android.widget.LinearLayout) view;
  }

  public static void reset(com.brilavan.superstar.activity.ChatMessageSendActivity target) {
    target.topView = null;
    target.tvMsgInput = null;
    target.btnSend = null;
    target.llInputView = null;
  }
}
