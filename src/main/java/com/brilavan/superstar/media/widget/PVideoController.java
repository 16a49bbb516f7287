/*
 * Draws a video control overlay: play/pause button, a 0–1000 seek bar with current and total time,
 * a top bar with title, back and share, and panels for a star profile, a sale item and a support
 * dialog. setAnchorView inflates the layout, binds its views, wires the listeners and adds it to
 * the given ViewGroup; setMediaPlayer then supplies the IMediaPlayerControl that all buttons, keys
 * and the seek bar drive. A weakly referencing Handler runs the timed work: FADE_OUT hides the
 * bars, SHOW_PROGRESS refreshes time and progress about once a second while playing, and
 * SWITCH_URL reloads the stream at mIndex. show and hide flip mIsShowing, which that Handler and
 * the touch and key handlers read to decide what to do next.
 */
package com.brilavan.superstar.media.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.VideoActivity;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.ShareDialog;
import com.brilavan.superstar.widget.dialog.YuanZhuDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A view containing controls for a media player, such as "Play/Pause", a
 * progress slider, share and back buttons. It takes care of synchronizing the
 * controls with the state of the player.
 * <p>
 * To use it:
 * <ol>
 * <li>Create an instance
 * <li>Call {@link #setAnchorView(View)} to attach a view to which the
 * controller will be anchored.
 * <li>Call {@link #setMediaPlayer(IMediaPlayerControl)} to set the player to be
 * controlled.
 * </ol>
 */
public class PVideoController extends FrameLayout implements IMediaController {
    private static final String TAG = "PVideoController";

    /**
     * Player being controlled; while null, show still works but progress, key and pause handling
     * do nothing.
     */
    private IMediaPlayerControl mPlayerCtrl;
    private Context mContext;

    /**
     * Parent that receives the inflated layout; show does nothing until it is set.
     */
    private ViewGroup mAnchorVGroup;
    private View mRootView;
    /**
     * Posts FADE_OUT, SHOW_PROGRESS and SWITCH_URL to itself; removeHandlerCallback clears it to
     * null.
     */
    private Handler mHandler = new MsgHandler(this);

    /**
     * Shared by stringForTime: the Formatter writes into this builder, which is emptied before
     * each format.
     */
    StringBuilder mStrBuilder;
    Formatter mFormatter;

    @InjectView(R.id.ib_pause)
    ImageButton mBtnPause;//开始/暂停按钮

    @InjectView(R.id.mediacontroller_progress)
    SeekBar mProgress;

    @InjectView(R.id.time_current)
    TextView mCurTime;//当前进度时间

    @InjectView(R.id.time_duration)
    TextView mEndTime;//视频总长度

    @InjectView(R.id.ib_full_screen)
    ImageButton ibFullScreen;

    //video info
    @InjectView(R.id.media_title)
    TextView mTvTitle;

    @InjectView(R.id.ib_share)
    ImageButton mBtnShare;

    @InjectView(R.id.ib_back)
    ImageButton mBtnBack;

    @InjectView(R.id.rl_media_top)
    RelativeLayout rlMediaTop;

    @InjectView(R.id.iv_avatar)
    ImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.btn_attention)
    TextView btnAttention;
    @InjectView(R.id.tv_fans)
    TextView tvFans;

    @InjectView(R.id.rl_media_tip)
    RelativeLayout rlMediaTip;

    @InjectView(R.id.ll_top_controller)
    LinearLayout llTopController;
    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;

    @InjectView(R.id.ll_center)
    LinearLayout llCenter;
    @InjectView(R.id.tv_play)
    ImageView tvPlay;
    @InjectView(R.id.tv_view)
    TextView tvView;


    @InjectView(R.id.ll_qianggou)
    LinearLayout llQianggou;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_yingyuan)
    RelativeLayout rlYingyuan;
    @InjectView(R.id.time_center)
    TextView timeCenter;

    @InjectView(R.id.ll_controller)
    LinearLayout llController;
    @InjectView(R.id.ll_bottom_controller)
    RelativeLayout llBottomController;

    private String mTitle = "Video";

    /**
     * Set while the user drags the seek bar; setProgress and the SHOW_PROGRESS loop skip updates
     * so the thumb is not moved under the finger.
     */
    private boolean mIsDragging;
    private boolean mIsShowing;
    private boolean mFromXml;
    private boolean mIsListenersSet;

    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Handled by MsgHandler to reload the stream at mIndex.
     */
    private static final int SWITCH_URL = 10;

    /**
     * Default auto-hide delay in milliseconds used by show(), taps, keys and seek completion.
     */
    private static final int DEFTIMEOUT = 3000;

    public PVideoController(Context context) {
        super(context);
        mContext = context;
    }

    public PVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left null so onFinishInflate does not run initCtrlView before setAnchorView has inflated
        // and bound the controls.
        mRootView = null;
        mContext = context;
        mFromXml = true;
    }

    /**
     * Live mode hides the seek bar and total time, skips the seek after a URL switch and changes
     * the share title.
     */
    private boolean mIsLive;
    private List<String> mUrls;
    private String[] mResolutions;
    /**
     * Index into mUrls and mResolutions of the stream in use.
     */
    private int mIndex; // 分辨率索引

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
    }

    /**
     * Copies each entry's url into mUrls, keeps as many resolution labels as there are URLs, and
     * picks the middle URL as the start. With 5 URLs and 3 labels: max(4,0)/2 = 2, which fits in 3
     * labels, so 2 is returned. With 4 URLs and 2 labels: 3/2 = 1, also in range. With no URLs the
     * label array is empty and the index ends at -1.
     */
    public int setUrls(List<MediaUrlInfo> urls) {
        Log.d(TAG, "setUrls: === " + urls.size());
        if (null == mUrls) {
            mUrls = new LinkedList<>();
        }
        mUrls.clear();
        for (int i = 0; i < urls.size(); i++) {
            mUrls.add(urls.get(i).url);
        }

        // Labels are taken in order from the resource array, so label i pairs with URL i.
        String[] res = getResources().getStringArray(R.array.resolution_list);
        int max = Math.min(res.length, mUrls.size());
        mResolutions = new String[max];
        for (int i = 0; i < max; i++) {
            mResolutions[i] = res[i];
        }

        // Integer division rounds down, so an even count picks the lower of the two middle
        // entries.
        mIndex = Math.max(mUrls.size() - 1, 0) / 2;
        if (mIndex >= mResolutions.length) {
            mIndex = mResolutions.length - 1;
        }

        return mIndex;
    }


    /**
     * Drops every pending message and then the Handler itself.
     */
    public void removeHandlerCallback() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Binds listeners only if a layout was already attached; with the XML constructor mRootView is
     * still null here, so wiring waits for setAnchorView.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRootView != null)
            initCtrlView(mRootView);
    }

    /**
     * Refreshes the play/pause icon at once; that refresh returns early if the layout is not
     * attached yet.
     */
    public void setMediaPlayer(IMediaPlayerControl player) {
        mPlayerCtrl = player;
        updatePausePlay();
    }

    private Dialog mShareDialog;

    /**
     * init view of controller
     */
    private void initCtrlView(View v) {
        // Relies on the bound fields: ButterKnife.inject must run first, as setAnchorView does.
        Log.d(TAG, "initCtrlView " + mIsLive);
        {
            mTvTitle.setText(mTitle);
            // Finishing assumes mContext is an Activity; the cast fails otherwise.
            mBtnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).finish();
                }
            });

            mBtnShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title;
                    String content;
                    if (mIsLive) {
                        title = "正在直播：" + mTitle;
                        content = "明星互动直播，尽在超级巨星";
                    } else {
                        title = mTitle;
                        content = "超级巨星#明星互动直播，尽在超级巨星";
                    }
                    // The current time is appended as a query so each share link differs.
                    String url = "http://www.video-app.example/share.html?" + System.currentTimeMillis();

                    // The dialog is kept in a field so the success callback can dismiss it; error
                    // and cancel only show a toast.
                    mShareDialog = new ShareDialog(mContext, title, content, null, url, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            /** Called when the shared operation completes successfully **/
                            ToastUtil.showShort(mContext, "分享成功");
                            mShareDialog.dismiss();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShort(mContext, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(mContext, "取消分享");
                        }
                    });
                    mShareDialog.show();
                }
            });
            // Opens the support dialog; its selection callback takes no action.
            llQianggou.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    YuanZhuDialog yuanZhuDialog = new YuanZhuDialog(mContext, null, new YuanZhuDialog.SelecteListener() {
                        @Override
                        public void onSelecte(int number) {

                        }
                    });
                    yuanZhuDialog.show();
                }
            });
            // Hides the support panel for the rest of this layout's life; nothing here shows it
            // again.
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlYingyuan.setVisibility(GONE);
                }
            });
            if (null != mBtnPause) {
                mBtnPause.requestFocus();
                mBtnPause.setOnClickListener(mPauseListener);
            }

            if (null != mProgress) {
                mProgress.setOnSeekBarChangeListener(mSeekListener);
                // Progress is kept in thousandths of the duration; setProgress and
                // onProgressChanged convert with the same 1000 scale.
                mProgress.setMax(1000);
            }
            // Live streams have no fixed length, so seeking and the end time are hidden rather
            // than shown wrong.
            if (mIsLive) {
                if (null != mProgress) {
                    mProgress.setEnabled(false);
                    mProgress.setVisibility(View.INVISIBLE);
                }
                if (null != mEndTime) {
                    mEndTime.setVisibility(View.INVISIBLE);
                }
            }
        }

        // by the way, we use StringBuilder and Formatter to show time
        mStrBuilder = new StringBuilder();
        // Must be created here because stringForTime is called from setProgress as soon as show
        // runs.
        mFormatter = new Formatter(mStrBuilder, Locale.getDefault());
    }

    /**
     * Show the controller on screen. It will go away automatically after 3 seconds of inactivity.
     */
    public void show() {
        show(DEFTIMEOUT);
    }

    /**
     * Only disables; it never re-enables a control, so setEnabled(true) first turns buttons on and
     * then calls this.
     */
    private void disableUnsupportedButtons() {
        if (null == mPlayerCtrl) {
            return;
        }

        if (null != mProgress && mIsLive) {
            mProgress.setEnabled(false);
        }

        // If the player raises IncompatibleClassChangeError for these calls, the controls stay as
        // they are.
        try {
            if (null != mBtnPause && !mPlayerCtrl.canPause()) {
                mBtnPause.setEnabled(false);
            }
            if (null != mProgress
                    && !mPlayerCtrl.canSeekBackward() && !mPlayerCtrl.canSeekForward()) {
                mProgress.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }


    /**
     * Show the controller on screen. It will go away automatically after 'timeout' milli seconds of inactivity.
     *
     * @param timeout The timeout in milli seconds. Use 0 to show the controller
     *                until hide() is called.
     */
    public void show(int timeout) {

        // The one-time work (fresh progress, focus, disabling, making bars visible) runs only on
        // the hidden-to-shown change; later calls just reschedule.
        if (!mIsShowing && null != mAnchorVGroup) {
            setProgress();
            if (null != mBtnPause) {
                mBtnPause.requestFocus();
            }
            disableUnsupportedButtons();
            showView();

            mIsShowing = true;
        }
        // Runs even when already showing, so a play/pause change from keys or the seek bar updates
        // the icon.
        updatePausePlay();


        // cause the progress bar be updated even if mIsShowing
        // was already true.  This happens, for example, if we're
        // paused with the progress bar showing the user hits play.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        // With timeout 0 the message is obtained but not sent, and a FADE_OUT already queued is
        // left in place. A non-zero timeout replaces any pending FADE_OUT, so repeated taps keep
        // extending the visible time.
        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Check whether the controller view is currently showing.
     *
     * @return Whether the controller is currently visible.
     */
    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for example be a VideoView, or your Activity's main view.
     * Call this method before calling #setMediaPlayer(IMediaPlayerControl)
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    @Override
    public void setAnchorView(View view) {
        // The anchor must be a ViewGroup; any other view fails this cast.
        mAnchorVGroup = (ViewGroup) view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Clears this FrameLayout's own children; the inflated layout goes into the anchor, not
        // into this view.
        removeAllViews();
        // Inflated with a null parent, so frameParams below supply its size when it is added.
        View v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_controller, null);
        ButterKnife.inject(this, v);
        initCtrlView(v);
        // Calling this again adds another copy of the layout to the anchor; earlier copies stay in
        // it.
        mAnchorVGroup.addView(v, frameParams);

        // Set after wiring, so updatePausePlay, which checks mRootView, only changes the icon once
        // the layout exists.
        mRootView = v;
        mRootView.setVisibility(View.VISIBLE);

    }

    /**
     * Remove the controller from the screen.
     * <p>
     * hide controller
     */
    @Override
    public void hide() {
        // Before setAnchorView nothing is shown, so mIsShowing is left unchanged.
        if (mAnchorVGroup == null) {
            return;
        }

        // Stopping SHOW_PROGRESS ends the once-a-second refresh loop; show restarts it.
        try {
            hideView();

            if (mHandler != null) {
                mHandler.removeMessages(SHOW_PROGRESS);
            }
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        mIsShowing = false;
    }

    /**
     * Convert a time in milliseconds to a string using mStrBuilder
     */
    private String stringForTime(int timeMs) {
        // Truncates to whole seconds: 3725000 ms gives 3725 s, i.e. 1 h, 2 min, 5 s.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to the shared builder, so it must be emptied first or results
        // would pile up.
        mStrBuilder.setLength(0);


        // Hours appear only when non-zero: 3725000 ms becomes "1:02:05", 65000 ms becomes "01:05".
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter
                .format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the position it showed in milliseconds, or 0 when there is no player or a drag is in
     * progress, and MsgHandler uses it to time the next refresh.
     */
    private int setProgress() {
        if (null == mPlayerCtrl || mIsDragging) {
            return 0;
        }

        int position = mPlayerCtrl.getCurrentPosition();
        int duration = mPlayerCtrl.getDuration();

        if (mProgress != null) {
            if (duration > 0) {
                // Scales to the 0–1000 bar using long math to avoid overflow: position 30000 of
                // duration 120000 gives 1000*30000/120000 = 250. With no positive duration the
                // thumb is left where it was.
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }

            int percent = mPlayerCtrl.getBufferPercentage();
            // Buffer percentage 0–100 is mapped onto the 1000 scale, e.g. 40% becomes 400.
            mProgress.setSecondaryProgress(percent * 10);
        }


        if (null != mEndTime) {
            mEndTime.setText(stringForTime(duration));
        }

        if (null != mCurTime) {
            mCurTime.setText(stringForTime(position));
        }
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap shows the bars, and a tap while they show queues FADE_OUT at once, so it hides
        // them.
        if (!isShowing()) {
            show(DEFTIMEOUT);
        } else {
            mHandler.sendEmptyMessage(FADE_OUT);
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (!isShowing()) {
            show(DEFTIMEOUT);
        } else {
            mHandler.sendEmptyMessage(FADE_OUT);
        }

        // Unlike onTouchEvent, the trackball event is not consumed and still reaches other
        // handlers.
        return false;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Without a player every key is consumed and nothing reaches child views.
        if (null == mPlayerCtrl) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Acting only on the first ACTION_DOWN keeps held keys and key-up events from toggling
        // play again.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(DEFTIMEOUT);
                if (null != mBtnPause) {
                    mBtnPause.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mPlayerCtrl.isPlaying()) {
                mPlayerCtrl.start();
                updatePausePlay();
                show(DEFTIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mPlayerCtrl.isPlaying()) {
                mPlayerCtrl.pause();
                updatePausePlay();
                show(DEFTIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass on without showing the controls.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key shows the controls and then goes through normal dispatch.
        show(DEFTIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Toggles play and restarts the 3-second hide timer.
     */
    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(DEFTIMEOUT);
        }
    };

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the icon names the action
     * a tap will perform.
     */
    public void updatePausePlay() {
        if (null == mRootView || null == mBtnPause || null == mPlayerCtrl) {
            return;
        }

        if (mPlayerCtrl.isPlaying()) {
            mBtnPause.setImageResource(R.mipmap.pause);
        } else {
            mBtnPause.setImageResource(R.mipmap.play);
        }
    }

    private void doPauseResume() {
        if (null != mPlayerCtrl) {
            if (mPlayerCtrl.isPlaying()) {
                mPlayerCtrl.pause();
            } else {
                mPlayerCtrl.start();
            }
            updatePausePlay();
        }
    }


    /**
     * Keeps the target position in mPosition during a drag and seeks only on release, so the
     * player is not asked to seek on every move.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last target in milliseconds; starts at the player position so a tap with no move seeks
        // to where playback already was.
        private long mPosition = 0;

        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bars up while dragging; onStopTrackingTouch puts back
            // the normal delay.
            show(3600000);// 1 hour

            if (null != mPlayerCtrl) {
                mPosition = mPlayerCtrl.getCurrentPosition();
            }
            mIsDragging = true;
            // Stops pending refreshes so they cannot move the thumb during the drag.
            mHandler.removeMessages(SHOW_PROGRESS);
        }


        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (null == mPlayerCtrl || !fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            long duration = mPlayerCtrl.getDuration();
            // Inverse of setProgress: progress 250 with duration 120000 gives 120000*250/1000 =
            // 30000 ms.
            long newposition = (duration * progress) / 1000L;
            mPosition = newposition;

            if (mCurTime != null) {
                mCurTime.setText(stringForTime((int) newposition));
            }
        }


        public void onStopTrackingTouch(SeekBar bar) {
            mIsDragging = false;
            // mIsDragging is cleared first so the setProgress call below is not skipped.
            mPlayerCtrl.seekTo((int) mPosition);

            setProgress();
            updatePausePlay();
            show(DEFTIMEOUT);

            // Ensure that progress is properly updated in the future, the call to show() does not guarantee this because it is a no-op if we are already showing.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }

    };

    /**
     * Sets both controls to the given state, then disableUnsupportedButtons turns off any the
     * player cannot support.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (null != mBtnPause) {
            mBtnPause.setEnabled(enabled);
        }
        if (null != mProgress) {
            mProgress.setEnabled(enabled);
        }

        disableUnsupportedButtons();

        super.setEnabled(enabled);
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(PVideoController.class.getName());
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(PVideoController.class.getName());
    }


    /**
     * Handles fading out, progress updates and switching the video url
     */
    private static class MsgHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep the controller alive; messages that arrive
         * after it is collected are dropped.
         */
        private final WeakReference<PVideoController> mView;

        MsgHandler(PVideoController view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PVideoController view = mView.get();
            // All message types are ignored until a player is set.
            if (null == view || null == view.mPlayerCtrl) {
                return;
            }

            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    if (view.mPlayerCtrl.isPlaying()) {
                        pos = view.setProgress();
                        if (!view.mIsDragging && view.mIsShowing && view.mPlayerCtrl.isPlaying()) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // Waits until the next whole second of playback: at position 12345 ms
                            // the delay is 1000 - 345 = 655 ms. The loop stops when dragging,
                            // hidden or paused.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                        }
                    }
                    break;

                // Loads mUrls[mIndex]; setUrls must have run, and mContext must be a VideoActivity
                // for the calls below.
                case SWITCH_URL:
                    view.hide();

                    String url = view.mUrls.get(view.mIndex);
                    // Read before setVideoPath so a recorded video resumes at the same time on the
                    // new URL.
                    int time = view.mPlayerCtrl.getCurrentPosition();
                    view.mPlayerCtrl.setVideoPath(url);
                    // Live streams restart from the live point, so no seek.
                    if (!view.mIsLive) {
                        view.mPlayerCtrl.seekTo(time);
                    }
                    view.mPlayerCtrl.start();
                    ((VideoActivity) view.mContext).showLoading();
                    ((VideoActivity) view.mContext).mVideoPath = url;  // 更新videopath
                    break;
            }
        }
    }


    /**
     * Shows only the top bar and control bar; the tip, sale and support panels keep their own
     * visibility.
     */
    public void showView() {
        rlMediaTop.setVisibility(VISIBLE);
        llController.setVisibility(VISIBLE);
    }

    public void hideView() {
        rlMediaTop.setVisibility(GONE);
        llController.setVisibility(GONE);
    }

    /**
     * Loads the avatar through Glide as a circle, with the default avatar while loading and on
     * error, and reveals the profile panel. Only the exact string "success" counts as followed;
     * any other value, including null, shows the follow label.
     */
    public void setAttention(String starPic, String starName, String starFuns, String isAttention) {
        Glide.with(mContext)
                .load(starPic)
                .placeholder(R.mipmap.defalt_avatar)
                .error(R.mipmap.defalt_avatar)
                .bitmapTransform(new CircleTransform(mContext))
                .into(ivAvatar);
        tvName.setText(starName);
        tvFans.setText("粉丝：" + starFuns);
        if ("success".equals(isAttention)) {
            btnAttention.setText("已关注");
        } else {
            btnAttention.setText("关注");
        }
        rlMediaTip.setVisibility(VISIBLE);
    }

}
