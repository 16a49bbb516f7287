/*
 * Shows a borderless dialog with a goods image, name, price and two buttons, and each of the two
 * buttons only dismisses it. The constructor keeps the context and the listener. Views are bound
 * in onCreate, so the fields stay null until the dialog is first created.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

import java.util.List;

public class YuanZhuDialog extends Dialog {

    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.tv_pay)
    TextView tvPay;

    private Context mContext;
    private SelecteListener listener;

    public interface SelecteListener {
        void onSelecte(int position);
    }

    public YuanZhuDialog(Context context, List data, SelecteListener listener) {
        super(context, R.style.no_border_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_star_yuanzhu);
        // Binding has to follow setContentView, because the ids are looked up in the view that
        // call installs.
        ButterKnife.inject(this);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
