/*
 * Hosts a four-tab bottom bar whose buttons swap cached fragments into one content area, and sets
 * up app-wide state at start-up. onCreate binds the views and shows the home tab. It then loads
 * the current user, creates the shared static request queue and sends an auto-login request when a
 * user is logged in. It also restores several singleton caches from SharedPreferences, schedules
 * an error-message refresh, applies the push setting and opens the splash screen on top. onStart
 * can switch tabs from a "fragment" extra, which onNewIntent keeps current; leaving takes two back
 * presses within two seconds, and a real destroy exits the process.
 */
package com.brilavan.superstar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brilavan.framework.net.BrilaVanVolley;
import com.brilavan.superstar.content.BannerInfoCache;
import com.brilavan.superstar.content.BannerInfoListType;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.content.MediaListCache;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.MediaItemListCacheType;
import com.brilavan.superstar.content.MediaItemListType;
import com.brilavan.superstar.content.MyTicketsInfoListType;
import com.brilavan.superstar.content.VipInfoListType;
import com.brilavan.superstar.content.NoticeInfoCache;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.content.item.MyTicketsInfo;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.net.AutoLoginRequest;
import com.brilavan.superstar.net.GetErrorMsgRequest;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.T;
import com.brilavan.superstar.widget.HomeFragment;
import com.brilavan.superstar.widget.LiveFragment;
import com.brilavan.superstar.widget.MineFragment;
import com.pingplusplus.android.PingppLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.tab_bar) RadioGroup mRgTabBar;

    @InjectView(R.id.rb_home)
    RadioButton mRbHome;

    @InjectView(R.id.rb_live)
    RadioButton mRbLive;

    @InjectView(R.id.rb_vod)
    RadioButton mRbVod;

    @InjectView(R.id.rb_mine)
    RadioButton mRbMine;

    private FragmentManager fragmentManager;

    /**
     * Each tab's fragment is created on its first selection and kept here, so returning to a tab
     * reuses the same instance. Live and vod share the LiveFragment class and differ only in their
     * "type" argument.
     */
    private HomeFragment homeFragment = null;
    private LiveFragment liveFragment = null;
    private LiveFragment vodFragment = null;
    private MineFragment mineFragment = null;

    /**
     * Static so other code can queue requests through MainActivity.requestQueue. It is null until
     * onCreate assigns it, and each onCreate replaces it with a new queue.
     */
    public static RequestQueue requestQueue;

    /**
     * Counts back presses at the root for the press-twice-to-exit rule. BackPressCountReset resets
     * it 2 seconds after the first press.
     */
    int backPressCount = 0;

    Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run after setContentView so the @InjectView fields can be found; every use of
        // mRgTabBar and the tab buttons below depends on it.
        ButterKnife.inject(this);

        fragmentManager = getSupportFragmentManager();

        mRgTabBar.setOnCheckedChangeListener(this);
        mRbHome.setChecked(true);
        // setChecked only marks the button. onClick is called directly to put the home fragment in
        // place, since no real click has happened.
        onClick(mRbHome);

        // The user metadata is loaded before isLoggedIn is asked and before userMeta is sent with
        // the auto-login request.
        CurrentUserMeta.load(this);

        CurrentUserInfo.load(this);

        // Created here, before the auto-login and error-message requests are added to it.
        requestQueue = BrilaVanVolley.createRequestQueue(this);
        if (CurrentUserMeta.isLoggedIn()) {
            // Both callbacks hold this activity so they can show toasts and log the user out.
            AutoLoginRequest request = new AutoLoginRequest(new AutoLoginAnswer(this), new AutoLoginFailure(this));
            request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
            requestQueue.add(request);
        }

        // restore the cached data from SharedPreferences
        BannerInfoCache bannerInfoCache = BannerInfoCache.getInstance();
        SharedPreferences bannerPrefs = getApplicationContext().getSharedPreferences(BannerInfoCache.PREFS_NAME, Context.MODE_PRIVATE);
        // Each cache is restored the same way. The stored JSON list is parsed with the cache's
        // list type, and the null and size check keep the cache's current list when parsing yields
        // null or an empty list. A missing time reads as 0.
        List bannerInfos = (List) new Gson()
                .fromJson(bannerPrefs.getString("bannerInfos", ""), new BannerInfoListType(bannerInfoCache).getType());
        if (bannerInfos != null && bannerInfos.size() > 0) {
            bannerInfoCache.banners = bannerInfos;
        }
        bannerInfoCache.lastUpdateTime = bannerPrefs.getLong("lastUpdateTime", 0L);

        MediaListCache mediaListCache = MediaListCache.getInstance();
        SharedPreferences mediaPrefs = getApplicationContext().getSharedPreferences(MediaListCache.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Gson mediaGson = new Gson();
        List homeList = (List) mediaGson.fromJson(mediaPrefs.getString("mediaListHome", ""),
                new MediaListCache.HomeListType(mediaListCache).getType());
        if (homeList != null && homeList.size() > 0) {
            mediaListCache.mediaListHome = homeList;
        }
        mediaListCache.lastUpdateTimeHome = mediaPrefs.getLong("lastUpdateTimeHome", 0L);
        List liveList = (List) mediaGson.fromJson(mediaPrefs.getString("mediaListLive", ""),
                new MediaListCache.LiveListType(mediaListCache).getType());
        if (liveList != null && liveList.size() > 0) {
            mediaListCache.mediaListLive = liveList;
        }
        mediaListCache.lastUpdateTimeLive = mediaPrefs.getLong("lastUpdateTimeLive", 0L);
        List vodList = (List) mediaGson.fromJson(mediaPrefs.getString("mediaListVod", ""),
                new MediaListCache.VodListType(mediaListCache).getType());
        if (vodList != null && vodList.size() > 0) {
            mediaListCache.mediaListVod = vodList;
        }
        mediaListCache.lastUpdateTimeVod = mediaPrefs.getLong("lastUpdateTimeVod", 0L);

        NoticeInfoCache noticeInfoCache = NoticeInfoCache.getInstance();
        SharedPreferences noticePrefs = getApplicationContext().getSharedPreferences(NoticeInfoCache.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        List noticeInfos = (List) new Gson()
                .fromJson(noticePrefs.getString("noticeInfos", ""), new NoticeInfoCache.NoticeInfoListType(noticeInfoCache).getType());
        if (noticeInfos != null && noticeInfos.size() > 0) {
            noticeInfoCache.noticeInfos = noticeInfos;
        }
        noticeInfoCache.lastUpdateTime = noticePrefs.getLong("lastUpdateTime", 0L);

        ErrorInfoCache errorInfoCache = ErrorInfoCache.getInstance();
        SharedPreferences errorPrefs = getApplicationContext().getSharedPreferences(ErrorInfoCache.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        List errorInfos = (List) new Gson()
                .fromJson(errorPrefs.getString("errorInfos", ""), new ErrorInfoCache.ErrorInfoListType(errorInfoCache).getType());
        if (errorInfos != null && errorInfos.size() > 0) {
            errorInfoCache.errorInfos = errorInfos;
        }
        errorInfoCache.lastUpdateTime = errorPrefs.getLong("lastUpdateTime", 0L);
        // Called only after the restored errorInfos and lastUpdateTime are in place.
        errorInfoCache.indexErrorInfos();

        MineInfoCache mineInfoCache = MineInfoCache.getInstance();
        SharedPreferences minePrefs = getApplicationContext().getSharedPreferences(MineInfoCache.prefsName, Context.MODE_PRIVATE);
        Gson mineGson = new Gson();
        // The MineInfoCache entries are keyed by class name. Reminders use the MediaItem key plus
        // "remind", so they don't clash with the history list stored under the bare MediaItem key.
        // No stored times are read for these lists.
        List myTickets = (List) mineGson.fromJson(minePrefs.getString(MyTicketsInfo.class.getName(), ""),
                new MyTicketsInfoListType(mineInfoCache).getType());
        if (myTickets != null && myTickets.size() > 0) {
            mineInfoCache.tickets = myTickets;
        }
        List vipInfos = (List) mineGson.fromJson(minePrefs.getString(VipInfo.class.getName(), ""),
                new VipInfoListType(mineInfoCache).getType());
        if (vipInfos != null && vipInfos.size() > 0) {
            mineInfoCache.vipInfos = vipInfos;
        }
        List mediaItems = (List) mineGson.fromJson(minePrefs.getString(MediaItem.class.getName(), ""),
                new MediaItemListType(mineInfoCache).getType());
        if (mediaItems != null && mediaItems.size() > 0) {
            mineInfoCache.history = mediaItems;
        }
        List remindItems = (List) mineGson.fromJson(minePrefs.getString(MediaItem.class.getName() + "remind", ""),
                new MediaItemListCacheType(mineInfoCache).getType());
        if (remindItems != null && remindItems.size() > 0) {
            mineInfoCache.reminders = remindItems;
        }

        // refresh the error messages at most once a day
        ErrorInfoCache errorCache = ErrorInfoCache.getInstance();
        // 86400000 ms is 24 × 60 × 60 × 1000, one day. When nothing was stored, lastUpdateTime is
        // 0, so the difference is the whole current epoch time and the request goes out. A refresh
        // 23 hours ago gives 82800000, and the request is skipped.
        if (System.currentTimeMillis() - errorCache.lastUpdateTime > 86400000L) {
            requestQueue.add(new GetErrorMsgRequest(new ErrorInfoCache.ErrorMsgAnswer(errorCache, this), new ErrorInfoCache.ErrorMsgFailure(errorCache)));
        }

        PushAgent mPushAgent = PushAgent.getInstance(this);
        settings = new Settings(getApplicationContext());
        // The stored push setting is applied on every onCreate, so the agent's state follows it.
        if(settings.isPushEnabled()) {
            mPushAgent.enable();
        }else {
            mPushAgent.disable();
        }

        //automatic update
        UmengUpdateAgent.update(this);
        //umeng统计页面时间
        MobclickAgent.openActivityDurationTrack(false);

        // The splash is started last, after the main screen and its home tab are set up. It shows
        // on top and uncovers the ready screen when it finishes.
        startActivity(new Intent(this, SplashActivity.class));

        PingppLog.DEBUG = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks the tab to show: 1 is home, 2 live, 3 vod and 4 mine; 0 or any other value leaves
        // the tab alone. Writing 0 back consumes the request, so a later onStart on the same
        // intent, such as returning from another screen, does not switch tabs again.
        int type = getIntent().getIntExtra("fragment", 0);
        getIntent().putExtra("fragment", 0);
        switch(type) {
            case 1: {
                mRbHome.setChecked(true);
                onClick(mRbHome);
                break;
            }
            case 2: {
                mRbLive.setChecked(true);
                onClick(mRbLive);
                break;
            }
            case 3: {
                mRbVod.setChecked(true);
                onClick(mRbVod);
                break;
            }
            case 4: {
                mRbMine.setChecked(true);
                onClick(mRbMine);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }

    @OnClick({R.id.rb_home, R.id.rb_live, R.id.rb_vod, R.id.rb_mine})
    public void onClick(RadioButton radioButton) {

        int id = radioButton.getId();

        // The transaction is begun before the back stack is popped. It is committed only when the
        // chosen fragment is not already added, so tapping the visible tab changes nothing beyond
        // the pop.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Popping to the first entry's id with POP_BACK_STACK_INCLUSIVE removes that entry and
        // every entry above it. This clears the whole back stack, so a tab switch leaves no pushed
        // screens behind.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        switch (id) {
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                if (!homeFragment.isAdded()) {
                    transaction.replace(R.id.fragment_content, homeFragment);
                    // commitAllowingStateLoss lets the switch go through even when it is called
                    // after the activity's state has been saved, instead of throwing.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.rb_live:
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                    Bundle arg = new Bundle();
                    // Arguments are set only when the fragment is first created. "type" 1 is given
                    // to the live tab here, and 2 to the vod tab below.
                    arg.putInt("type", 1);
                    liveFragment.setArguments(arg);
                }
                if (!liveFragment.isAdded()) {
                    transaction.replace(R.id.fragment_content, liveFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.rb_vod:
                if (vodFragment == null) {
                    vodFragment = new LiveFragment();
                    Bundle arg = new Bundle();
                    arg.putInt("type", 2);
                    vodFragment.setArguments(arg);
                }
                if (!vodFragment.isAdded()) {
                    transaction.replace(R.id.fragment_content, vodFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.rb_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                if (!mineFragment.isAdded()) {
                    transaction.replace(R.id.fragment_content, mineFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onStart would keep returning the intent that first
        // created the activity and miss the new "fragment" extra.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first pops any pushed fragment; the press count applies only at the root.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // Trace: the first press at the root takes the last branch, so the count goes from 0
            // to 1, a toast shows and the reset timer starts. A second press within 2 s finds 1,
            // raises it to 2 and calls onBackPressed again. That call sees 2 > 1 and passes to the
            // default handling, which leaves; the count is then set back to 0. After 2 s the timer
            // clears the count, and the next press counts as a first one again.
            if (backPressCount > 1) {
                super.onBackPressed();
            } else if (backPressCount == 1) {
                backPressCount++;
                onBackPressed();
                backPressCount = 0;
            } else {
                backPressCount++;
                T.show(this, "再按一次退出应用");
                getWindow().getDecorView().postDelayed(new BackPressCountReset(this), 2000L);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below, so each resume report has a matching
        // pause report.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change (a rotation) only recreates the screen; a real exit ends the process,
        // and analytics is told so before System.exit kills it.
        if (!isChangingConfigurations()) {
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }

    /**
     * Handles the auto-login reply. A non-null errorCode makes it show a toast and log out both
     * the user metadata and the user info. For code "9002" the toast shows the message cached for
     * that code in ErrorInfoCache instead of the default text.
     */
    static class AutoLoginAnswer implements Response.Listener<AutoLoginRequest> {
        final MainActivity activity;

        AutoLoginAnswer(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(AutoLoginRequest response)
        {
            if (response.errorCode != null) {
                String str = "自动登录失败，请重新登录";
                if (response.errorCode.equals("9002"))
                    str = ErrorInfoCache.getInstance().getErrorMessage(response.errorCode);
                Toast.makeText(this.activity, str, Toast.LENGTH_LONG).show();
                CurrentUserMeta.logout(this.activity);
                CurrentUserInfo.logout(this.activity);
            }
        }
    }

    // 匿名内部类2 另一个是关于网络
    static class AutoLoginFailure implements Response.ErrorListener {
        // 这里this.activity指的是MainActivity.this的那个变量
        final MainActivity activity;

        AutoLoginFailure(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * A network failure only shows a toast and logs the error. Unlike a reply with an
         * errorCode, it keeps the stored login.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(this.activity, "网络不给力", Toast.LENGTH_LONG).show();
            Log.e("MainActivity", "Request login got error: "
                    + error.getMessage(), error);
        }
    }

    // 匿名内部类3
    static class BackPressCountReset implements Runnable {
        final MainActivity activity;

        BackPressCountReset(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Clears the count even when no second press came, so the exit window lasts 2 s.
            this.activity.backPressCount = 0;
        }
    }
}
