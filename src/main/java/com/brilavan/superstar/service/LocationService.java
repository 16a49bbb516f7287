/*
 * Finds the device's rough location and reports it as text to a callback. A client binds to get a
 * Server and set the callback, then starts the service. Each start runs locate() on a background
 * executor and posts the result to the main thread. locate() takes the newest last-known fix from
 * the enabled providers and reverse-geocodes it into a province and city string. It returns null
 * when there is no fix, no address or any exception, and the callback then gets onError.
 */
package com.brilavan.superstar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brilavan.superstar.util.Helper;

import java.util.List;
import java.util.Locale;

/**
 * 定位：绑定后通过 Server 设置回调，启动后取最近一次已知位置并换成“省 市”文字交给回调；
 * 取不到位置时回调 onError。
 */
public class LocationService extends Service {

    public interface CallBack {
        void onLocated(String address);

        void onError(String error);
    }

    /**
     * Binder returned from onBind; its only job is to set the callback that the posted result is
     * delivered to.
     */
    public class Server extends Binder {
        public void setCallBack(CallBack callBack) {
            LocationService.this.callBack = callBack;
        }
    }

    CallBack callBack;
    private final Server server = new Server();

    @Override
    public IBinder onBind(Intent intent) {
        return server;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The geocoder may ask the network: looked up off the main thread, answered on it.
        final Handler main = new Handler(Looper.getMainLooper());
        Helper.executor.execute(new Runnable() {
            @Override
            public void run() {
                final String address = locate();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the main thread when the result arrives; with no callback set,
                        // the result is dropped.
                        if (callBack != null) {
                            if (address != null) {
                                callBack.onLocated(address);
                            } else {
                                callBack.onError("无法获取当前位置");
                            }
                        }
                    }
                });
            }
        });
        // The system does not restart the service after killing it, so nothing is located again by
        // itself.
        return START_NOT_STICKY;
    }

    private String locate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Only enabled providers are asked, and the fix with the latest time wins.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return null;
            }
            // Asks for one address, with Chinese locale names.
            List<Address> found = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address address = found.get(0);
            // An admin area of 广东省 and a locality of 深圳市 give "广东省 深圳市". When only the locality is
            // missing, the province keeps its trailing space. When both are missing, the result is
            // an empty string, which still goes to onLocated.
            return (address.getAdminArea() == null ? "" : address.getAdminArea() + " ")
                    + (address.getLocality() == null ? "" : address.getLocality());
        } catch (Exception e) {
            return null;
        }
    }
}
