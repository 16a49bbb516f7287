/*
 * Runs the login screen as a two-tab host: one tab for third-party login and one for phone login,
 * each backed by a fragment shown in content_container. onCreate must inject views before it uses
 * mTabHost, then builds the tabs and creates a Volley request queue held in a static field. When
 * the tab changes, every indicator is restyled so that only the current one looks selected.
 * Results from other activities are forwarded to the social SDK's SSO handler.
 */
package com.brilavan.superstar.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.brilavan.framework.net.BrilaVanVolley;
import com.brilavan.superstar.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

public class LoginActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener {
	
	/**
	 * Filled by ButterKnife.inject in onCreate and null before that.
	 */
	@InjectView(android.R.id.tabhost) FragmentTabHost mTabHost;
	
	/**
	 * Because this field is static, each onCreate replaces the one queue shared by every instance,
	 * and classes in this package can reach it without an activity reference.
	 */
	static RequestQueue requestQueue;
	
	/**
	 * No extras or flags are added, so callers should pass an Activity context, since
	 * FLAG_ACTIVITY_NEW_TASK is not set.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause, which ends the same page name, so the two strings must match.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("LoginActivity");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("LoginActivity");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run after setContentView so the views exist, and before mTabHost is used below.
		ButterKnife.inject(this);

        // setup needs the support fragment manager and the id of the container where tab fragments
        // are placed.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content_container);
        mTabHost.setOnTabChangedListener(this);

        // 第三方登录
        View indicatorThirdParty = createTabIndicator("第三方登录");
        // The tag ThirdParty becomes the tabId for this tab, and the fragment gets no arguments
        // bundle.
        mTabHost.addTab(mTabHost.newTabSpec("ThirdParty")
                        .setIndicator(indicatorThirdParty),
                ThirdPartyLoginFragment.class, null);

        // 手机登录
        View indicatorPhone = createTabIndicator("手机登录");
        mTabHost.addTab(mTabHost.newTabSpec("Phone")
                        .setIndicator(indicatorPhone),
                PhoneLoginFragment.class, null);
        
        
        // Rebuilt on every creation, including after a configuration change.
        requestQueue = BrilaVanVolley.createRequestQueue(this);
    
	}
	
	@OnClick(R.id.iv_back)
	void goBack() {
		finish();
	}

	/**
	 * The layout is inflated with a null parent, so layout params from the XML root are not
	 * applied and the tab widget sets its own.
	 */
	private View createTabIndicator(String text) {
        View indicatorView = getLayoutInflater()
                .inflate(R.layout.view_tab_indicator_login, null);
        TextView txtIndicator = (TextView) indicatorView
                .findViewById(R.id.txt_indicator);
        txtIndicator.setText(text);

        return indicatorView;
	}

	@Override
	public void onTabChanged(String tabId) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        // Every tab is reset first, so the previously selected tab loses its highlight without
        // anyone tracking which one it was; tabId itself is never read.
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            TextView txtIndicator = (TextView) tabWidget.getChildTabViewAt(i)
                    .findViewById(R.id.txt_indicator);
            txtIndicator.setBackgroundResource(R.drawable.view_tab_background_unselected);
            txtIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtIndicator.setTextColor(getResources().getColor(R.color.white));
        }

        // For example, choosing Phone leaves ThirdParty at 14sp white and gives Phone 18sp purple.
        TextView txtIndicator = (TextView) mTabHost.getCurrentTabView()
                .findViewById(R.id.txt_indicator);
        txtIndicator.setBackgroundResource(R.drawable.view_tab_background_selected);
        txtIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtIndicator.setTextColor(getResources().getColor(R.color.purple));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		// Hand the result to the matching SSO handler of the third-party login
		UMSsoHandler ssoHandler = ThirdPartyLoginFragment.socialService
				.getConfig().getSsoHandler(requestCode);
		// Relies on ThirdPartyLoginFragment.socialService already being set up; a request code
		// with no matching SSO handler gets nothing beyond the super call.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	
	}

	
}
