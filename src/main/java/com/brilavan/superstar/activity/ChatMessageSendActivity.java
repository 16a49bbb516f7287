/*
 * Opens an input screen prefilled with the text passed as the "MSG" extra, focuses the field and
 * calls CommonTools.AutoInput on it. Tapping the top view calls CommonTools.HideInput and closes
 * the screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.util.CommonTools;

public class ChatMessageSendActivity extends BaseActivity {
    @InjectView(R.id.top_view)
    View topView;

    @InjectView(R.id.tv_msg_input)
    EditText tvMsgInput;

    @InjectView(R.id.btn_send)
    Button btnSend;

    @InjectView(R.id.ll_input_view)
    LinearLayout llInputView;

    private String msg;

    private int heightDifference;

    /**
     * The text is passed under the "MSG" key, which init reads back; a missing extra gives null,
     * which leaves the field empty.
     */
    public static void actionStart(Context context, String MSG) {
        Intent intent = new Intent(context, ChatMessageSendActivity.class);
        intent.putExtra("MSG", MSG);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_chat_send;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        msg = getIntent().getStringExtra("MSG");
        tvMsgInput.setText(msg);
        tvMsgInput.requestFocus();
        CommonTools.AutoInput(tvMsgInput);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideInput runs before finish, so it acts while this activity is still showing.
                CommonTools.HideInput(ChatMessageSendActivity.this);
                finish();
            }
        });
    }

}
