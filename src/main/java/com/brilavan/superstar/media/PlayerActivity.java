/*
 * Full-screen video player screen. Its intent carries a JSON list of MediaUrlInfo, a title, a
 * video id and a live flag. onCreate decodes these, pauses other music, takes audio focus, binds
 * the views and either builds the player fragments through initViews or, on a network type that
 * needs a prompt, skips them and live sync. The child fragments talk to the activity through the
 * Otto bus, which is registered only between onResume and onPause: UIControlEvent toggles
 * overlays, ShowDanmakuEditEvent opens the comment input and UpdatePositionEvent tracks the
 * playback position that survives recreation. The mShow* flags record what events chose, so
 * showControl can restore that layout after a tap has hidden it.
 */
package com.brilavan.superstar.media;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.content.LiveSyncHelper;
import com.brilavan.superstar.media.bus.ShowDanmakuEditEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.bus.UpdatePositionEvent;
import com.brilavan.superstar.media.widget.ArtistsFragment;
import com.brilavan.superstar.media.widget.BottomBarFragment;
import com.brilavan.superstar.media.widget.DanmakuFragment;
import com.brilavan.superstar.media.widget.GuestsLandFragment;
import com.brilavan.superstar.media.widget.TopBarFragment;
import com.brilavan.superstar.media.widget.VideoFragment;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 播放器Activity
 */
public class PlayerActivity extends AppCompatActivity {
    private static final String TAG = "PlayerActivity";

    /**
     * These fields are package-private rather than private because the generated injector in this
     * package assigns them directly during ButterKnife.inject in onCreate.
     */
    @InjectView(R.id.ly_video)      FrameLayout         mLayoutVideo;           // 播放器布局
    @InjectView(R.id.ly_danmaku)    FrameLayout         mLayoutDanmaku;         // 弹幕布局
    @InjectView(R.id.ly_controller) RelativeLayout      mLayoutController;      // 控制层界面布局
    @InjectView(R.id.ly_top_bar)    LinearLayout        mLayoutTopBar;          // 上方工具条
    @InjectView(R.id.ly_bottom_bar) LinearLayout        mLayoutBottomBar;       // 下方工具条
    @InjectView(R.id.ly_vip_box)    LinearLayout        mLayoutVipBox;          // 会员栏
    @InjectView(R.id.ly_vip_box_horizontal) LinearLayout  mLayoutVipBoxHorizontal;          // 会员栏
    @InjectView(R.id.ly_gift_top)   LinearLayout        mLayoutGiftTop;         // 礼物排行
    @InjectView(R.id.ly_artists)    LinearLayout        mLayoutArtists;         // 推荐艺人
    @InjectView(R.id.ly_gift)       RelativeLayout      mLayoutGift;            // 礼物动画
    @InjectView(R.id.ly_gift_animation)     FrameLayout mLayoutGiftAnimation;   // 礼物动画
    @InjectView(R.id.ly_pk)         LinearLayout        mLayoutPK;              // PK
    @InjectView(R.id.ly_danmaku_edit) LinearLayout      mLayoutDanmakuEdit;       // 输入弹幕
    @InjectView(R.id.et_danmaku_edit) EditText          mDanmakuEdit;             // 输入框
    @InjectView(R.id.btn_danmaku_send) Button           mBtnDanmakuSend;          // 发送按钮

    /**
     * Instance binding of the loading overlay; onCreate copies it into the static mLoadingLayout
     * below.
     */
    @InjectView(R.id.ly_loading)    LinearLayout        loadingLayout;
    /**
     * Static copies of the three loading views, so the static showLoading/hideLoading can reach
     * them without an activity instance. onCreate sets all three together and onDestroy clears
     * them together, which is why checking only mLoadingLayout for null is enough.
     */
    private static LinearLayout     mLoadingLayout;
    @InjectView(R.id.progressbar)   ContentLoadingProgressBar loadingProgressBar;
    private static ContentLoadingProgressBar mLoadingProgressBar;
    @InjectView(R.id.text_loading)  TextView loadingText;
    private static TextView         mLoadingText;

    @InjectView(R.id.ly_fish_guide) FrameLayout         mLayoutGuide;           // 引导

    /**
     * Starts at 0. It is restored from saved state, raised by non-zero UpdatePositionEvents,
     * handed to VideoFragment in initViews and written back in onSaveInstanceState.
     */
    private int mCurrentPosition = 0;
    /**
     * Assigned only in initViews; onDanmakuSendClicked uses it to add the typed text.
     */
    private DanmakuFragment mDanmakuFragment;

    /**
     * Static, so every PlayerActivity shares it; each onCreate overwrites it with the list decoded
     * from its own intent.
     */
    public static List<MediaUrlInfo> mUrls;

    private String mTitle;
    private boolean mIsLive;
    private long mVideoId;
    /**
     * Counts back presses outside the fragment back stack: 0, then 1 after a first press, and
     * reset to 0 by a timer 3000 ms later.
     */
    private int mBackCount = 0;

    // 控制各个界面的显示与否，这里做标记
    private boolean mShowControl = true;
    /**
     * Remembered overlay choices; showControl reapplies them each time the controls come back.
     * mShowVipBox is copied from mIsLive in onCreate.
     */
    private boolean mShowGiftAnim = true;
    private boolean mShowArtists = true;
    private boolean mShowPK = false;
    private boolean mShowVipBox = false;
    private boolean mBackPressed;

    /**
     * Set to false only in the network-warning branch of onCreate; onResume starts LiveSyncHelper
     * only while it is true.
     */
    private boolean mStartLiveSync;
    private LiveSyncHelper mLiveSyncHelper;

    /**
     * The list is serialized to JSON with Gson so it fits a String extra. The keys "urls",
     * "title", "video_id" and "live" are the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, List<MediaUrlInfo> urls, String title, long videoId, boolean isLive) {
        Intent intent = new Intent(context, PlayerActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(urls);

        intent.putExtra("urls", json);
        intent.putExtra("title", title);
        intent.putExtra("video_id", videoId);
        intent.putExtra("live", isLive);

        return intent;
    }

    public static void intentTo(Context context, List<MediaUrlInfo> urls, String title, long videoId, boolean isLive) {
        Intent intent = newIntent(context, urls, title, videoId, isLive);
        context.startActivity(intent);
    }
    /**
     * Uses the default buffering text.
     */
    public static void showLoading() {
        showLoading(null);
    }
    /**
     * A null text falls back to the default. Before any PlayerActivity has run onCreate, or after
     * it is destroyed, this does nothing.
     */
    public static void showLoading(String text) {
        if (mLoadingLayout != null) {
            mLoadingText.setText(text != null ? text : "正在缓冲");
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * INVISIBLE keeps the overlay's space in the layout; like showLoading, this is a no-op when no
     * instance has set the static views.
     */
    public static void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // SYSTEM_UI_FLAG_IMMERSIVE exists from API 19, so older devices keep the normal system
        // bars.
        if (Build.VERSION.SDK_INT >= 19) {
            // Hide both the navigation bar and the status bar.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }

        // 关闭后台音乐
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        PlayerActivity.this.sendBroadcast(i);

        // The request passes a null listener, so later focus changes are not reported here;
        // onDestroy abandons focus with the same null listener.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // The layout must be set before inject, because inject looks up views by id in the content
        // view.
        setContentView(R.layout.activity_player);
        ButterKnife.inject(this);
        String json = getIntent().getStringExtra("urls");

        mTitle = getIntent().getStringExtra("title");
        mIsLive = getIntent().getBooleanExtra("live", false);
        // A missing video id reads as 0; a missing live flag reads as false.
        mVideoId = getIntent().getLongExtra("video_id", 0);

        // The intent carries no position, so after recreation the saved value replaces the initial
        // 0 and VideoFragment resumes from it.
        if (savedInstanceState != null) {
            // Get the previous state of the video
            mCurrentPosition = savedInstanceState.getInt("position", 0);
            Log.d(TAG, "Got saved position: " + mCurrentPosition);
        }

        // finish() only schedules the close. The rest of onCreate still runs with the empty json
        // value.
        if (StringUtils.isEmpty(json)) {
            Logger.e(TAG, "urls is empty!");
            finish();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<MediaUrlInfo> type, which a
        // plain List.class would lose to erasure.
        mUrls = gson.fromJson(json, new TypeToken<List<MediaUrlInfo>>(){}.getType());

        mShowVipBox = mIsLive;

        // The static copies now point at this instance's views. The newest instance wins, and
        // onDestroy clears them only if they are still its own.
        mLoadingLayout = loadingLayout;
        mLoadingProgressBar = loadingProgressBar;
        mLoadingText = loadingText;

        mStartLiveSync = true;
        mSettings = new Settings(this);
        //当前的网络状况:移动网络 wifi网络 ..
        final int netType = NetUtil.getNetType(this);
        // 1 和 9 为无需提示的网络类型
        if (netType != 1 &&
                netType != 9 && !mSettings.getNonWifiAutoPlay()) {
            mStartLiveSync = false;
            showNetworkWarning();
        } else {
            initViews();
        }
    }

    /**
     * Adds all six player fragments in one transaction, then shows the controls and decides
     * whether a first-run guide covers them. commitAllowingStateLoss avoids the exception a plain
     * commit throws once state has been saved.
     */
    private void initViews() {
        VideoFragment videoFragment = VideoFragment.newInstance(mVideoId, mIsLive, mCurrentPosition);
        mDanmakuFragment = DanmakuFragment.newInstance(mVideoId, mIsLive);
        TopBarFragment topBarFragment = TopBarFragment.newInstance(mTitle, mIsLive);
        BottomBarFragment bottomBarFragment = BottomBarFragment.newInstance(mIsLive);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // These two are created through Fragment.instantiate with no arguments, unlike the four
        // above, which get their parameters through newInstance.
        ArtistsFragment artistsFragment = (ArtistsFragment) ArtistsFragment.instantiate(this, ArtistsFragment.class.getName());
        GuestsLandFragment guestsLandFragment = (GuestsLandFragment) GuestsLandFragment.instantiate(this, GuestsLandFragment.class.getName());

        trans.replace(R.id.ly_video, videoFragment);
        trans.replace(R.id.ly_danmaku, mDanmakuFragment);
        // 会员栏横屏
        trans.replace(R.id.ly_vip_box_horizontal, guestsLandFragment);
        trans.replace(R.id.ly_artists, artistsFragment);
        trans.replace(R.id.ly_top_bar, topBarFragment);
        trans.replace(R.id.ly_bottom_bar, bottomBarFragment);
        trans.commitAllowingStateLoss();

        // Runs before the guide check so the guide branch below can still hide the controller
        // afterwards.
        showControl();

        // A touch on the guide hides it and reveals the controller. Returning true consumes the
        // touch, so it does not also reach the activity's onTouchEvent and toggle the controls.
        mLayoutGuide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLayoutGuide.setBackgroundColor(0x00000000);
                mLayoutGuide.setVisibility(View.GONE);
                mLayoutController.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Each guide appears only while its settings flag is unset, and the flag is set right
        // after it is shown. The live guide and the history guide therefore each appear once.
        if (!mSettings.getIsGuideShown() && mIsLive) {                          // 显示直播引导
            mLayoutGuide.setBackgroundResource(R.mipmap.back);
            mLayoutGuide.setVisibility(View.VISIBLE);
            mLayoutController.setVisibility(View.INVISIBLE);
            //执行过一次引导之后，重置首次标志位，
            mSettings.setIsGuideShown(true);
        } else if (!mSettings.getIsHistoryGuide() && !mIsLive) {                // 显示历史引导
            mLayoutGuide.setBackgroundResource(R.mipmap.back);
            mLayoutGuide.setVisibility(View.VISIBLE);
            mLayoutController.setVisibility(View.INVISIBLE);
            //执行过一次引导之后，重置首次标志位，
            mSettings.setIsHistoryGuide(true);
        } else {
            mLayoutGuide.setBackgroundColor(0x00000000);
            mLayoutGuide.setVisibility(View.GONE);
            mLayoutController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fragment back-stack entries are popped without counting. Otherwise, trace: the first press
     * moves the count from 0 to 1 and shows a toast. A second press within 3000 ms sees 1, raises
     * the count to 2 and re-enters, where the count above 1 sets mBackPressed and leaves. Without
     * that second press, the timer resets the count to 0 and the next press starts over.
     */
    @Override
    public void onBackPressed() {
        // If there are entries in the back stack, pops an entry off the back stack
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (mBackCount > 1) {
                mBackPressed = true;
                super.onBackPressed();
            } else if (mBackCount == 1) {
                mBackCount++;
                onBackPressed();
                mBackCount = 0;
            } else {
                mBackCount++;
                ToastUtil.showShort(this, "再按一次退出播放");
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBackCount = 0;
                    }
                }, 3000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Bus events reach the @Subscribe methods only between this register and the unregister in
        // onPause.
        BusProvider.getBus().register(this);
        if (mStartLiveSync) {
            // The helper is created once, on the first resume with live sync enabled, and
            // restarted on every later resume.
            if (mLiveSyncHelper == null) {
                mLiveSyncHelper = new LiveSyncHelper(this, MainActivity.requestQueue, mVideoId, mIsLive);
            }
            mLiveSyncHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        BusProvider.getBus().unregister(this);
        // the next start() polls again from its first tick
        if (mLiveSyncHelper != null && mLiveSyncHelper.timer != null) {
            mLiveSyncHelper.timer.cancel();
            mLiveSyncHelper.timer = null;
            mLiveSyncHelper.timerTask = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * Reached only for touches that no child view consumed. Only ACTION_DOWN toggles the controls,
     * and it is consumed so the rest of that gesture does not toggle again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            toggleShowControl();
            return true;
        }
        return super.onTouchEvent(event);
    }
    /**
     * Created in onCreate before the network check, which is its first use.
     */
    private Settings mSettings;

    /**
     * Saved under the same "position" key that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "Save current pos: " + mCurrentPosition);

        outState.putInt("position", mCurrentPosition);
    }


    /**
     * GIFT and VOTE set both the view and its flag, so showControl keeps the choice later. They
     * change visibility right away, even while the controls are hidden. PK acts only when the
     * requested state differs from mShowPK, so a repeated true does not show the PK guide again.
     * QUIT closes the danmaku input and its keyboard before finishing.
     */
    @Subscribe
    public void onUIControlEvent(UIControlEvent event) {
        if (event != null) {
            switch (event.cmd) {
                case UIControlEvent.GIFT:     // 礼物动画
                    if (event.param) {
                        mLayoutGift.setVisibility(View.VISIBLE);
                        mShowGiftAnim = true;
                    } else {
                        mLayoutGift.setVisibility(View.INVISIBLE);
                        mShowGiftAnim = false;
                    }
                    break;
                case UIControlEvent.VOTE:     // 推荐艺人
                    if (event.param) {
                        mLayoutArtists.setVisibility(View.VISIBLE);
                        mShowArtists = true;
                    } else {
                        mLayoutArtists.setVisibility(View.INVISIBLE);
                        mShowArtists = false;
                    }
                    break;
                case UIControlEvent.PK:     // PK
                    if (event.param && !mShowPK) {
                        mLayoutPK.setVisibility(View.VISIBLE);
                        mShowPK = true;
                        if (!mSettings.getIsPKGuideShown()) {
                            mLayoutGuide.setBackgroundResource(R.mipmap.back);
                            mLayoutGuide.setVisibility(View.VISIBLE);
                            mLayoutController.setVisibility(View.INVISIBLE);
                            //执行过一次引导之后，重置首次标志位，
                            mSettings.setIsPKGuideShown(true);
                        } else {
                            mLayoutGuide.setBackgroundColor(0x00000000);
                            mLayoutGuide.setVisibility(View.GONE);
                            mLayoutController.setVisibility(View.VISIBLE);
                        }
                    } else if (!event.param && mShowPK) {
                        mLayoutPK.setVisibility(View.INVISIBLE);
                        mShowPK = false;
                    }
                    break;
                case UIControlEvent.QUIT:    // 关闭播放
                    showDanmakuEdit(false);
                    finish();
                    break;
            }
        }
    }

    @Subscribe
    public void onShowDanmakuEditEvent(final ShowDanmakuEditEvent event) {
        if (event != null) {
            showDanmakuEdit(event.show);
        }
    }

    /**
     * A position of 0 is ignored. Example: events 120 then 0 leave mCurrentPosition at 120.
     */
    @Subscribe
    public void onPositionUpdate(UpdatePositionEvent event) {
        if (event != null && event.position != 0) {
            mCurrentPosition = event.position;
        }
    }

    /**
     * Empty text leaves the input open and unchanged. Other text goes to the danmaku fragment, and
     * the editor is then cleared and closed.
     */
    @OnClick(R.id.btn_danmaku_send) public void onDanmakuSendClicked() {
        String text = mDanmakuEdit.getText().toString();
        if (!StringUtils.isEmpty(text)) {
            mDanmakuFragment.addDanmaku(text);
            showDanmakuEdit(false);
        }
    }

    private void showNetworkWarning() {
    }

    /**
     * Showing requests focus first, because the keyboard opens for the focused edit text. Hiding
     * clears the text, removes the bar from the layout with GONE and closes the keyboard through
     * the edit's window token.
     */
    private void showDanmakuEdit(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            mLayoutDanmakuEdit.setVisibility(View.VISIBLE);
            mDanmakuEdit.requestFocus();
            imm.showSoftInput(mDanmakuEdit, InputMethodManager.SHOW_FORCED);
        } else {
            mDanmakuEdit.setText(null);
            mLayoutDanmakuEdit.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(mDanmakuEdit.getWindowToken(), 0);
        }
    }

    private void toggleShowControl() {
        if (mShowControl) {
            hideControl();
        } else {
            showControl();
        }
    }

    /**
     * In the shown state the landscape member box is always hidden, while the regular one follows
     * mShowVipBox. The gift ranking is always shown, artists, gift animation and PK follow their
     * flags, and any open danmaku input is closed.
     */
    private void showControl() {
        mLayoutVipBoxHorizontal.setVisibility(View.INVISIBLE);
        mLayoutTopBar.setVisibility(View.VISIBLE);
        mLayoutBottomBar.setVisibility(View.VISIBLE);
        if (mShowVipBox) {
            mLayoutVipBox.setVisibility(View.VISIBLE);
        } else {
            mLayoutVipBox.setVisibility(View.INVISIBLE);
        }
        mLayoutGiftTop.setVisibility(View.VISIBLE);
        if (mShowArtists) {
            mLayoutArtists.setVisibility(View.VISIBLE);
        } else {
            mLayoutArtists.setVisibility(View.INVISIBLE);
        }
        if (mShowGiftAnim) {
            mLayoutGift.setVisibility(View.VISIBLE);
        } else {
            mLayoutGift.setVisibility(View.INVISIBLE);
        }
        if (mShowPK) {
            mLayoutPK.setVisibility(View.VISIBLE);
        } else {
            mLayoutPK.setVisibility(View.INVISIBLE);
        }
        showDanmakuEdit(false);

        mShowControl = true;
    }

    /**
     * The reverse layout of showControl: the landscape member box appears only when mShowVipBox is
     * true, PK still follows its flag, and all other overlays are hidden without changing their
     * flags.
     */
    private void hideControl() {
        if (mShowVipBox) {
            mLayoutVipBoxHorizontal.setVisibility(View.VISIBLE);
        } else {
            mLayoutVipBoxHorizontal.setVisibility(View.INVISIBLE);
        }
        mLayoutTopBar.setVisibility(View.INVISIBLE);
        mLayoutBottomBar.setVisibility(View.INVISIBLE);
        mLayoutVipBox.setVisibility(View.INVISIBLE);
        mLayoutGiftTop.setVisibility(View.INVISIBLE);
        mLayoutArtists.setVisibility(View.INVISIBLE);
        mLayoutGift.setVisibility(View.INVISIBLE);
        if (mShowPK) {
            mLayoutPK.setVisibility(View.VISIBLE);
        } else {
            mLayoutPK.setVisibility(View.INVISIBLE);
        }
        showDanmakuEdit(false);

        mShowControl = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The static loading views are cleared only if they still belong to this instance, so a newer
     * PlayerActivity that has already replaced them keeps its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        if (mLoadingLayout == loadingLayout) {
            mLoadingLayout = null;
            mLoadingProgressBar = null;
            mLoadingText = null;
        }
    }
}
