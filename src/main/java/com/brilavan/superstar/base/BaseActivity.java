/*
 * Base activity that fixes the order of setup for every screen. It sets the content from
 * getContentId, injects the annotated views, registers on EventBus, and only then calls init, so
 * subclasses can use their views, mContext and mShareUtils in init. It also reads the navigation
 * bar height once, provides a helper to hide the soft keyboard, and unregisters from EventBus when
 * destroyed.
 */
package com.brilavan.superstar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.brilavan.superstar.util.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Activity基类：设置getContentId()给出的布局（布局id或View），注入@InjectView控件，
 * 注册EventBus，然后调用init。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    protected Activity mContext;

    protected ShareUtils mShareUtils;

    /**
     * 导航栏高度（像素），横屏时给根布局留出右边距用。
     */
    protected int navBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mShareUtils = new ShareUtils(this);
        // The system dimen is looked up by name. When it is absent the id is 0 and navBarHeight
        // stays 0.
        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resId > 0) {
            navBarHeight = getResources().getDimensionPixelSize(resId);
        }

        Object content = getContentId();
        // getContentId may return a ready View or a layout id. Any other type fails the Integer
        // cast.
        if (content instanceof View) {
            setContentView((View) content);
        } else {
            setContentView((Integer) content);
        }
        // Injection must follow setContentView because the views to bind only exist from then on.
        ButterKnife.inject(this);

        try {
            // EventBus rejects classes without @Subscribe methods by throwing, so such screens go
            // on unregistered.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有@Subscribe方法的页面不接收事件
        }

        // Called last, so every field and view above is ready inside init.
        init(savedInstanceState);
    }

    /**
     * @return 布局资源id，或者已经创建好的根View
     */
    protected abstract Object getContentId();

    protected abstract void init(Bundle savedInstanceState);

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to use, and the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
