/*
 * Shows the message detail screen, which only has a title bar with a fixed title and a back button
 * that closes it.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

/**
 * 消息详情。消息列表的每一行都打开这里，点击的消息不会传过来。
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * No extras are put on the intent, so the screen has nothing to show about a particular
     * message.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_title_only;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("消息详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
