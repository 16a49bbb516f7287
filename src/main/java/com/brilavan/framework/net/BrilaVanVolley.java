package com.brilavan.framework.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 为一个界面建立Volley请求队列。
 */
public class BrilaVanVolley {

    public static RequestQueue createRequestQueue(Context context) {
        return Volley.newRequestQueue(context.getApplicationContext());
    }
}
