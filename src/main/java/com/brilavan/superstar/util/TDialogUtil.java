/*
 * Shows dialogs for activities through one shared static dialog, pDialog. Every wait method and
 * custom-view method creates, reuses or replaces it, and dismissWaitUI closes it and clears it.
 * The wait methods use a CProgressDialog with a message. The custom-view methods wrap a caller's
 * View in a themed AlertDialog of a fixed pixel size, choosing the builder by SDK level. When a
 * dialog is already held, it is reused only if its owner activity and its type or size match;
 * otherwise it is dismissed, and the method calls itself again with pDialog null. showMsgDialog
 * builds its own dialog and never touches pDialog.
 */
package com.brilavan.superstar.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.CProgressDialog;

public class TDialogUtil {

	/**
	 * Only one wait or view dialog exists at a time, so any show call may dismiss a dialog that
	 * another caller opened.
	 */
	public static Dialog pDialog = null;
	
	/**
	 * Exceptions while dismissing are swallowed. pDialog is cleared, so the next show call builds a
	 * new dialog.
	 */
	public static void dismissWaitUI() {
		try {
			if(pDialog!=null)
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
		} catch (Exception e) {
		}
		pDialog = null;
	}

	public static void showWaitUI(Activity activity) {
		if (activity == null)
			return;

		// A new wait dialog gets the default message and keeps the dialog's own cancel settings.
		// The reuse branch below changes those settings.
		if (pDialog == null) {
			pDialog = new CProgressDialog(activity);
			pDialog.setOwnerActivity(activity);
			((CProgressDialog) pDialog).setMessage("请等待……");
			pDialog.show();
		} else {
			// The dialog is reused only for the same activity, a CProgressDialog and a different
			// message. In every other case the old dialog is dismissed and dropped, and a fresh
			// dialog is built. The recursive call ends because pDialog is then null.
			if (pDialog.getOwnerActivity() == activity
					&& pDialog instanceof CProgressDialog && !((CProgressDialog) pDialog).message.equals("请等待……")) {
				pDialog.dismiss();
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(true);
				((CProgressDialog) pDialog).setMessage("请等待……");
				pDialog.show();
			} else {
				// dismissWaitUI already sets pDialog to null, so the recursive call always takes
				// the creation branch.
				dismissWaitUI();
				pDialog = null;
				showWaitUI(activity);
			}
		}

	}

	public static void showLongWaitUI(Activity activity, String msg) {
		if (activity == null)
			return;

		// Long waits can be cancelled neither by back press nor by a touch outside. Only
		// dismissWaitUI or another show call closes them.
		if (pDialog == null) {
			pDialog = new CProgressDialog(activity);
			pDialog.setOwnerActivity(activity);
			((CProgressDialog) pDialog).setMessage(msg);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		} else {
			// Unlike showWaitUI, reuse here ignores the current message and always replaces it
			// with msg.
			if (pDialog.getOwnerActivity() == activity
					&& pDialog instanceof CProgressDialog) {
				pDialog.dismiss();
				((CProgressDialog) pDialog).setMessage(msg);
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
			} else {
				dismissWaitUI();
				pDialog = null;
				showLongWaitUI(activity, msg);
			}
		}

	}

	public static void showMsgDialog(Activity activity, String msg) {

		if (activity == null)
			return;

		// This dialog is never stored in pDialog, so dismissWaitUI does not close it. Its OK
		// button just dismisses it.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage(msg);
		alertDialog.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						return;
					}
				});
		alertDialog.show();

	}
	


	public static Dialog showLongWaitUI(Activity activity, View view, String title,
			int width, int height) {
		if (activity == null)
			return null;

		// API 11 is Honeycomb, the first level whose AlertDialog.Builder takes a theme id. Older
		// devices wrap the activity in a ContextThemeWrapper instead.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			return showViewAfterHONEYCOMB(activity, view, title, width, height);
		} else {
			return showViewBeforeHONEYCOMB(activity, view, title, width, height);
		}
	}

	

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	private static Dialog showViewAfterHONEYCOMB(Activity activity, View view, String title,
			int width, int height) {
		if (activity == null)
			return null;

		if (pDialog == null) {
			// Both builders apply R.style.mDialogStyle, and in both paths the dialog cannot be
			// cancelled by back press or an outside touch.
			pDialog = new AlertDialog.Builder(activity, R.style.mDialogStyle).create();

			pDialog.setOwnerActivity(activity);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setTitle(title);

			Window dialogWindow = pDialog.getWindow();
			// width and height are in pixels and are set before show. Later calls compare them to
			// decide whether to reuse the dialog.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.height = height;
			lp.width = width;
			dialogWindow.setAttributes(lp);

			pDialog.show();
			// setContentView comes after show because AlertDialog installs its own layout when
			// first shown, which would replace a view set earlier.
			pDialog.setContentView(view);
		} else {
			// Reuse needs the same activity and the exact pixel size, and then only the title and
			// the content view change. Example: the two showThemeDialog overloads ask for 245 by
			// 160 dp and 280 by 160 dp, so switching between them on one activity rebuilds the
			// dialog.
			if (pDialog.getOwnerActivity() == activity
					&& width == pDialog.getWindow().getAttributes().width
					&& height == pDialog.getWindow().getAttributes().height) {

				pDialog.dismiss();
				pDialog.setTitle(title);
				pDialog.show();
				pDialog.setContentView(view);
			} else {
				dismissWaitUI();
				pDialog = null;
				// The recursive call goes back through showLongWaitUI, so the SDK check runs again
				// before the new dialog is created.
				showLongWaitUI(activity, view, title, width, height);
			}
		}
		return pDialog;
	}

	
	public static Dialog showViewBeforeHONEYCOMB(Activity activity, View view, String title,
			int width, int height) {
		// On a null activity this returns whatever pDialog currently holds instead of null.
		if (activity == null)
			return pDialog;
		
		if (pDialog == null) {
			TDialogUtil.pDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.mDialogStyle)).create();
					
			TDialogUtil.pDialog.setOwnerActivity(activity);
			TDialogUtil.pDialog.setCancelable(false);
			TDialogUtil.pDialog.setCanceledOnTouchOutside(false);
			TDialogUtil.pDialog.setTitle(title);

			Window dialogWindow = TDialogUtil.pDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.height = height;
			lp.width = width;		
			dialogWindow.setAttributes(lp);

			TDialogUtil.pDialog.show();
			TDialogUtil.pDialog.setContentView(view);
		} else {
			if (TDialogUtil.pDialog.getOwnerActivity() == activity
					&& width == TDialogUtil.pDialog.getWindow().getAttributes().width
					&& height == TDialogUtil.pDialog.getWindow().getAttributes().height) {

				TDialogUtil.pDialog.dismiss();
				TDialogUtil.pDialog.setTitle(title);
				TDialogUtil.pDialog.show();
				TDialogUtil.pDialog.setContentView(view);
			} else {
				dismissWaitUI();
				TDialogUtil.pDialog = null;
				showLongWaitUI(activity, view, title, width, height);
			}
		}
		return TDialogUtil.pDialog;
	}
	
	public static void showThemeDialog(int titleBg,Activity activity,String title,String msg,final TDialogListener listener)
	{
		if (activity == null)
			return;
		
		// Inflates a fresh view on each call. Both buttons close the shared dialog through
		// dismissWaitUI before calling the listener, so the listener runs with pDialog already
		// null.
		View view = LinearLayout.inflate(activity, R.layout.theme_dialog, null);
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWaitUI();
				listener.cancel();
			}
		});
		view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissWaitUI();
				listener.ok();
			}
		});
		LinearLayout head = (LinearLayout) view.findViewById(R.id.ll_dialog_head);
		head.setBackgroundResource(titleBg);
		TextView titleText = (TextView) view.findViewById(R.id.tv_head_text);
		titleText.setText(title);		
		TextView msgText = (TextView) view.findViewById(R.id.tv_dialog_msg);
		msgText.setText(msg);
		Button button = (Button) view.findViewById(R.id.tv_ok);
		button.setText("确定");
		
		// The dp sizes are converted to pixels so the dialog keeps a similar physical size across
		// screen densities. The visible heading comes from the layout's header text, not from the
		// dialog title.
		showLongWaitUI(activity, view, "",
				PixelUtil.dp2px(activity, 245), PixelUtil.dp2px(activity,160));
	}
	public static void showThemeDialog(int titleBg,Activity activity,String title,String msg,String positive,String negtive,final TDialogListener listener)
	{
		if (activity == null)
			return;
		
		View view = LinearLayout.inflate(activity, R.layout.theme_dialog, null);
		Button buttonOK = (Button) view.findViewById(R.id.tv_ok);
		Button buttonCancel = (Button) view.findViewById(R.id.tv_cancel);
		// With no negative label the cancel button is hidden and gets no listener. Since the
		// dialog is not cancelable, ok is then the only way to close it.
		if(StringUtil.isEmpty(negtive))
		{
			buttonCancel.setVisibility(View.GONE);
		}else{
		buttonCancel.setVisibility(View.VISIBLE);
		buttonCancel.setText(negtive);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWaitUI();
				listener.cancel();
			}
		});
		}
		buttonOK.setText(positive);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWaitUI();
				listener.ok();
			}
		});
		LinearLayout head = (LinearLayout) view.findViewById(R.id.ll_dialog_head);
		head.setBackgroundResource(titleBg);
		TextView titleText = (TextView) view.findViewById(R.id.tv_head_text);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		titleText.setText(title);		
		TextView msgText = (TextView) view.findViewById(R.id.tv_dialog_msg);
		msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		msgText.setText(msg);
		
		
		showLongWaitUI(activity, view, "",
				PixelUtil.dp2px(activity, 280), PixelUtil.dp2px(activity, 160));
		
	}
	
	/**
	 * Callbacks for the two buttons of showThemeDialog. Each one is called after the shared dialog
	 * has been dismissed.
	 */
	public interface TDialogListener
	{
		void ok();
		void cancel();
	}
}
