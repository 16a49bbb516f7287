/*
 * Shows toasts, a single progress dialog and a two-button confirm dialog from any thread. Every UI
 * action goes through onMain, which runs it at once on the main thread or posts it to a
 * main-looper Handler. The static toast and progress fields are read and written only inside those
 * runnables, so only the main thread touches them. Showing a progress dialog first dismisses any
 * current one. Each alias method funnels into show, showProgress or dismiss.
 */
package com.brilavan.superstar.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 提示：Toast、等待框（同一时间只有一个）和确认框。可在任意线程调用，界面操作都在主线程执行。
 */
public class T {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * first loads T.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static ProgressDialog progress;

    /**
     * Callbacks of showConfirmDialog: onConfirmExit for the positive button and onCancelExit for
     * the negative one.
     */
    public interface TDialogListener {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void show(final Context context, final CharSequence text) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast from holding the caller's activity. The
                // field keeps the latest toast so cancel can reach it.
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, String text) {
        show(context, text);
    }

    /** 取消正在显示的Toast */
    public static void cancel() {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
            }
        });
    }

    public static void showProgress(FragmentActivity activity) {
        showProgress(activity, "请稍候……");
    }

    public static void showProgress(final FragmentActivity activity, final String message) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Dismissing first keeps at most one progress dialog. No new one is shown over a
                // null or finishing activity.
                dismissNow();
                if (activity != null && !activity.isFinishing()) {
                    // Indeterminate and not cancelable by the user, so it stays until dismiss or
                    // one of its aliases runs.
                    progress = ProgressDialog.show(activity, null, message, true, false);
                }
            }
        });
    }

    public static void showLoading(FragmentActivity activity, String message) {
        showProgress(activity, message);
    }

    public static void dismiss() {
        onMain(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    public static void dismissProgress() {
        dismiss();
    }

    public static void hideProgress() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void showConfirmDialog(final FragmentActivity activity, final String title, final String message,
                                         final TDialogListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
        // listener must be non-null, because both buttons call it without a check. AlertDialog
        // closes itself after either click.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmExit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelExit();
                    }
                })
                .show();
            }
        });
    }

    private static void dismissNow() {
        // The field is cleared even when the dialog is no longer showing, so a stale dialog is
        // never dismissed twice or reused.
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            progress = null;
        }
    }

    private static void onMain(Runnable runnable) {
        // On the main thread the runnable runs synchronously, so the call takes effect before it
        // returns. From other threads the runnables run later, in the order posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
