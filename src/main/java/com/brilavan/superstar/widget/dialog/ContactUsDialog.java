/*
 * Shows a contact dialog with a phone input and a hotline number: confirm checks the typed number,
 * and tapping the hotline opens the dialer with that number.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.ToastUtil;

public class ContactUsDialog extends Dialog {
	private static String TAG = "ContactUsDialog";

	@InjectView(R.id.et_phone)
	EditText etPhone;
	@InjectView(R.id.tv_kefu)
	TextView tvKefu;
	@InjectView(R.id.tv_ok)
	TextView tvOk;

	private String phone;
	private Context mContext;

	public ContactUsDialog(Context context) {
		super(context, R.style.no_border_dialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_contact_us);
		ButterKnife.inject(this);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimmed before the check, so spaces around the number do not fail validation; an
				// invalid number shows a short toast.
				phone = etPhone.getText().toString().trim();
				if (!CommonTools.isMobile(phone)) {
					ToastUtil.showShort(mContext, "请输入正确的手机号～");
				}
			}
		});

		tvKefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call; the number is whatever tvKefu displays.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvKefu.getText().toString()));
				// NEW_TASK lets the start succeed even when mContext is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				dismiss();
			}
		});

	}

}
