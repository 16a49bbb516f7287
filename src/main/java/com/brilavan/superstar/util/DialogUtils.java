/*
 * Builds and shows a themed dialog from R.layout.theme_dialog and reports the user's answer
 * through a TDialogListener. Builder collects the options with defaults and builder() turns them
 * into a DialogUtils. show() fills the inflated layout, passes it to TDialogUtil.showLongWaitUI
 * and keeps the returned dialog so dismiss() can close it. A button click closes the dialog first,
 * then calls ok() or cancel(). The dismiss listener calls dismissed() and then clears the
 * listener's answered flag.
 */
package com.brilavan.superstar.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;

/**
 * Dialog处理类
 */
public class DialogUtils {

    /**
     * All set once by the constructor. A titleBg or headIcon of -1 hides the head bar or head
     * icon, and a contentIcon of 0 means no icon.
     */
    private int titleBg;
    private String title;
    private String msg;
    private String ok;
    private String cancel;
    private TDialogListener listener;
    private Activity activity;
    private int contentIcon;
    private int width;
    private int height;
    private int headIcon;
    private View contentView;

    private Dialog dialog;

    public DialogUtils(int titleBg, String title, String msg, String ok, String cancel,
            TDialogListener listener, Activity activity, int contentIcon, int width,
            int height, int headIcon, View contentView) {
        super();
        this.titleBg = titleBg;
        this.title = title;
        this.msg = msg;
        this.ok = ok;
        this.cancel = cancel;
        this.listener = listener;
        this.activity = activity;
        this.contentIcon = contentIcon;
        this.width = width;
        this.height = height;
        this.headIcon = headIcon;
        this.contentView = contentView;
    }

    public Dialog show() {
        // Closing any dialog this instance showed earlier keeps one open dialog per DialogUtils.
        dismiss();
        View root = LinearLayout.inflate(activity, R.layout.theme_dialog, null);
        Button buttonOK = (Button) root.findViewById(R.id.tv_ok);
        Button buttonCancel = (Button) root.findViewById(R.id.tv_cancel);
        // When StringUtil.isEmpty reports the cancel text as empty, the button is hidden and gets
        // no click listener.
        if (StringUtil.isEmpty(cancel)) {
            buttonCancel.setVisibility(View.GONE);
        } else {
            buttonCancel.setVisibility(View.VISIBLE);
            buttonCancel.setText(cancel);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        // Empty or null ok text hides the ok button. The Builder default is an empty string, so
        // there is no ok button unless setOk is called.
        if (TextUtils.isEmpty(ok)) {
            buttonOK.setVisibility(View.GONE);
        } else {
            buttonOK.setText(ok);
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.ok();
                    }
                }
            });
        }
        LinearLayout headBg = (LinearLayout) root.findViewById(R.id.ll_dialog_head);
        TextView textView;
        // A titleBg of -1, the Builder default, hides the whole head bar, so title is then not
        // shown.
        if (-1 == titleBg) {
            headBg.setVisibility(View.GONE);
        } else {
            headBg.setBackgroundResource(titleBg);
            textView = (TextView) root.findViewById(R.id.tv_head_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(title);
        }
        textView = (TextView) root.findViewById(R.id.tv_dialog_msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The message takes one of three forms, in priority order: a custom contentView, an icon
        // with msg text, or plain msg text.
        if (contentView != null) {
            LinearLayout ll_text_msg = (LinearLayout) root.findViewById(R.id.ll_text_msg);
            ll_text_msg.setVisibility(View.GONE);

            LinearLayout ll_msg_view = (LinearLayout) root.findViewById(R.id.ll_msg_view);
            ll_msg_view.removeAllViews();
            // A View can have only one parent, so it is detached from any earlier one, such as a
            // previous showing of the same view, before addView.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ll_msg_view.addView(contentView);

        } else if (contentIcon != 0) {
            LinearLayout ll_msg_content = (LinearLayout) root.findViewById(R.id.ll_msg_content);
            ll_msg_content.setVisibility(View.VISIBLE);
            textView.setText("");
            textView.setVisibility(View.GONE);
            textView = (TextView) root.findViewById(R.id.tv_dialog_icon_msg);
            textView.setText(msg);
            ImageView imageView = (ImageView) root.findViewById(R.id.iv_dialog_icon);
            imageView.setImageResource(contentIcon);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(msg);
        }
        ImageView headIconView = (ImageView) root.findViewById(R.id.iv_head_icon);
        if (headIcon != -1) {
            headIconView.setImageResource(headIcon);
        } else {
            headIconView.setVisibility(View.GONE);
        }
        // width and height, 280 and 160 by Builder default, pass through PixelUtil.dp2px before
        // they size the dialog.
        dialog = TDialogUtil.showLongWaitUI(activity, root, "", PixelUtil.dp2px(activity, width),
                PixelUtil.dp2px(activity, height));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismissed();
                    // Clearing the flag after dismissed() lets the same listener answer again the
                    // next time show() is called.
                    listener.answered = false;
                }
            }
        });
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                // Dialog.cancel() closes the dialog, and its dismiss listener then runs; the field
                // is cleared even when the dialog was not showing.
                dialog.cancel();
            }
        }
        dialog = null;
    }

    /**
     * The answer to a dialog: ok() is its positive button, cancel() its negative one, dismissed()
     * a close without a button. Only the first answer counts (a button also closes the dialog).
     * Users override the hooks they need: onConfirm/onPositive for ok, onCancel/onNegative and
     * onDontRemind (a "don't ask again" negative button) for cancel, onCancel for a close.
     */
    public abstract static class TDialogListener {
        /**
         * Set by the first of ok(), cancel() or dismissed(). Later calls see it set and run no
         * hooks until the dismiss listener in show() resets it.
         */
        private boolean answered;

        public void ok() {
            if (answer()) {
                onConfirm();
                onPositive();
            }
        }

        public void cancel() {
            if (answer()) {
                // Runs three hooks in turn, so a subclass can override whichever one describes its
                // negative button.
                onCancel();
                onNegative();
                onDontRemind();
            }
        }

        public void dismissed() {
            // A close with no earlier answer reaches only onCancel.
            if (answer()) {
                onCancel();
            }
        }

        private boolean answer() {
            // The first call flips answered from false to true and returns true; each later call
            // returns false until the flag is reset.
            boolean first = !answered;
            answered = true;
            return first;
        }

        public void onConfirm() {
        }

        public void onPositive() {
        }

        public void onCancel() {
        }

        public void onNegative() {
        }

        public void onDontRemind() {
        }
    }

    public static class Builder {
        private int titleBg = -1;
        public CharSequence title = "";
        private CharSequence msg = "";
        private CharSequence ok = "";
        private CharSequence cancel = "";
        private TDialogListener listener;
        private Activity activity;
        private int contentIcon;
        /**
         * Defaults that show() uses when setWidth or setHeight is not called.
         */
        public int width = 280;
        public int height = 160;
        public int headIcon = -1;
        public View contentView;

        public Builder(Activity activity) {
            super();
            this.activity = activity;
        }

        public Builder setContentIcon(int contentIcon) {
            this.contentIcon = contentIcon;
            return this;
        }
        
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }
        
        public Builder setHeadIcon(int headIcon) {
            this.headIcon = headIcon;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTitleBg(int titleBg) {
            this.titleBg = titleBg;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Sets both the message and the icon, which selects the icon layout in show() unless a
         * contentView is also set.
         */
        public Builder setMsg(CharSequence msg, int iconId) {
            this.msg = msg;
            this.contentIcon = iconId;
            return this;
        }

        public Builder setOk(CharSequence ok) {
            this.ok = ok;
            return this;
        }

        public Builder setCancel(CharSequence cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setListener(TDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogUtils builder() {
            // title, msg, ok and cancel must be non-null here, because toString() is called on
            // each and would throw NullPointerException.
            return new DialogUtils(this.titleBg, this.title.toString(), this.msg.toString(),
                    this.ok.toString(), this.cancel.toString(), this.listener, this.activity,
                    this.contentIcon, this.width, this.height, this.headIcon, this.contentView);
        }

    }

}
