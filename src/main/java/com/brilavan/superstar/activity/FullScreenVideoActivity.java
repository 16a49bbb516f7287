/*
 * Plays one video stream full screen through an IjkVideoView, with a DanmakuView overlay for
 * scrolling text comments. initVideo reads the stream settings from the newIntent extras, and
 * initDanmaku prepares an empty overlay that is filled later through addDanmaku and
 * addDanmakuItem. The lifecycle methods share mUrlInited, mCurrentTime and mIsLive. onStop
 * releases the player and records the position, and onResume reloads the path and seeks before
 * starting. The player's info events toggle the loading overlay. showInfo's dialog sends FINISH or
 * REPLAY to MsgHandler, and a ringing phone call pauses playback.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.media.content.item.DanmakuItem;
import com.brilavan.superstar.media.bus.PlayerStateChangedEvent;
import com.brilavan.superstar.media.widget.HVideoController;
import com.brilavan.superstar.media.widget.IMediaController;
import com.brilavan.superstar.media.widget.IjkVideoView;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.FullScreenShouHuDialog;
import com.umeng.socialize.UMShareAPI;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.apache.commons.lang3.StringUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FullScreenVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * newIntent passes this code to startActivityForResult, so the caller can match the result to
     * this screen.
     */
    public static int REQUEST_CODE = 0x3e9;
    public static int RESPONSE_CODE = 0x41;
    public String mVideoPath;
    private static final int SHOW_INFO = 0x1;
    /**
     * FINISH and REPLAY are the message codes that showInfo's dialog sends and that MsgHandler
     * handles.
     */
    private static final int FINISH = 0x2;
    private static final int REPLAY = 0x3;
    @InjectView(R.id.video_view)
    IjkVideoView mVideoView;
    @InjectView(R.id.btn_send)
    Button btnSend;
    @InjectView(R.id.tv_show_showhu)
    TextView tvShowShowhu;
    @InjectView(R.id.text_loading)
    TextView mTextLoading;
    @InjectView(R.id.ly_loading)
    LinearLayout mLoadingLayout;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.progressbar)
    ContentLoadingProgressBar mProgressBar;
    @InjectView(R.id.ll_danmaku_edit)
    public LinearLayout llDanmakuEdit;
    @InjectView(R.id.et_danmaku_edit)
    public EditText etDanmakuEdit;
    @InjectView(R.id.sv_danmaku)
    public DanmakuView mDanmakuView;
    private IMediaController mMediaController;
    private String mVideoId;
    /**
     * Start position in milliseconds, first taken from the time extra. For non-live streams onStop
     * overwrites it with the current position, and onResume sets it back to 0 after seeking.
     */
    private long mCurrentTime = 0;
    private String mTitle;
    private boolean mIsLive;
    private boolean mBackPressed;
    /**
     * init sets this to true after the path is set. onStop's release branch clears it, so the next
     * onResume has to set the video path again.
     */
    private boolean mUrlInited = false;
    private Settings mSettings;
    private static final String TAG = "VideoActivity";
    private BaseDanmakuParser mParser;
    private DanmakuContext danmakuContext;
    private Handler mHandler;
    /**
     * The last playing state seen by videoStatuUpDanmaku, so the overlay is resumed or paused only
     * when the state actually changes.
     */
    private boolean mIsPlaying = false;

    private View rootView;

    /**
     * Packs the extras that initVideo reads. videoId travels as a long and is turned into a string
     * there, and time is the start position in milliseconds.
     */
    public static void newIntent(Activity context, String url,
                                 String title, long videoId, boolean isLive, long time) {
        Intent i = new Intent(context, FullScreenVideoActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("videoId", videoId);
        i.putExtra("live", isLive);
        i.putExtra("time", time);
        context.startActivityForResult(i, REQUEST_CODE);
    }

    @Override
    public Object getContentId() {
        // Hides the navigation bar in sticky immersive mode before the layout is inflated.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getLayoutInflater();
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_video, null);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {

                        // a large height difference means the soft keyboard is shown
                        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                        // Compares the window root's height with the content view's height. For
                        // example, 1920 against 1200 gives 720, which is above 100, so the system
                        // bars are shown while the keyboard is up. A difference of 0 hides
                        // navigation again.
                        if (heightDiff > 100) {
                            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        } else {
                            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                    }
                });
        return rootView;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // initVideo runs first because it creates mHandler and sets up the player, and it may call
        // finish() when no path is available.
        initVideo();
        initDanmaku();
        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing calls pause the video. onDestroy removes this listener again.
        telephonyManager.listen(
                mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Set because initVideo has already given the path to the view, so the first onResume does
        // not set it a second time.
        mUrlInited = true;

        tvShowShowhu.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }


    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);// 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        danmakuContext = DanmakuContext.create();
        // Applies the line limit and overlap maps built above. Duplicate merging is off, so
        // identical texts each appear separately.
        danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        if (mDanmakuView != null) {

            // A null stream yields a parser with no entries, so the overlay starts empty and gets
            // all of its content from addDanmaku and addDanmakuItem.
            mParser = createParser(null);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Drawing starts as soon as preparation completes, so no other code needs to
                    // call start on the overlay.
                    mDanmakuView.start();
                }
            });
            // The callback is set before prepare is called, so the prepared notification that
            // starts drawing is already in place.
            mDanmakuView.prepare(mParser, danmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * For a null stream it returns an anonymous parser producing an empty Danmakus. Otherwise it
     * loads the stream with the Bili loader and feeds the loader's data source to a
     * BiliDanmukuParser. An IllegalDataException is only printed, and a parser is still built from
     * whatever the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }

    /**
     * Buffering start shows the loading overlay. Buffering end, or the first rendered video or
     * audio frame, hides it. All other info codes are ignored.
     */
    private IjkMediaPlayer.OnInfoListener mInfoListener = new IjkMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    showLoading();
                    break;
                case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    hideLoading();
                    break;
                case IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    hideLoading();
                    break;
                case IjkMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Logger.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    hideLoading();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private IjkMediaPlayer.OnCompletionListener mCompletionListener = new IjkMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
        }
    };

    private IjkMediaPlayer.OnErrorListener mErrorListener = new IjkMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            return false;
        }
    };

    /**
     * Only the ringing state acts here. No state of this listener restarts playback after the
     * call.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    mVideoView.pause();
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    private void initVideo() {
        // The default of 0 means onResume performs no seek.
        mCurrentTime = getIntent().getLongExtra("time", 0);
        mHandler = new MsgHandler();
        mSettings = new Settings(this);
        mMediaController = new HVideoController(this);
        // These defaults mark the stream as live, so without the extras onResume never seeks.
        mTitle = "AAAAA";
        mIsLive = true;
        mVideoPath = "http://media.example/v1/105130/580091f0e4b084a166145ec1/video_hls_854x480_400kbps/580091f0e4b084a166145ec1_mct.m3u8?authorization=YOUR_AUTHORIZATION";
        // The extras of newIntent; started without them, the built-in stream above plays.
        if (getIntent().hasExtra("url")) {
            mTitle = getIntent().getStringExtra("title");
            mIsLive = getIntent().getBooleanExtra("live", false);
            mVideoPath = getIntent().getStringExtra("url");
            // With no videoId extra this becomes "0". Without the url extra it stays null, and
            // that value is what the guard dialog in onClick receives.
            mVideoId = String.valueOf(getIntent().getLongExtra("videoId", 0));
        }

        ((HVideoController) mMediaController).setTitle(mTitle);
        ((HVideoController) mMediaController).setIsLive(mIsLive);
        // The libraries are loaded once per process. The profiling started here is ended by
        // native_profileEnd in onStop.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnInfoListener(mInfoListener);
        mVideoView.setOnCompletionListener(mCompletionListener);
        mVideoView.setOnErrorListener(mErrorListener);
        // A url extra holding null reaches this check, and in that case the activity logs the
        // problem and closes.
        if (mVideoPath != null) {

            mVideoView.setVideoPath(mVideoPath);
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {

                    int width = mp.getVideoWidth();
                    int height = mp.getVideoHeight();
                    // Rotation is reset to 0 only for landscape frames. For example, 854x480 gives
                    // 374, which is above 0, while a 480x854 frame keeps its current rotation.
                    if (width - height > 0) {
                        mVideoView.setRotation(0);
                    }
                    ((HVideoController) mMediaController).updatePausePlay();
                    ToastUtil.showShort(FullScreenVideoActivity.this, "width:" + width + "    height" + height);

                }
            });
            // The overlay stays visible until mInfoListener reports buffering end or the first
            // rendered frame.
            showLoading();
        } else {
            Logger.e(TAG, "Null Data Source\n");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");

        mMediaController.show();
        // The path is set here only after onStop has released the player, which clears mUrlInited.
        if (!mUrlInited && !StringUtil.isEmpty(mVideoPath)) {
            mVideoView.setVideoPath(mVideoPath);
        }
        // Seeks once, after a load (the start time or where onStop left off), only for non-live
        // streams saved past 5000 ms. A stop at 3000 ms restarts from 0.
        if (!mIsLive && mCurrentTime > 5000) {
            Logger.d(TAG, "time: " + mCurrentTime);
            mVideoView.seekTo((int) mCurrentTime);
            mCurrentTime = 0;
        }
        // Playback starts on every resume, including the first one right after init.
        mVideoView.start();
        mUrlInited = true;
        // The overlay resumes only if it was prepared and has been paused, which onPause does.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        mVideoView.pause();

        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");

        // If background play is enabled and back was not pressed, the player keeps running in the
        // background. Otherwise a non-live stream saves its position for onResume, the player is
        // released, and mUrlInited is cleared so the path is reloaded.
        if (!mBackPressed && mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.enterBackground();
        } else {
            if (!mIsLive) {
                mCurrentTime = mVideoView.getCurrentPosition();
                Logger.d(TAG, "time: " + mCurrentTime);
            }
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
            mUrlInited = false;
        }

        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Undoes what init registered. It stops call-state listening and releases the danmaku view
     * before the base class tears down.
     */
    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
                mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also forwarded to UMShareAPI after the base class handles it.
        UMShareAPI.get(FullScreenVideoActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * A non-zero err produces an error dialog offering retry and exit. For err 0, a live stream
     * gets an "ended" dialog with an empty negative label, and a non-live stream gets a replay
     * option. ok posts FINISH and cancel posts REPLAY, and both are handled by MsgHandler. The
     * player is stopped before the dialog is shown.
     */
    public void showInfo(int err) {
        hideLoading();
        mVideoView.stopPlayback();

        String err_msg = "播放出错了！";
        String positive;
        String negative;
        String msg = err_msg;
        String title = err_msg;
        if (err != 0) {
            negative = "重试";
            positive = "退出";
        } else if (mIsLive) {
            title = "直播已结束";
            msg = title;
            negative = "";
            positive = "退出";
        } else {
            title = "播放已结束";
            msg = title;
            negative = "重播";
            positive = "退出";
        }
        TDialogUtil.showThemeDialog(com.brilavan.superstar.R.mipmap.back_white, FullScreenVideoActivity.this, title, msg, positive, negative, new TDialogUtil.TDialogListener() {
            @Override
            public void ok() {
                // Finishing and replaying go through mHandler, the MsgHandler that initVideo
                // created, rather than running inside the dialog callback.
                mHandler.sendEmptyMessage(FINISH);
            }

            @Override
            public void cancel() {
                mHandler.sendEmptyMessage(REPLAY);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_showhu:
                // The trigger text is hidden while the guard dialog is open and comes back when it
                // is dismissed.
                tvShowShowhu.setVisibility(View.GONE);
                FullScreenShouHuDialog fullScreenShouHuDialog = new FullScreenShouHuDialog(this, mVideoId);
                fullScreenShouHuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        tvShowShowhu.setVisibility(View.VISIBLE);
                    }
                });
                fullScreenShouHuDialog.show();
                break;
            case R.id.iv_close:
                // Only hides the input bar. The typed text is left in the field.
                llDanmakuEdit.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                String toSend = etDanmakuEdit.getText().toString();
                addDanmaku(toSend, false);
                break;
        }
    }

    private void addDanmaku(String content, boolean islive) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null && mDanmakuView != null) {

            danmaku.text = content;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = islive;
            // Scheduled 1200 ms after the overlay's current time, so the new comment enters
            // shortly after sending.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
            // Text size scales with the displayer density minus 0.6. For example, a density of 3.0
            // gives 25 × 2.4 = 60.
            danmaku.textSize = 25f * (mParser.getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.WHITE;
            danmaku.borderColor = Color.GREEN;
            mDanmakuView.addDanmaku(danmaku);
            Logger.e(TAG, "" + content);
        }
    }

    /**
     * 往弹幕控件中添加弹幕条目
     */
    private void addDanmakuItem(DanmakuItem item, boolean isAdmin) {
        // Type 21 items with content first add five empty type 21 placeholders, then show as a
        // top-fixed colored comment for 5000 ms. Type 20 items scroll in red, and all other types
        // scroll in white. The placeholders have empty content, so the recursion stops after one
        // level.
        if (item != null) {
            int type = BaseDanmaku.TYPE_SCROLL_RL;
            int textColor = Color.WHITE;
            int textShadowColor = Color.DKGRAY;
            int textDuration = 0;
            if (item.type == 21) {
                if (!StringUtils.isEmpty(item.content)) {
                    for (int i = 0; i < 5; i++) {
                        addDanmakuItem(newDummyItem(), false);
                    }
                }
                type = BaseDanmaku.TYPE_FIX_TOP;
                textColor = Color.rgb(0xFF, 0xD7, 0);
                textDuration = 5000;
            } else if (item.type == 20) {
                textColor = Color.RED;
            }

            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(type);
            if (danmaku != null && mDanmakuView != null) {
                Logger.d(TAG, "Add danmaku: " + item.content);
                // Priority is 0 only for type 10 from a non-admin. For example, type 10 with
                // isAdmin true gets priority 1.
                byte priority = (byte) (item.type == 10 && !isAdmin ? 0 : 1);
                long tag = item.create_time;
                // A negative create_time means the comment has no server time, so it uses the
                // overlay's current time. Admin items get 500 ms added, for example 8000 becomes
                // 8500.
                if (tag < 0) {
                    tag = mDanmakuView.getCurrentTime();
                    if (isAdmin) {
                        tag = tag + 500;
                    }
                }
                danmaku.text = item.content;
                danmaku.padding = 5;
                danmaku.priority = priority;
                danmaku.isLive = false;
                // The tag and the display time hold the same value.
                danmaku.setTag(tag);
                danmaku.setTime(tag);
                danmaku.textSize = 25f * (mParser.getDisplayer().getDensity() - 0.6f);
                danmaku.textColor = textColor;
                danmaku.textShadowColor = textShadowColor;
                if (textDuration > 0) {
                    danmaku.setDuration(new Duration(textDuration));
                }
                if (isAdmin) {
                    danmaku.underlineColor = Color.GREEN;
                }
                mDanmakuView.addDanmaku(danmaku);
            }
        }
    }

    /**
     * 生成一个空的弹幕item, 用来占位显示的
     */
    private DanmakuItem newDummyItem() {
        DanmakuItem item = new DanmakuItem();
        item.content = "";
        item.type = 21;
        return item;
    }

    /**
     * 设置弹幕显示或者隐藏
     */
    private void setDanMuStatus(boolean isShow) {
        if (isShow) {
            mDanmakuView.show();
        } else {
            mDanmakuView.hide();
        }
    }

    /**
     * 播放器状态与弹幕状态联动
     */
    private void videoStatuUpDanmaku(PlayerStateChangedEvent e) {
        // Resumes the overlay when playback moves into playing without buffering. It pauses the
        // overlay when playback leaves that state, but only for non-live streams, so live comments
        // keep scrolling during buffering. A null event is ignored.
        if (e != null) {
            Logger.d(TAG, "onPlayerStateUpdate: " + e.isPlaying + " " + e.isBuffering);
            if (e.isPlaying && !e.isBuffering) {
                if (!mIsPlaying) {
                    mDanmakuView.resume();
                }
                mIsPlaying = true;
            } else {
                if (mIsPlaying && !mIsLive) {
                    mDanmakuView.pause();
                }
                mIsPlaying = false;
            }
        }
    }

    /**
     * Changes each item's create_time in place before adding it. For live streams whose first item
     * has a non-negative time, the times are rebased on that first item, then non-negative times
     * are shifted by the overlay's current time. For example, live items at 10000 and 10400 with
     * the overlay at 2000 become 2000 and 2400. A non-live item at 10000 becomes 12000, and
     * negative times stay negative, so addDanmakuItem uses the current time instead.
     */
    private void danMuUpdate(List<DanmakuItem> danmakuItems) {
        if (danmakuItems == null || danmakuItems.size() == 0)
            return;
        long viewTimeMsec = 0;
        if (mIsLive && danmakuItems.get(0).create_time >= 0) {
            viewTimeMsec = danmakuItems.get(0).create_time;
        }
        for (int i = 0; i < danmakuItems.size(); i++) {
            DanmakuItem danmaku = danmakuItems.get(i);
            Logger.d(TAG, "Got Danmaku from server: " + danmaku.toString());
            danmaku.create_time -= viewTimeMsec;
            if (danmaku.create_time >= 0) {
                danmaku.create_time += mDanmakuView.getCurrentTime();
            }
            addDanmakuItem(danmaku, false);
        }
    }

    /**
     * Runs the dialog choices from showInfo. FINISH closes the activity. REPLAY sets the path
     * again and restarts playback with the loading overlay shown.
     */
    private class MsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH:
                    finish();
                    break;
                case REPLAY:
                    // The path is set again because showInfo stopped playback before showing the
                    // dialog.
                    if (mVideoPath != null) {
                        mVideoView.setVideoPath(mVideoPath);
                    }
                    mVideoView.start();
                    showLoading();
                    break;
            }
        }
    }
}
