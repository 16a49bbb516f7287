/*
 * Hosts a portrait video player screen. init wires an IjkVideoView to a PVideoController and to
 * info, completion and error listeners, starts playback when the network check allows it, and
 * builds a horizontal list and a two-tab pager below the video. Playback pauses in onPause and
 * restarts in onResume, and a phone call listener pauses it when a call rings. Buffering events
 * toggle the loading overlay through showLoading and hideLoading. showInfo shows an end-or-error
 * dialog whose buttons post FINISH or REPLAY to MsgHandler, which either closes the activity or
 * reloads mVideoPath on the handler's thread.
 */
package com.brilavan.superstar.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.ShouHuAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetShouHuSort;
import com.brilavan.superstar.fragment.VideoChatFragment;
import com.brilavan.superstar.fragment.VideoGoodsFragment;
import com.brilavan.superstar.media.widget.IMediaController;
import com.brilavan.superstar.media.widget.IjkVideoView;
import com.brilavan.superstar.media.widget.PVideoController;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.TDialogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PortraitPlayerActivity extends BaseActivity{




    @InjectView(R.id.tv_title_small)
    TextView tvTitleSmall;
    @InjectView(R.id.tv_protect_start)
    TextView tvProtectStart;
    @InjectView(R.id.rcv_protect_start)
    RecyclerView rcvProtectStart;
    @InjectView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @InjectView(R.id.vp_bottom)
    ViewPager vpBottom;


    /**
     * FINISH and REPLAY are posted from the showInfo dialog and handled in MsgHandler.
     */
    private static final int SHOW_INFO = 1;
    private static final int FINISH = 2;
    private static final int REPLAY = 3;
    private Handler mHandler;
    private Settings mSettings;
    public String mVideoPath;
    private String mVideoId;
    private boolean mIsLive;
    private String mTitle;
    /**
     * Playback position in milliseconds that onResume uses to seek back; it starts at 0, and
     * onResume seeks only when it exceeds 5000.
     */
    private long mCurrentTime = 0;
    /**
     * Set at the end of init so that onResume does not set the video path a second time; it stays
     * false if init returns early.
     */
    private boolean mUrlInited = false;
    List<MediaUrlInfo> mMediaUrls;

    @InjectView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;
    @InjectView(R.id.text_loading)
    TextView textLoading;
    @InjectView(R.id.ly_loading)
    LinearLayout lyLoading;
    @InjectView(R.id.ijk_video_view)
    IjkVideoView ijkVideoView;
    private IMediaController mMediaController;

    private   ShouHuAdapter shouHuAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<PortraitVideo_GetShouHuSort.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag stops the display from sleeping while this window is shown,
        // which matters during long playback with no touch input.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_portrait_player;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The Handler is created here, so its messages are delivered on the looper of the thread
        // that runs init.
        mHandler = new MsgHandler();
        mSettings = new Settings(this);
        mMediaController = new PVideoController(this);

        mTitle = "AAAAA";
        mIsLive = false;

        mVideoPath = "http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_16x9/gear2/prog_index.m3u8";

        ((PVideoController) mMediaController).setTitle(mTitle);
        ((PVideoController) mMediaController).setIsLive(mIsLive);
        ijkVideoView.setMediaController(mMediaController);
        ijkVideoView.setOnInfoListener(mInfoListener);
        ijkVideoView.setOnCompletionListener(mCompletionListener);
        ijkVideoView.setOnErrorListener(mErrorListener);
        int netType = NetUtil.getNetType(this);
        // auto-play on network types 1 and 9, or when non-wifi auto-play is enabled
        if (netType == 1 || netType == 9 || mSettings.getNonWifiAutoPlay()) {
            // Returning here skips the phone listener, the list setup and the pager setup, and
            // leaves mUrlInited false, so onResume would set the path again.
            if (mVideoPath == null) {
                Logger.e(TAG, "Null Data Source\n");
                return;
            }
            ijkVideoView.setVideoPath(mVideoPath);
            ijkVideoView.start();
            // showLoading after start keeps the overlay visible until mInfoListener reports
            // buffering end or the first rendered audio or video frame.
            showLoading();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered only after the playback branch, and onDestroy unregisters it
        // with LISTEN_NONE.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mUrlInited = true;




        data = new ArrayList<PortraitVideo_GetShouHuSort.DataBean>();
        // data starts empty and is the same list handed to the adapter; mVideoId has not been
        // assigned at this point, so the adapter receives null.
        shouHuAdapter = new ShouHuAdapter(this,data,mVideoId);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the list out as a single row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvProtectStart.setLayoutManager(linearLayoutManager);
        rcvProtectStart.setAdapter(shouHuAdapter);

        FragmentManager fmanager = getSupportFragmentManager();

        // Each add call pairs a tab title with a fragment class, which the adapter instantiates
        // when that page is needed; tabs appear in the order they are added.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                fmanager, FragmentPagerItems.with(this)
                .add("聊天", VideoChatFragment.class)
                .add("抢购", VideoGoodsFragment.class)
                .create());

        vpBottom.setAdapter(adapter);
        // setViewPager must follow setAdapter, because the tab layout builds its tabs from the
        // pager's adapter.
        viewpagertab.setViewPager(vpBottom);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        mMediaController.show();
        // The path is set here only when init did not reach its end; otherwise the view already
        // holds it from init.
        if (!mUrlInited) {
            if (mVideoPath != null) {
                ijkVideoView.setVideoPath(mVideoPath);
            }
        }
        // Live streams are never seeked. For a recorded video, a stored position of 12000 ms seeks
        // to 12 s, while 4000 ms skips the seek and playback continues from the player's own
        // position.
        if (!mIsLive && (mCurrentTime > 5000L)) {
            Log.d(TAG, "time: " + mCurrentTime);
            ijkVideoView.seekTo((int) mCurrentTime);
        }
        // start runs on every resume, which undoes the pause issued in onPause.
        ijkVideoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        ijkVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE stops call-state callbacks before the video view is stopped, so a late
        // ringing event cannot reach a stopped player.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        ijkVideoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
    }


    private class MsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // FINISH closes the screen. REPLAY sets mVideoPath again when it is present and
            // restarts playback with the loading overlay shown. Any other code falls through
            // without action.
            switch (msg.what) {
                case FINISH:
                    finish();
                    break;
                case REPLAY:
                    if (mVideoPath != null) {
                        ijkVideoView.setVideoPath(mVideoPath);
                    }

                    ijkVideoView.start();
                    showLoading();
                    break;
            }
        }

    }

    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Buffering start shows the overlay, and buffering end or the first audio or video
            // frame hides it; other info codes are ignored.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    showLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    hideLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    hideLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    hideLoading();
                    break;
                default:
                    break;
            }
            return false;
        }

    };

    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Completion passes error code 0, the same value showInfo treats as a normal end.
            checkMediaStatus(0, false);
        }

    };

    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // The player's what code is passed on as the error, so any non-zero value counts as a
            // failure under the same rule showInfo uses.
            PortraitPlayerActivity.this.checkMediaStatus(what, false);
            return false;
        }

    };

    public void showLoading() {
        lyLoading.setVisibility(View.VISIBLE);
        checkMediaStatus(0, true);
    }

    public void hideLoading() {
        lyLoading.setVisibility(View.GONE);
    }


    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing pauses playback, but returning to idle does not restart it; nothing in this
            // listener resumes the video.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    ijkVideoView.pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    };

    private void checkMediaStatus(int error, boolean buffering) {
    }

    /**
     * Stops playback and asks the user what to do next; the dialog text depends first on err and
     * then on mIsLive.
     */
    public void showInfo(int err) {
        hideLoading();
        ijkVideoView.stopPlayback();
        String title = null;
        String message = null;
        String negative = null;
        String positive = null;
        // For example, err 0 on a recorded video gives the end text with a replay button, and err
        // 0 on a live stream gives an empty negative label. Any non-zero err gives the error text
        // with retry and exit.
        if (err != 0) {
            title = message = "播放出错了！";
            negative = "重试";
            positive = "退出";
        } else if (mIsLive) {
            title = message = "直播已结束";
            negative = "";
            positive = "退出";
        } else {
            title = message = "播放已结束";
            negative = "重播";
            positive = "退出";
        }
        if (mIsLive) {
        }

        // ok posts FINISH and cancel posts REPLAY instead of acting directly, so the follow-up
        // work runs through MsgHandler after the dialog callback returns.
        TDialogUtil.showThemeDialog(R.mipmap.back, this, title, message, positive, negative, new TDialogUtil.TDialogListener() {

            @Override
            public void ok() {
                mHandler.sendEmptyMessage(FINISH);
            }

            @Override
            public void cancel() {
                mHandler.sendEmptyMessage(REPLAY);
            }
        });
    }
}
