/*
 * Shows the about screen: it sets the title, displays the installed app version read from the
 * package manager, and closes when the back button is tapped. Other screens open it through
 * actionStart.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.tv_version_name)
    TextView tvVersionName;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public Object getContentId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("关于");
        tvVersionName.setText(getVersion());
    }


    /**
     * The injector routes back-button taps here; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    /**
     * Builds the label as "V" plus the installed versionName, e.g. "1.1.0" becomes "V1.1.0"; if
     * the package lookup throws NameNotFoundException, the "V1.0" default is returned instead.
     */
    private String getVersion() {
        String version = "V1.0";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = "V" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

}
