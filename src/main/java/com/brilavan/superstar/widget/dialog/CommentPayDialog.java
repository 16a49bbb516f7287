/*
 * Asks the user for a payment channel in a bottom-sheet dialog and reports the choice as a string
 * through OnSelectPayTypeListener. onCreate inflates the layout, binds the views, stretches the
 * window to the display width, and wires up the back key and three click targets. The listener
 * then receives alipay, wx or canclepay. Choosing a channel leaves the dialog open, while the
 * close icon reports canclepay and dismisses it.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

public class CommentPayDialog extends Dialog implements View.OnClickListener {

    private static String TAG = "CommentPayDialog";
    /**
     * Cast to Activity in onCreate, so the dialog must be built with an Activity context.
     */
    private Context mContext;

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @InjectView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;

    private OnSelectPayTypeListener onSelectPayTypeListener;

    /**
     * The three possible payType values handed to onSelect.
     */
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CANCLE_PAY = "canclepay";

    public CommentPayDialog(Context context,OnSelectPayTypeListener onSelectPayTypeListener) {
        super(context, R.style.ActionSheetDialogStyleNoDissmis);
        mContext = context;
        this.onSelectPayTypeListener = onSelectPayTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Touches outside do not close the dialog, so the user must pick a channel, tap close or
        // press back.
        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Width of the default display in pixels; with bottom gravity this makes the sheet span
        // the screen from edge to edge.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay();
        int width = d.getWidth();
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // onKey fires for both key down and key up, each with repeat count 0. Only key up
                // is reported, so one back press reports CANCLE_PAY once.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0) {
                    // 按返回键视为取消支付
                    if (onSelectPayTypeListener!=null)
                        onSelectPayTypeListener.onSelect(CANCLE_PAY);
                }

                // Returning false leaves the key to the dialog's own handling, so back still goes
                // on to its default behaviour after the cancel has been reported.
                return false;

            }
        });

        ivClose.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (onSelectPayTypeListener != null) {
                    //关闭不提交订单
                    onSelectPayTypeListener.onSelect(CANCLE_PAY);
                }
                dismiss();
                break;
            //支付宝
            case R.id.rl_ali_pay:
                // Removing this row's listener means a second tap on the same row reports nothing,
                // so each channel is reported at most once per dialog; the other row stays active.
                rlAliPay.setOnClickListener(null);
                if (onSelectPayTypeListener != null) {
                    //回调支付宝渠道标识
                    onSelectPayTypeListener.onSelect(CHANNEL_ALIPAY);
                }
                break;
            //微信
            case R.id.rl_wx_pay:
                rlWxPay.setOnClickListener(null);
                if (onSelectPayTypeListener != null) {
                    //回调微信渠道标识
                    onSelectPayTypeListener.onSelect(CHANNEL_WECHAT);
                }
                break;
        }
    }

    public interface OnSelectPayTypeListener {
        /**
         * 微信渠道：wx 支付宝渠道：alipay 取消：canclepay
         *
         * @param payType /
         */
        void onSelect(String payType);
    }


}
