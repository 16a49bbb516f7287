/*
 * Binds the message dialog's input field, send button and input container into its fields by
 * resource id, and clears them again.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MessagerSendDialog$$ViewInjector
{
	/**
	 * Each required lookup fails with the quoted field name if the id is missing, and the view is
	 * then cast to the field's type.
	 */
	public static void inject(ButterKnife.Finder finder, final MessagerSendDialog target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.et_msg_input, "field 'etMsgInput'");
		target.etMsgInput = (EditText) view;
		view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
		target.btnSend = (Button) view;
		view = finder.findRequiredView(source, R.id.ll_input_view, "field 'llInputView'");
		target.llInputView = (LinearLayout) view;
	}

	/**
	 * Nulls the three fields set by inject.
	 */
	public static void reset(MessagerSendDialog target)
	{
		target.etMsgInput = null;
		target.btnSend = null;
		target.llInputView = null;
	}
}
