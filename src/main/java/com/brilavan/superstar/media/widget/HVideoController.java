/*
 * Overlays playback controls on a video view and keeps them in step with an IMediaPlayerControl.
 * setAnchorView inflates the control layout, binds its widgets, wires their listeners and adds the
 * layout to the anchor group. After that, show, hide, touches, keys and the seek bar all drive one
 * Handler. The Handler auto-hides the controls after a timeout, refreshes the progress bar and
 * time text once per second while playing, and can swap the stream URL chosen through setUrls. The
 * Context must be a FullScreenVideoActivity, because several paths cast it to reach that
 * activity's danmaku editor and loading view.
 */
package com.brilavan.superstar.media.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.FullScreenVideoActivity;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.FullScreenShareDialog;
import com.brilavan.superstar.widget.dialog.YuanZhuDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class HVideoController extends FrameLayout implements IMediaController{

    private static final String TAG = "HVideoController";

    /**
     * Default auto-hide delay in milliseconds, used by show() and after most user input.
     */
    private static final int DEFTIMEOUT = 3000;
    /**
     * FADE_OUT, SHOW_PROGRESS and SWITCH_URL are the message codes MsgHandler switches on.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int SWITCH_URL = 10;

    @InjectView(R.id.ib_pause) ImageButton mBtnPause;
    @InjectView(R.id.mediacontroller_progress) SeekBar mProgress;
    @InjectView(R.id.time_current) TextView mCurTime;
    @InjectView(R.id.time_duration) TextView mEndTime;
    @InjectView(R.id.media_title) TextView mTvTitle;
    @InjectView(R.id.ib_share) ImageButton mBtnShare;
    @InjectView(R.id.ib_back) ImageButton mBtnBack;
    @InjectView(R.id.tv_media_browse_num) TextView tvMediaBrowseNum;
    @InjectView(R.id.tv_shou_video_list) TextView tvShouVideoList;
    @InjectView(R.id.spin_resolution) Spinner spinResolution;
    @InjectView(R.id.rl_media_top) RelativeLayout rlMediaTop;

    @InjectView(R.id.iv_avatar) ImageView ivAvatar;
    @InjectView(R.id.tv_name) TextView tvName;
    @InjectView(R.id.btn_attention) TextView btnAttention;
    @InjectView(R.id.tv_fans) TextView tvFans;
    @InjectView(R.id.rl_media_tip) RelativeLayout rlMediaTip;
    @InjectView(R.id.ll_top_controller) LinearLayout llTopController;

    @InjectView(R.id.iv_sale_image) ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name) TextView tvSaleName;
    @InjectView(R.id.tv_sale_price) TextView tvSalePrice;
    @InjectView(R.id.ll_center) LinearLayout llCenter;

    @InjectView(R.id.tv_play) ImageView tvPlay;
    @InjectView(R.id.tv_view) TextView tvView;
    @InjectView(R.id.ll_qianggou) LinearLayout llQianggou;
    @InjectView(R.id.iv_close) ImageView ivClose;

    @InjectView(R.id.rl_yingyuan) RelativeLayout rlYingyuan;
    @InjectView(R.id.ib_quick) ImageButton ibQuick;
    @InjectView(R.id.ib_danmaku_edit) ImageButton ibDanmakuEdit;
    @InjectView(R.id.ib_not_full_screen) ImageButton ibNotFullScreen;

    @InjectView(R.id.ll_controller) LinearLayout llController;

    @InjectView(R.id.rl_bottom_controller) RelativeLayout rlBottomController;
    @InjectView(R.id.ll_bottom_controller) LinearLayout llBottomController;


    private Context mContext;
    /**
     * True while the top bar and bottom controller are visible; show sets it only when an anchor
     * exists, and hide clears it.
     */
    private boolean mIsShowing;
    /**
     * True while the user holds the seek bar; it stops setProgress and the per-second refresh from
     * overwriting the dragged position.
     */
    private boolean mIsDragging;
    /**
     * Live mode hides the seek bar and duration, skips the seek-back when the URL is switched, and
     * changes the share text.
     */
    private boolean mIsLive;

    private IMediaPlayerControl mPlayerCtrl;
    private ViewGroup mAnchorVGroup;
    private Formatter mFormatter;
    private StringBuilder mStrBuilder;
    private Dialog mShareDialog;


    /**
     * Stream URLs in the order given to setUrls; mIndex selects the one SWITCH_URL plays.
     */
    private List<String> mUrls;
    private int mIndex;

    /**
     * Inflated control layout; it stays null until setAnchorView, and updatePausePlay returns
     * early while it is null.
     */
    private View mRootView = null;
    private boolean mFromXml;
    private boolean mIsListenersSet;
    /**
     * Resolution labels, cut to no more entries than there are URLs.
     */
    private String[] mResolutions;

    /**
     * One handler carries every timed message, so removing its messages stops both auto-hide and
     * progress updates.
     */
    private Handler mHandler = new MsgHandler(this);

    private String mTitle = "Video";

    public HVideoController(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The inflate constructor leaves mRootView null, so onFinishInflate does not init the
     * controls; binding waits for setAnchorView.
     */
    public HVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = null;
        mContext = context;
        mFromXml = true;

    }

    private class MsgHandler extends Handler {
        /**
         * A weak reference lets a pending delayed message reach a controller without keeping it
         * alive.
         */
        private final WeakReference<HVideoController> mView;

        MsgHandler(HVideoController view) {
            mView = new WeakReference<HVideoController>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            int pos;
            HVideoController view = mView.get();
            // Messages are dropped once the controller has been collected or before a player has
            // been set.
            if (view == null || view.mPlayerCtrl == null) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    // The refresh stops when playback stops, when the user starts dragging or when
                    // the controls hide; show or onStopTrackingTouch starts it again.
                    if (view.mPlayerCtrl.isPlaying()) {
                        pos = view.setProgress();
                        if (!view.mIsDragging && view.mIsShowing && view.mPlayerCtrl.isPlaying()) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // The delay aims the next tick at the next whole second of playback,
                            // e.g. at position 12345 ms it waits 1000 - 345 = 655 ms.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                        }
                    }
                    break;
                case SWITCH_URL:
                {
                    view.hide();
                    String url = mUrls.get(mIndex);
                    // The current position is read before the new path is set, because
                    // setVideoPath starts the new stream from its beginning.
                    int time = mPlayerCtrl.getCurrentPosition();
                    mPlayerCtrl.setVideoPath(url);
                    // Live streams have no seekable timeline, so they resume at the live point
                    // instead.
                    if (!mIsLive) {
                        mPlayerCtrl.seekTo(time);
                    }
                    mPlayerCtrl.start();
                    ((FullScreenVideoActivity)mContext).showLoading();
                    ((FullScreenVideoActivity)mContext).mVideoPath = url;
                    break;
                }
            }
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIsLive(boolean isLive){
        mIsLive = isLive;

    }
    /**
     * Reads injected fields, so it must run after ButterKnife.inject; setAnchorView keeps that
     * order.
     */
    private void initCtrlView(View v) {
        Logger.d(TAG, "initCtrlView " + mIsLive);

        mTvTitle.setText(mTitle);
        // Back closes the whole hosting activity, so the Context must be an Activity.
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
                // Live shares get a prefix before the title and their own content text; recorded
                // videos share the plain title.
                if(mIsLive){
                    title = "正在直播："+mTitle;
                    content = "明星互动直播，尽在超级巨星";
                }else {
                    title = mTitle;
                    content = "超级巨星#明星互动直播，尽在超级巨星";
                }

                // The current time in milliseconds is the query string, so each share link
                // differs.
                String url = "http://www.share-site.example/share.html?" + System.currentTimeMillis();
                mShareDialog = new FullScreenShareDialog(mContext, title, content, null, url, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(mContext, "分享成功");
                        mShareDialog.dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showShort(mContext, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                mShareDialog.show();
            }
        });


        llQianggou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YuanZhuDialog yuanZhuDialog = new YuanZhuDialog(mContext, null, new YuanZhuDialog.SelecteListener() {
                    @Override
                    public void onSelecte(int i) {

                    }
                });
                yuanZhuDialog.show();
            }
        });


        tvShouVideoList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ibDanmakuEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the controls before the danmaku input panel opens so they do not cover it;
                // CommonTools.AutoInput is called after focus moves to the input.
                hide();
                ((FullScreenVideoActivity)mContext).llDanmakuEdit.setVisibility(VISIBLE);
                ((FullScreenVideoActivity)mContext).etDanmakuEdit.requestFocus();
                CommonTools.AutoInput(mContext);
            }
        });

        if (mBtnPause != null) {
            mBtnPause.requestFocus();
            mBtnPause.setOnClickListener(mPauseListener);
        }

        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
            // A max of 1000 makes progress a per-mille fraction of the duration, which setProgress
            // and onProgressChanged both assume.
            mProgress.setMax(1000);
        }

        if (mIsLive){
            if (mProgress != null) {
                mProgress.setEnabled(false);
                mProgress.setVisibility(View.INVISIBLE);
            }

            if (mEndTime != null) { //直播不显示总时长
                mEndTime.setVisibility(View.INVISIBLE);
            }
        }

        // mFormatter writes into mStrBuilder, so stringForTime must clear the builder before each
        // use.
        mStrBuilder = new StringBuilder();
        mFormatter = new Formatter(mStrBuilder, Locale.getDefault());



    }

    /**
     * Drops every pending message and the handler itself; call when the controller is being torn
     * down, since show, touch and seek paths use mHandler without a null check.
     */
    public void removeHandlerCallback() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRootView != null)
            initCtrlView(mRootView);
    }

    @Override
    public void setAnchorView(View view) {
        // Controls are added to this anchor group, not to the controller itself, and show and hide
        // do nothing visible until it is set.
        mAnchorVGroup = (ViewGroup) view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Clears children of this FrameLayout, then inflates the layout with no parent so it can
        // be added to the anchor with full-size frame params.
        removeAllViews();
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflate.inflate(R.layout.video_h_controller, null);
        ButterKnife.inject(this,mRootView);
        initCtrlView(mRootView);
        mAnchorVGroup.addView(mRootView, frameParams);
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Opening the controls also closes the danmaku input panel on the host activity.
        show(DEFTIMEOUT);
        ((FullScreenVideoActivity)mContext).llDanmakuEdit.setVisibility(GONE);

    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Target position in milliseconds, applied once when the drag ends.
        private long mPosition = 0;
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the controls up for the whole drag; onStopTrackingTouch
            // resets it to the default.
            show(3600000);
            mIsDragging = true;
            if (mPlayerCtrl != null) {
                mPosition = mPlayerCtrl.getCurrentPosition();
            }
            // Stops progress refresh so the bar does not jump back under the user's finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Changes made in code, such as setProgress, are ignored; only user drags update the
            // target.
            if (mPlayerCtrl == null || !fromuser) {
                return;
            }
            long duration = mPlayerCtrl.getDuration();
            // Maps the per-mille bar value to milliseconds, e.g. duration 200000 at progress 250
            // gives 50000; the time text updates but no seek occurs yet.
            long newposition = (duration * progress) / 1000L;
            mPosition = newposition;
            if (mCurTime != null) {
                mCurTime.setText(stringForTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mIsDragging = false;
            // Seeks once, to the last position computed while dragging. If no user change arrived,
            // mPosition keeps the playback position read when the touch started.
            mPlayerCtrl.seekTo((int)mPosition);
            setProgress();
            updatePausePlay();
            show(DEFTIMEOUT);
            // Restarts the per-second refresh that onStartTrackingTouch removed.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Disables controls the player cannot serve; it only disables and never re-enables.
     */
    private void disableUnsupportedButtons() {
        if (mPlayerCtrl == null) {
            return;
        }

        try {
            if (mProgress != null && mIsLive) {
                mProgress.setEnabled(false);
            }
            if (mBtnPause != null && !mPlayerCtrl.canPause()) {
                mBtnPause.setEnabled(false);
            }
            if (mProgress != null && !mPlayerCtrl.canSeekBackward() && !mPlayerCtrl.canSeekForward()) {
                mProgress.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    @Override
    public void show(int timeout) {
        // The first show refreshes the bar, focuses pause, disables unsupported controls and
        // reveals the views; later calls only refresh the icon and the timers.
        if (!mIsShowing && mAnchorVGroup != null) {
            setProgress();
            if (mBtnPause != null) {
                mBtnPause.requestFocus();
            }
            disableUnsupportedButtons();
            showView();
            mIsShowing = true;
        }
        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        Message msg = mHandler.obtainMessage(FADE_OUT);
        // A timeout of 0 keeps the controls up with no auto-hide; otherwise any earlier FADE_OUT
        // is removed so only the latest timeout counts.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void hide() {
        // Without an anchor nothing was ever shown, and mIsShowing stays unchanged.
        if (mAnchorVGroup == null) {
            return;
        }

        try {
            hideView();
            if (mHandler != null)
                mHandler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            Logger.w("MediaController", "already removed");
        }
        mIsShowing = false;
    }

    /**
     * Drops the sub-second part and shows hours only when nonzero, e.g. 3725000 ms gives 1:02:05
     * and 65000 ms gives 01:05.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        mStrBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the playback position in milliseconds, or 0 with no update while dragging or with no
     * player.
     */
    private int setProgress() {
        if (mPlayerCtrl == null || mIsDragging) {
            return 0;
        }
        int position = mPlayerCtrl.getCurrentPosition();
        int duration = mPlayerCtrl.getDuration();
        if (mProgress != null) {
            // A zero or unknown duration leaves the bar where it is; e.g. position 30000 of 120000
            // gives 1000 * 30000 / 120000 = 250.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mProgress.setProgress( (int) pos);
            }
            int percent = mPlayerCtrl.getBufferPercentage();
            // Buffer percent is scaled to the 1000 max, e.g. 40 percent gives 400.
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mEndTime != null) {
            mEndTime.setText(stringForTime(duration));
        }
        if (mCurTime != null) {
            mCurTime.setText(stringForTime(position));
        }

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap toggles the controls, since a FADE_OUT sent now hides them at once; the event is
        // always consumed.
        if (!isShowing()) {
            show(DEFTIMEOUT);
        } else {
            mHandler.sendEmptyMessage(FADE_OUT);
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if(!isShowing()){
            show(DEFTIMEOUT);
        }
        else{
            mHandler.sendEmptyMessage(FADE_OUT);
        }
        // Toggles like onTouchEvent, but returns false so the trackball event is not consumed.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is consumed and ignored.
        if (mPlayerCtrl == null) {
            return true;
        }
        boolean uniqueDown = false;
        int keyCode = event.getKeyCode();
        // True only for the first down event of a press, so holding a key or its up event triggers
        // no action.
        uniqueDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(DEFTIMEOUT);
                if (mBtnPause != null) {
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
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through without showing the controls.
            return super.dispatchKeyEvent(event);
        } else if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key shows the controls and then goes to normal dispatch.
        show(DEFTIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    private final OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(DEFTIMEOUT);
        }
    };

    public void updatePausePlay() {
        if (mRootView == null || mBtnPause == null || mPlayerCtrl == null)
            return;

        if (mPlayerCtrl.isPlaying()) {
            mBtnPause.setImageResource(R.mipmap.pause);
        } else {
            mBtnPause.setImageResource(R.mipmap.play);
        }
    }

    private void doPauseResume() {
        if (mPlayerCtrl == null) {
            return;
        }

        if (mPlayerCtrl.isPlaying()) {
            mPlayerCtrl.pause();
        } else {
            mPlayerCtrl.start();
        }
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Applies the requested state, then disableUnsupportedButtons disables again anything the
        // player cannot do, so enabling never turns on an unsupported control.
        if (mBtnPause != null) {
            mBtnPause.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
	@Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name instead of FrameLayout's.
        event.setClassName(HVideoController.class.getName());
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(HVideoController.class.getName());
    }

    @Override
	public void setMediaPlayer(IMediaPlayerControl player) {
        mPlayerCtrl = player;
        updatePausePlay();
    }

    /**
     * Copies the URLs and chooses a start index, the middle of the list rounded down, clamped to
     * the last resolution label. E.g. 4 URLs with 3 labels give labels of length 3 and index 3 / 2
     * = 1, and 8 URLs give 7 / 2 = 3, clamped to 2. The chosen index is returned and also stored
     * for SWITCH_URL.
     */
    public int setUrls(List<MediaUrlInfo> urls) {
        Logger.d("HVideoController", "setUrls: ===" + " " + urls.size());
        if (mUrls == null) {
            mUrls = new LinkedList<String>();
        }

        mUrls.clear();

        for (int i = 0; i < urls.size(); i++) {
            mUrls.add(urls.get(i).url);
        }

        String[] res = getResources().getStringArray(R.array.resolution_list);
        // Keeps only as many resolution labels as there are URLs.
        int max = Math.min(res.length, mUrls.size());
        mResolutions = new String[max];
        for (int i = 0; i < max; i++) {
            mResolutions[i] = res[i];
        }

        int idx = Math.max(mUrls.size() - 1, 0) / 2;

        if (idx >= mResolutions.length) {
            idx = mResolutions.length - 1;
        }
        mIndex = idx;

        return mIndex;
    }

    /**
     * Only the top bar and bottom controller toggle; GONE in hideView also frees their layout
     * space.
     */
    public void showView(){
        rlMediaTop.setVisibility(VISIBLE);
        rlBottomController.setVisibility(VISIBLE);

    }
    public void hideView(){
        rlMediaTop.setVisibility(GONE);
        rlBottomController.setVisibility(GONE);

    }
}
