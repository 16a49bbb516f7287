package com.brilavan.superstar.widget;

import com.brilavan.superstar.util.T;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Handles the result of the manual update check started in updateVersion.
 */
class SettingOptFragment$4 implements UmengUpdateListener {
    final SettingOptFragment fragment;

    SettingOptFragment$4(SettingOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // The progress shown in updateVersion is dismissed for every status, including unhandled
        // ones.
        T.dismissProgress();
        // Removes itself so later update checks are not routed here.
        UmengUpdateAgent.setUpdateListener(null);
        switch (updateStatus) {
            case 0:
                // The fragment may have been detached while the check ran.
                if (fragment.getContext() != null) {
                    UmengUpdateAgent.showUpdateDialog(fragment.getContext(), updateInfo);
                }
                break;
            case 1:
                T.showToast(fragment.getContext(), "当前版本为最新版本");
                break;
            case 2:
                T.showToast(fragment.getContext(), "没有wifi连接， 只在wifi下更新");
                break;
            case 3:
                T.showToast(fragment.getContext(), "超时");
                break;
            default:
                break;
        }
    }
}
