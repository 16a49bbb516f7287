/*
 * Shows a screen with a fixed title string and a back image that finishes the activity when
 * tapped.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

public class MyFollowActivity extends BaseActivity {

  @InjectView(R.id.tv_title_name) TextView tvTitleName;
  @InjectView(R.id.iv_back) ImageView ivBack;


  @Override public Object getContentId() {
    return R.layout.activity_my_follow;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds tvTitleName and ivBack through MyFollowActivity$$ViewInjector after super.onCreate
    // returns; init dereferences both, so they must be bound before it runs.
    ButterKnife.inject(this);
  }

  @Override public void init(Bundle savedInstanceState) {
    tvTitleName.setText("关注");

    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
