/*
 * Member center screen, showing only a title bar with a fixed title and a back button that closes
 * it.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

/**
 * 会员中心（“我的”页面的超级币入口，需已登录）。
 */
public class VipCenterActivity extends BaseActivity {

    @Override
    public Object getContentId() {
        return R.layout.activity_title_only;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("会员中心");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
