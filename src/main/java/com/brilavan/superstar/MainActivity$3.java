package com.brilavan.superstar;

// 匿名内部类3
class MainActivity$3 implements Runnable {
	final MainActivity activity;

	MainActivity$3(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ends the exit window 2 seconds after the first back press.
		this.activity.backPressCount = 0;
	}
}
