/*
 * Builds a new Volley request queue on each call, backed by a disk cache and HttpURLConnection,
 * and starts its dispatcher threads before returning it.
 */
package com.brilavan.framework.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 为一个界面建立并启动Volley请求队列（HttpURLConnection 发送，缓存在 cache/volley）。
 */
public class BrilaVanVolley {

    public static RequestQueue createRequestQueue(Context context) {
        // The application context's cache dir is used, so the cache does not hold on to the
        // calling screen.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
