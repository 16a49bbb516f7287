package com.brilavan.superstar.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brilavan.superstar.service.LocationService;

class UserInfoFragment$2 implements ServiceConnection {
    final UserInfoFragment fragment;

    UserInfoFragment$2(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service != null) {
            // Expects the service's binder to be its Server. The callback is set before the
            // service is started.
            fragment.server = (LocationService.Server) service;
            fragment.server.setCallBack(fragment.locationCallback);
            // 启动服务
            if (fragment.getActivity() != null) {
                fragment.serviceIntent = new Intent(fragment.getActivity(), LocationService.class);
                fragment.getActivity().startService(fragment.serviceIntent);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Marks the binding as gone so that onStop skips unbinding.
        fragment.server = null;
    }
}
