/*
 * Shows a full-width input dialog at the bottom of the screen, prefilled with stored text, and
 * opens the soft keyboard shortly after it appears. The send button copies the typed text into
 * content, toasts it and clears the field, so the next show starts with the last sent text.
 * dismiss hands whatever is in the field at that moment to the MessagerSendListener.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MessagerSendDialog extends Dialog {

	private static String TAG = "MessagerSendDialog";
	private Context mContext;
	@InjectView(R.id.et_msg_input)
	EditText etMsgInput;
	@InjectView(R.id.btn_send)
	Button btnSend;
	@InjectView(R.id.ll_input_view)
	LinearLayout llInputView;
	private MessagerSendListener messagerSendListener;
	/**
	 * Text put into the input on each show; set by setSendContent or by the send button.
	 */
	private String content;

	public MessagerSendDialog(Context context, MessagerSendListener listener) {
		super(context, R.style.no_border_dialog_trans);
		this.mContext = context;
		this.messagerSendListener = listener;
	}

	public void setSendContent(String content) {
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_send_messager);
		ButterKnife.inject(this);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);

		// mContext must be an Activity, otherwise this cast throws.
		WindowManager wm = ((Activity)mContext).getWindowManager();
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
		int width = d.getWidth();
		lp.width = width; // 宽度
		dialogWindow.setAttributes(lp);

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				content = etMsgInput.getText().toString();
				ToastUtil.showShort(mContext, content);
				etMsgInput.setText("");
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Set after super.show because the first show runs onCreate, which injects etMsgInput;
		// before that the field is null.
		etMsgInput.setText(content);
		Logger.e(TAG,"onStart" );
		// The keyboard is forced open 500 ms later on the timer's thread, and the timer cancels
		// itself after that single run.
		final Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputMethodManager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				timer2.cancel();
			}
		}, 500);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (messagerSendListener != null) {
			// Reports the field's current text, which is empty right after a send because the
			// button clears the field.
			messagerSendListener.onSendListener(etMsgInput.getText().toString());
		}
	}


	public interface MessagerSendListener {
		void onSendListener(String content);
	}
}
