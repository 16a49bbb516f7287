/*
 * Base fragment that inflates getContentId's layout, injects views, then calls initView. It is
 * registered on EventBus from creation until destruction and receives every posted event on the
 * main thread through onMainEvent.
 */
package com.brilavan.superstar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brilavan.superstar.util.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类：加载getContentId()的布局，注入控件后调用initView，并接收EventBus事件。
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected Activity mContext;

    protected ShareUtils mShareUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, so this fragment can only be attached to an Activity.
        mContext = (Activity) context;
        mShareUtils = new ShareUtils(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No try is needed here, unlike the activity base: onMainEvent is always a subscriber
        // method, so registering never fails for lack of one.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentId(), container, false);
        // Injection runs on the new view before initView, so bound fields are usable there.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    public abstract int getContentId();

    public abstract void initView();

    /**
     * 所有EventBus事件都会送到这里（主线程），子类按需覆盖。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object event) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
