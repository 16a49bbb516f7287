/*
 * Base fragment for ViewPager pages that load their data only when shown. lazyLoad is called on
 * every visible hint and again once the view exists, and the flags tell the subclass whether
 * loading can happen now. A subclass must check isPrepared, isVisible and mHasLoadedOnce itself
 * and set mHasLoadedOnce after loading. For example, a neighbouring page is created while hidden
 * and skips loading, then loads when the user swipes to it.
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
import org.greenrobot.eventbus.EventBusException;

/**
 * 懒加载Fragment基类（ViewPager中的页面）：布局准备好（isPrepared）并且对用户可见（isVisible）
 * 时才调用lazyLoad，子类用mHasLoadedOnce保证只加载一次。
 */
public abstract class BaseLazyFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected Activity mContext;

    protected ShareUtils mShareUtils;

    /**
     * Last visibility hint from the pager. It is false until the page is first shown.
     */
    protected boolean isVisible;

    /**
     * Set once the view and its injected fields exist. Loading before this point has no views to
     * fill.
     */
    protected boolean isPrepared;

    /**
     * Never set here, so each subclass owns it.
     */
    protected boolean mHasLoadedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        mShareUtils = new ShareUtils(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registering throws for a subclass with no @Subscribe method, and that subclass
            // simply receives no events.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有@Subscribe方法的页面不接收事件
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so lazyLoad may run with isPrepared false and
        // must return early in that case.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.inject(this, view);
        initView();
        isPrepared = true;
        // Covers a page that was already visible before its view existed: this call loads it once
        // isVisible is true.
        lazyLoad();
        return view;
    }

    protected abstract int getContentId();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
