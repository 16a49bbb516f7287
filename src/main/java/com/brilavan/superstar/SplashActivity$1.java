package com.brilavan.superstar;

class SplashActivity$1 implements Runnable {
	final SplashActivity activity;

	SplashActivity$1(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finish();
		// 记住，enterAnirId：应为即将处于显现态的窗口，exitAnimId:为即将退出前台的视图
		this.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
