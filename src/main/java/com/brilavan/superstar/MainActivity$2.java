package com.brilavan.superstar;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// 匿名内部类2 另一个是关于网络
class MainActivity$2 implements Response.ErrorListener {
	// 这里this.activity指的是MainActivity.this的那个变量
	final MainActivity activity;

	MainActivity$2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network failure keeps the stored login; only a toast and a log entry result.
		Toast.makeText(this.activity, "网络不给力", Toast.LENGTH_LONG).show();
		Log.e("MainActivity", "Request login got error: "
				+ error.getMessage(), error);
	}
}
