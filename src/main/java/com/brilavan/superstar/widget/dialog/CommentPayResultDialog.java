/*
 * Shows a title and a message in a modal dialog that closes only through its single button, which
 * first notifies an optional callback.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

public class CommentPayResultDialog extends Dialog {
    private static String TAG = "CommentPayResultDialog";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.btn_negative)
    TextView btnNegative;

    private String title;
    private String msg;
    /**
     * This is the nested no-argument OnClickListener declared below, which shadows the
     * DialogInterface one inside this class.
     */
    private OnClickListener onClickListener;

    public CommentPayResultDialog(Context context, String title, String msg,OnClickListener onClickListener) {
        super(context, R.style.no_border_dialog);
        this.title = title;
        this.msg = msg;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        ButterKnife.inject(this);
        // Neither back nor an outside tap closes the dialog, so btnNegative is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Title and message are fixed in the constructor and applied once here; the class offers
        // no way to change them afterwards.
        tvTitle.setText(title);
        tvMessage.setText(msg);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
