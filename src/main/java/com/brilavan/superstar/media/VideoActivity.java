/*
 * Runs a full-screen video player that picks a source from its launch intent, drives an
 * IjkVideoView, and reacts to the player's buffering, completion and error events. Callers build
 * the intent with newIntent or intentTo, passing either one URL or a JSON list that onCreate
 * decodes and hands to the controller, which chooses the entry to play; VIEW and SEND intents can
 * then replace that source. Wherever a source is set, mVideoPath is preferred over mVideoUri.
 * onStop either releases the player, saving the position and clearing mUrlInited, or lets it keep
 * playing in the background, and onResume reloads and seeks when that flag is clear. Dialog
 * buttons post FINISH or REPLAY to mHandler, and REPLAY sets the source again and restarts
 * playback.
 */
package com.brilavan.superstar.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.widget.IMediaController;
import com.brilavan.superstar.media.widget.IjkVideoView;
import com.brilavan.superstar.media.widget.PVideoController;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoActivity extends AppCompatActivity {
    private static final String TAG = "VideoActivity";

    /**
     * These three fields are package-private, not private, because ButterKnife.inject in onCreate
     * assigns them directly from the generated injector class in the same package.
     */
    @InjectView(R.id.ly_loading)
    LinearLayout mLoadingLayout;
    @InjectView(R.id.progressbar)
    ContentLoadingProgressBar mProgressBar;
    @InjectView(R.id.text_loading)
    TextView mTextLoading;

    private String mTitle;
    private long mVideoId;
    private IjkVideoView mVideoView;
    private IMediaController mMediaController;
    private boolean mBackPressed;
    private boolean mIsLive;
    /**
     * Set only when the intent carried a JSON url list; the controller picks which entry becomes
     * mVideoPath.
     */
    List<MediaUrlInfo> mMediaUrls;
    public String mVideoPath;
    private Uri   mVideoUri;
    private Settings mSettings;
    private Handler  mHandler;
    private static final int SHOW_INFO = 1;
    /**
     * Message codes for mHandler; dialog callbacks post these instead of closing or replaying
     * directly.
     */
    private static final int FINISH = 2;
    private static final int REPLAY = 3;
    /**
     * Playback position in milliseconds, captured in onStop just before the player is released and
     * reused by onResume.
     */
    private long    mCurrentTime = 0;
    /**
     * True while the view holds a data source; onStop clears it after release so onResume knows to
     * set the source again.
     */
    private boolean mUrlInited = false;

    /**
     * Created in onCreate on the main thread, so its messages run there; REPLAY repeats onCreate's
     * start path, preferring the path over the URI.
     */
    private class MsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH:
                    VideoActivity.this.finish();
                    break;

                case REPLAY:
                    if (mVideoPath != null) {
                        mVideoView.setVideoPath(mVideoPath);
                    } else if (mVideoUri != null) {
                        mVideoView.setVideoURI(mVideoUri);
                    }
                    mVideoView.start();
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    }

    public static Intent newIntent(Context context, String videoPath, String videoTitle, long vid, boolean isLive) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", videoPath);
        intent.putExtra("title", videoTitle);
        intent.putExtra("video_id", vid);
        intent.putExtra("live", isLive);
        return intent;
    }

    /**
     * Serialises the list to JSON under the urls key; onCreate checks that key first and falls
     * back to url only when it is absent or empty.
     */
    public static Intent newIntent(Context context, List<MediaUrlInfo> mediaUrls, String videoTitle, long vid, boolean isLive) {
        Intent intent = new Intent(context, VideoActivity.class);
        Gson gson = new Gson();
        String urls = gson.toJson(mediaUrls);
        intent.putExtra("urls", urls);
        intent.putExtra("title", videoTitle);
        intent.putExtra("video_id", vid);
        intent.putExtra("live", isLive);
        return intent;
    }

    public static void intentTo(Context context, String videoPath, String videoTitle, long vid, boolean isLive) {
        context.startActivity(newIntent(context, videoPath, videoTitle, vid, isLive));
    }

    public static void intentTo(Context context, List<MediaUrlInfo> mediaUrls, String videoTitle, long vid, boolean isLive) {
        context.startActivity(newIntent(context, mediaUrls, videoTitle, vid, isLive));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later, the window's system UI visibility flags are set before the layout
        // is inflated.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = 0x0807;
            window.setAttributes(params);
        }

        setContentView(R.layout.activity_video);
        ButterKnife.inject(this);
        Log.d(TAG, "onCreate");

        mCurrentTime = 0;
        mHandler = new MsgHandler();
        mSettings = new Settings(this);
        mMediaController = new PVideoController(VideoActivity.this);
        String urls = getIntent().getStringExtra("urls");

        if (StringUtils.isEmpty(urls))
            mVideoPath = getIntent().getStringExtra("url");
        else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MediaUrlInfo objects rather than untyped maps.
            mMediaUrls = (List<MediaUrlInfo>) gson.fromJson(urls, new TypeToken<List<MediaUrlInfo>>() {}.getType());
            if (mMediaUrls != null && mMediaUrls.size() > 0) {
               // setUrls returns the index of the entry to play, so a return of 1 selects the
               // second URL; with a null or empty list mVideoPath stays null here.
               int idx = ((PVideoController) mMediaController).setUrls(mMediaUrls);
               mVideoPath = mMediaUrls.get(idx).url;
            }
        }

        mTitle = getIntent().getStringExtra("title");
        mIsLive = getIntent().getBooleanExtra("live", false);
        mVideoId = getIntent().getLongExtra("video_id", 0);

        ((PVideoController) mMediaController).setTitle(mTitle);
        ((PVideoController) mMediaController).setIsLive(mIsLive);

        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // An external VIEW or SEND intent replaces the source chosen above: VIEW takes the data
        // string as the path, SEND takes the streamed URI.
        if (!TextUtils.isEmpty(intentAction)) {
            if (intentAction.equals(Intent.ACTION_VIEW)) {
                mVideoPath = intent.getDataString();
            } else if (intentAction.equals(Intent.ACTION_SEND)) {
                mVideoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // Below Ice Cream Sandwich only android.resource URIs are accepted, converted to a
                // plain path; content and other schemes end the activity before the player is set
                // up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String scheme = mVideoUri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        Logger.e(TAG, "Null unknown ccheme\n");
                        finish();
                        return;
                    }

                    if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                        mVideoPath = mVideoUri.getPath();
                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                        Logger.e(TAG, "Can not resolve content below Android-ICS\n");
                        finish();
                        return;
                    } else {
                        Logger.e(TAG, "Unknown scheme " + scheme + "\n");
                        finish();
                        return;
                    }
                }
            }
        }

        // Native player libraries are loaded and profiling begins before the video view is
        // configured; native_profileEnd in onStop is the matching end call.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnInfoListener(mInfoListener);
        mVideoView.setOnCompletionListener(mCompletionListener);
        mVideoView.setOnErrorListener(mErrorListener);

        // On anything other than Wi-Fi or Ethernet with the non-Wi-Fi autoplay setting off, no
        // source is loaded here; the warning dialog's REPLAY callback loads and starts it instead.
        int type = NetUtil.getNetType(this);
        if (type != ConnectivityManager.TYPE_WIFI && type != ConnectivityManager.TYPE_ETHERNET
                && !mSettings.getNonWifiAutoPlay()) {
            showNetworkWarning();
        } else {
            if (mVideoPath != null) {
                mVideoView.setVideoPath(mVideoPath);
            } else if (mVideoUri != null) {
                mVideoView.setVideoURI(mVideoUri);
            } else {
                // Reached only on the direct-play branch: with neither a path nor a URI the
                // activity closes.
                Logger.e(TAG, "Null Data Source\n");
                finish();
                return;
            }
            mVideoView.start();
            showLoading();
        }

        // Call-state updates pause playback while the phone rings; onDestroy removes this listener
        // with LISTEN_NONE.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Set last so the onResume that follows creation only starts the view instead of setting
        // the source a second time.
        mUrlInited = true;
    }

    /**
     * Counts back presses made while no fragment is on the back stack; a 3 s timer returns it to
     * 0.
     */
    private int backCount = 0;

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // Trace: the first press moves 0 to 1, shows a toast and schedules a reset after 3000
            // ms; a second press within that time moves 1 to 2 and recurses into the branch above
            // 1, which exits through super, and the count then returns to 0.
            if (backCount > 1) {
                // mBackPressed makes onStop release the player even when background play is
                // enabled.
                mBackPressed = true;
                super.onBackPressed();
            } else if (backCount == 1) {
                ++backCount;
                onBackPressed();
                backCount = 0;
            } else {
                ++backCount;
                ToastUtil.showShort(this, "再按一次退出播放");
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backCount = 0;
                    }
                }, 3000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The controller is shown on every resume, including the first one after onCreate.
        mMediaController.show();
        // False only after onStop released the player, so the source has to be set again.
        if (!mUrlInited) {
            if (mVideoPath != null) {
                mVideoView.setVideoPath(mVideoPath);
            } else if (mVideoUri != null) {
                mVideoView.setVideoURI(mVideoUri);
            }
        }

        // The position is in milliseconds and is restored only after a reload, for non-live video
        // past 5 s. A stop at 3000 ms restarts from the beginning, because the reload resets the position.
        if (!mUrlInited && !mIsLive && mCurrentTime > 5000) {
            Log.d(TAG, "time: " + mCurrentTime);
            mVideoView.seekTo((int) mCurrentTime);
        }
        // Start runs on every resume, whether or not the source was just reloaded.
        mVideoView.start();
        mUrlInited = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Only pauses; the player keeps its source until onStop decides whether to release it.
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");

        // 按Back退出或未开启后台播放时，停止播放并释放
        if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
            // The position is read before stopPlayback and release tear down the player it comes
            // from; live streams keep no position.
            if (!mIsLive) {
                mCurrentTime = mVideoView.getCurrentPosition();
                Log.d(TAG, "time: " + mCurrentTime);
            }
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
            // Cleared so the next onResume sets the source again and may seek.
            mUrlInited = false;
        } else {
            // Otherwise the player keeps running in the background and mUrlInited stays true, so
            // onResume only calls start.
            mVideoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Buffering start shows the loading overlay; buffering end and the first video or
            // audio frame hide it, and other info codes are ignored.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    showLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    hideLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    hideLoading();
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    hideLoading();
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Completion passes code 0, which selects the end-of-playback dialog in showInfo; live
            // streams get no dialog.
            checkMediaStatus(0, false);
        }
    };

    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // The player's what code is passed on, so any value other than 0 opens the error
            // dialog with a retry label; for live streams nothing is shown.
            checkMediaStatus(what, false);
            return false;
        }
    };

    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Only ringing pauses; a return to idle does not restart playback.
                case TelephonyManager.CALL_STATE_RINGING:
                    mVideoView.pause();
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also forwarded to UMShareAPI after the base class handles them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        // With isBuffering true, checkMediaStatus never opens a dialog, so showing the overlay is
        // the only effect.
        checkMediaStatus(0, true);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Playback is stopped before the dialog appears, so a replay must set the source again, which
     * the REPLAY handler does.
     */
    public void showInfo(int what) {
        hideLoading();
        mVideoView.stopPlayback();

        String title = "";
        String msg = "";
        String button2 = "";
        String button1 = "";

        // Code 0 means normal completion: live streams get an ended message with no replay label
        // set, other video a replay label; any other code is treated as an error with a retry
        // label.
        switch (what) {
            case 0:
                if (mIsLive) {
                    title = msg = "直播已结束";
                    button1 = "";
                } else {
                    title = msg = "播放已结束";
                    button1 = "重播";
                }
                button2 = "退出";
                break;
            default:
                title = msg = "播放出错了！";
                button2 = "退出";
                button1 = "重试";
                break;
        }

        // The ok callback closes the activity through FINISH; cancel reloads and restarts playback
        // through REPLAY.
        TDialogUtil.showThemeDialog(R.mipmap.back, this, title, msg, button2, button1, new TDialogUtil.TDialogListener() {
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

    /**
     * Shown by onCreate in place of starting playback; choosing to continue reaches REPLAY, the
     * first place the source is set on this path.
     */
    public void showNetworkWarning() {
        TDialogUtil.showThemeDialog(R.mipmap.back, this, "提醒", "您处于计费移动网络下，继续播放吗？", "退出", "继续",
                new TDialogUtil.TDialogListener() {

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

    /**
     * Opens the info dialog only for non-live video and only when the call is not a buffering
     * notice, so for live streams completion and errors show nothing here.
     */
    private void checkMediaStatus(int what, boolean isBuffering) {
        if (!mIsLive) {
            if (!isBuffering) {
                showInfo(what);
            }
        }
    }
}
