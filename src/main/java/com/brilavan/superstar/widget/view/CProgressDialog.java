/*
 * Progress dialog that also keeps the last text passed to setMessage in the public message field,
 * so callers can read back what is shown.
 */
package com.brilavan.superstar.widget.view;

import android.app.ProgressDialog;
import android.content.Context;

public class CProgressDialog extends ProgressDialog {
	public CharSequence message;

	public CProgressDialog(Context context) {
		super(context);
	}

	public CProgressDialog(Context context, CharSequence message) {
		super(context);
		// Calls super.setMessage directly, so with this constructor the message field stays null
		// until setMessage is called.
		super.setMessage(message);
	}

	public CProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void setMessage(CharSequence message) {
		this.message = message;
		super.setMessage(message);
	}

}
