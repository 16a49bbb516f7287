/*
 * Hosts the app's four tabs in one content frame and switches between them through a radio group.
 * init first wires each tab button so that checking it hides every fragment in fragmentList and
 * shows only its own. It then finds or creates the four fragments under fixed tags, adds any new
 * ones in one transaction and shows home first. Event-bus messages that carry a select id check
 * the matching button, which reuses the same listener path. When the fragment back stack is empty,
 * leaving takes two back presses within two seconds.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.coll.CollGotoSeeEvent;
import com.brilavan.superstar.fragment.HomeFragment_now;
import com.brilavan.superstar.fragment.MallFragment;
import com.brilavan.superstar.fragment.MineFragment;
import com.brilavan.superstar.sigma.faxian.FaxianVideoFragment_Sigma_V1;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：主页面
 * 功能描述：首页、发现、商城、我的四个标签页，默认显示首页。
 */
public class MainActivity extends BaseActivity {

    /******
     * widget组件
     *************************************/
    @InjectView(R.id.ly_content)
    FrameLayout ly_content;
    @InjectView(R.id.rb_home)
    RadioButton rb_home;
    @InjectView(R.id.rb_find)
    RadioButton rb_find;
    @InjectView(R.id.rb_mall)
    RadioButton rb_mall;
    @InjectView(R.id.rb_mine)
    RadioButton rb_mine;
    @InjectView(R.id.rg_tab_bar)
    RadioGroup rgTabBar;

    /******
     * 变量成员
     *************************************/
    private int backCount = 0;                 //双击back

    private FragmentManager mFgManager;    //fragment管理者
    /**
     * Tab fragments in the order home, find, mall, mine. It is filled in init just before the
     * first hideAllAndrShowFragment call, which hides every entry.
     */
    private List<Fragment> fragmentList;

    private Settings settings;
    /*********
     * 各标签页fragment
     ********************************************/
    private HomeFragment_now mHomeFragment = null;
    /**
     * The four tab fragments stay null until init finds them by tag or creates them. The button
     * listeners read these fields only when a button becomes checked.
     */
    private MallFragment mallHomeFragment = null;
    private MineFragment mMineFragment = null;
    private FaxianVideoFragment_Sigma_V1 mFaxianVideoFragment = null;

    /**
     * 跳转MainActivity
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //初始化：fragment管理器
        mFgManager = getSupportFragmentManager();

        //首页
        rb_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The radio group also unchecks the previous button, which fires its listener with
                // false. Only the newly checked button acts.
                if (isChecked) {
                    hideAllAndrShowFragment(mHomeFragment);
                    Logger.sys("===================================", "【rb_home视频】");
                }
            }
        });

        //发现
        rb_find.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideAllAndrShowFragment(mFaxianVideoFragment);
                    Logger.sys("===================================", "【rb_find发现】");
                }
            }
        });

        //商城
        rb_mall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideAllAndrShowFragment(mallHomeFragment);
                    Logger.sys("===================================", "【rb_mall商城】");
                }
            }
        });

        //我的
        rb_mine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideAllAndrShowFragment(mMineFragment);
                    Logger.sys("===================================", "【rb_mine我的】");
                }
            }
        });

        // All four tab fragments are created and added once; after recreation the restored ones are
        // reused. Later tab switches only hide and show them, so each tab keeps its state.
        FragmentTransaction ft = mFgManager.beginTransaction();
        // Each tag is looked up first. If it is absent, a new fragment is queued in the same
        // transaction under that tag, so the next recreation finds it again.
        mHomeFragment = (HomeFragment_now) mFgManager.findFragmentByTag("tab_home");
        mFaxianVideoFragment = (FaxianVideoFragment_Sigma_V1) mFgManager.findFragmentByTag("tab_find");
        mallHomeFragment = (MallFragment) mFgManager.findFragmentByTag("tab_mall");
        mMineFragment = (MineFragment) mFgManager.findFragmentByTag("tab_mine");
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment_now.newInstance();
            ft.add(R.id.ly_content, mHomeFragment, "tab_home");
        }
        if (mFaxianVideoFragment == null) {
            mFaxianVideoFragment = FaxianVideoFragment_Sigma_V1.newInstance();
            ft.add(R.id.ly_content, mFaxianVideoFragment, "tab_find");
        }
        if (mallHomeFragment == null) {
            mallHomeFragment = MallFragment.newInstance();
            ft.add(R.id.ly_content, mallHomeFragment, "tab_mall");
        }
        if (mMineFragment == null) {
            mMineFragment = MineFragment.newInstance();
            ft.add(R.id.ly_content, mMineFragment, "tab_mine");
        }

        // Built from the fields after the lookup, so it holds restored and newly created fragments
        // alike.
        fragmentList = new ArrayList<>();
        fragmentList.add(mHomeFragment);
        fragmentList.add(mFaxianVideoFragment);
        fragmentList.add(mallHomeFragment);
        fragmentList.add(mMineFragment);


        // commitAllowingStateLoss commits even after the state has been saved, at the cost of this
        // change not being kept in that saved state.
        ft.commitAllowingStateLoss();

        //初始化显示界面
        hideAllAndrShowFragment(mHomeFragment);
    }

    /***
     * 隐藏全部页面，只显示指定页面
     *
     * @param frag
     */
    public void hideAllAndrShowFragment(Fragment frag) {
        // All hides and the show go into one transaction and apply together. Because the show
        // comes after the loop, frag ends up visible even though the loop hid it as well.
        FragmentTransaction ft = mFgManager.beginTransaction();
        for (Fragment fragment : fragmentList) {
            ft.hide(fragment);
        }
        ft.show(frag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A non-empty fragment back stack goes to the default handling first, and the double-press
        // counter is left untouched.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();  //继续交给systerm处理回退栈
        } else if (backCount > 1) {
            super.onBackPressed();  //继续交给systerm处理回退栈
        } else if (backCount == 1) {
            // Second press within the window: backCount goes from 1 to 2, and the recursive call
            // takes the backCount > 1 branch and passes the press to the default handling. The
            // counter is then set back to 0.
            backCount++;
            onBackPressed();
            backCount = 0;
        } else {
            // First press: counts it, shows the press-again toast and posts a reset to 0 after
            // 2000 ms on the decor view. A press after that delay starts over.
            backCount++;
            ToastUtil.showShort(this, "再按一次退出应用");
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backCount = 0;
                }
            }, 2000);
        }
    }

    /**
     * Runs on the main thread because it changes button state. Checking a button fires its
     * listener, which switches the shown fragment. Ids 1 to 4 map to home, find, mall and mine;
     * any other id does nothing. If the target tab is already checked, its state does not change
     * and no listener runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(CollGotoSeeEvent collGotoSeeEvent) {
        if (collGotoSeeEvent.getSelectId() == 1) {
            rb_home.setChecked(true);
        }
        if (collGotoSeeEvent.getSelectId() == 2) {
            rb_find.setChecked(true);
        }
        if (collGotoSeeEvent.getSelectId() == 3) {
            rb_mall.setChecked(true);
        }
        if (collGotoSeeEvent.getSelectId() == 4) {
            rb_mine.setChecked(true);
        }
    }
}
