/*
 * Shows a single fixed web page in a WebView, with a back control and a progress indicator.
 * actionStart launches the screen. init dereferences the @InjectView fields, which
 * ProtocolActivity$$ViewInjector fills, without null checks, so that binding must already have
 * happened. init then sets a fixed title, makes the back image finish the activity, and hooks page
 * start and finish to toggle the progress layout before loading the URL.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.widget.view.ProgressLayout;

public class ProtocolActivity extends BaseActivity {

    private String loadUrl= "http://share.protocol.example/mine/agreement.html";

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.wv_protocol)
    WebView wvProtocol;
    @InjectView(R.id.pl_progress)
    ProgressLayout plProgress;

    /**
     * Starts this activity with an intent that carries no extras, so the screen always shows the
     * same page.
     */
    public static void  actionStart(Context context){
        Intent intent = new Intent(context,ProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("超级巨星版本协议");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The client is installed before loadUrl, so the first page load already reports its start
        // and finish to it.
        wvProtocol.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // plProgress becomes null once reset has run, so a callback arriving after that
                // skips the progress update instead of failing.
                if(plProgress!=null){
                    plProgress.setProgress(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(plProgress!=null){
                    plProgress.setProgress(false);
                }
            }
        });
        wvProtocol.loadUrl(loadUrl);

    }
}
