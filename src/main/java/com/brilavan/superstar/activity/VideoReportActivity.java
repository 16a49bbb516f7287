/*
 * Shows the report page layout; init is empty, so the activity adds no behaviour beyond supplying
 * that layout.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

/**
 * 举报页面
 */
public class VideoReportActivity extends BaseActivity {
    @Override
    protected Object getContentId() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
