/*
 * Opens a URL passed in the intent inside an in-app WebView with JavaScript on. The title bar
 * follows each loaded page's title, and Back steps through the page history before closing the
 * screen.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

/**
 * 轮播图的网页：在应用内的WebView里打开轮播图给出的链接。
 */
public class NativeWebActivity extends BaseActivity {

    private WebView wvContent;

    public static void actionStart(Activity context, String url) {
        Intent intent = new Intent(context, NativeWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_native_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        final TextView tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wvContent = (WebView) findViewById(R.id.wv_content);
        // JavaScript is enabled because the linked pages may need scripts to render.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接继续在本页打开，标题跟随网页标题
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is set only once a page has finished loading, so it stays empty while
                // the first page is still loading.
                tvTitleName.setText(view.getTitle());
            }
        });
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while the WebView has history, and only the first
        // page's Back closes the activity.
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
