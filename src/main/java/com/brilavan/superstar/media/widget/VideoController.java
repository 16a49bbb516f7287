/*
 * Provides a playback control bar that attaches itself to an anchor view and drives an
 * IMediaPlayerControl. Callers set the title, live flag, resolution lists and player, then call
 * setAnchorView, which inflates the layout, binds the widgets and wires their listeners. show adds
 * the bar to the bottom of the anchor and starts a once-a-second progress refresh through a
 * Handler, and a delayed HIDE message removes it again. Touch, trackball and key events toggle
 * visibility or pause and resume playback. Choosing another resolution in the spinner posts an
 * UPDATE message, which swaps the video path and resumes at the same position.
 */
package com.brilavan.superstar.media.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.media.VideoActivity;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Playback control overlay: title bar with back, share and resolution picker, play/pause button and progress bar.
 */
public class VideoController extends FrameLayout implements AdapterView.OnItemSelectedListener, IMediaController
{

    /**
     * Null until setMediaPlayer; most methods and every handler message do nothing without it.
     */
    IMediaPlayerControl player;
    /**
     * True while this view is attached to anchorView; show and hide keep it in step.
     */
    boolean showing;
    /**
     * True while the user drags the seek bar; it stops updateProgress and the periodic refresh
     * from overwriting the dragged position.
     */
    boolean seeking;
    private ViewGroup anchorView;
    @InjectView(R.id.ctlayer_title_img_type) ImageView mIvType;
    @InjectView(R.id.ctlayer_title_txt_title) TextView mTvTitle;
    @InjectView(R.id.ctlayer_top_btn_back) ImageButton mBtnBack;
    @InjectView(R.id.ctlayer_top_spinner_res) Spinner mSpinnerRes;
    @InjectView(R.id.ctlayer_top_btn_share) ImageButton mBtnShare;
    @InjectView(R.id.ctlayer_btm_btn_pause) ImageButton mBtnPause;
    @InjectView(R.id.ctlayer_btm_progress) ProgressBar mProgress;
    @InjectView(R.id.ctlayer_btm_cur) TextView mCurTime;
    @InjectView(R.id.ctlayer_btm_end) TextView mEndTime;

    /**
     * Holds the controller only weakly, so pending delayed messages do not keep it alive.
     */
    Handler handler = new MsgHandler(this);
    String title = "Video";
    boolean isLive;
    /**
     * Labels for the spinner; the chosen spinner position is used as the index into videoPaths, so
     * both lists need the same order.
     */
    public String[] resolutions;
    public int selectedIndex;
    public List<String> videoPaths;
    /**
     * Stays null until makeControllerView runs; onFinishInflate and updatePlayPauseButton treat it
     * as the sign that the widgets are bound.
     */
    private View rootView = null;
    /**
     * Shared buffer for stringForTime; formatter writes into it.
     */
    StringBuilder timeBuilder;
    Formatter formatter;
    Context context;
    private boolean initialized;
    /**
     * Null when built through the AttributeSet constructor, in which case the share button does
     * nothing.
     */
    ShareDialog shareDialog;

    public VideoController(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initialized = true;
    }

    /**
     * Creates the share dialog from the given social service; the widgets are not inflated until
     * setAnchorView.
     */
    public VideoController(Context context, UMSocialService ushareController)
    {
        super(context);
        this.context = context;
        shareDialog = new ShareDialog(context, ushareController);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setIsLive(boolean isLive)
    {
        this.isLive = isLive;
    }

    @Override
    public void onFinishInflate()
    {
        // Setup runs here only if the layout was already inflated by makeControllerView.
        super.onFinishInflate();
        if (rootView != null)
            initControllerView();
    }

    @Override
    public void setMediaPlayer(IMediaPlayerControl player)
    {
        this.player = player;
        // Has no visible effect before setAnchorView, because the button refresh needs rootView.
        updatePlayPauseButton();
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(ViewGroup view)
    {
        // The anchor is only remembered here; the controller itself is added to it later, in show.
        anchorView = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // Clears any earlier controller layout so repeated calls do not stack copies.
        removeAllViews();

        View v = makeControllerView();
        addView(v, frameParams);
    }

    /**
     * Create the view that holds the widgets that control playback.
     *
     * @return The controller view.
     */
    private View makeControllerView()
    {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflate.inflate(R.layout.cutscene_controller, null);
        // Binding must come before initControllerView, which reads the bound fields.
        ButterKnife.inject(this, rootView);
        initControllerView();
        return rootView;
    }

    private OnClickListener pauseClickListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            doPauseResume();
            // Restarts the three-second hide timer after each click.
            show(sDefaultTimeout);
        }
    };

    /**
     * 初始化控件逻辑
     */
    private void initControllerView()
    {
        // Title, live flag, resolutions and selectedIndex are read only here, so they must be set
        // before setAnchorView.
        if (isLive)
        {
            mIvType.setImageResource(R.drawable.ic_live);
        }
        else
        {
            mIvType.setImageResource(R.drawable.ic_video);
        }

        mTvTitle.setText(title);

        mBtnBack.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((Activity) context).finish();
            }
        });

        mBtnShare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (shareDialog != null)
                    shareDialog.show(title, isLive);
            }
        });

        if (mSpinnerRes != null)
        {
            if (resolutions == null || resolutions.length == 0)
            {
                mSpinnerRes.setVisibility(View.INVISIBLE);
            }
            else
            {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item,
                        resolutions);
                mSpinnerRes.setAdapter(adapter);
                // The selection is set before the listener is attached, and onItemSelected ignores
                // a position equal to selectedIndex, so this initial choice does not reload the
                // video.
                mSpinnerRes.setSelection(selectedIndex);
                mSpinnerRes.setOnItemSelectedListener(this);

                mSpinnerRes.setOnTouchListener(new OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // Keeps the bar visible while the spinner is used; returning false lets
                        // the spinner still handle the touch.
                        show(sDefaultTimeout);
                        return false;
                    }
                });
            }
        }

        if (mBtnPause != null)
        {
            mBtnPause.requestFocus();
            mBtnPause.setOnClickListener(pauseClickListener);
        }

        if (mProgress != null)
        {
            if (mProgress instanceof SeekBar)
            {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // Progress is kept in thousandths of the duration, which updateProgress and the seek
            // listener both assume.
            mProgress.setMax(1000);
        }

        if (isLive)
        {
            if (mProgress != null)
            {
                mProgress.setEnabled(false);
                mProgress.setVisibility(View.INVISIBLE);
            }

            if (mEndTime != null)
                mEndTime.setVisibility(View.INVISIBLE);
        }

        timeBuilder = new StringBuilder();
        // stringForTime depends on these two objects, so it cannot run before this point.
        formatter = new Formatter(timeBuilder, Locale.getDefault());
    }

    private boolean isInPlayback()
    {
        return player != null;
    }

    // SeekBar start/stop/change listener
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener()
    {
        private long pendingPosition = 0;

        public void onStartTrackingTouch(SeekBar bar)
        {
            // An hour-long timeout keeps the bar on screen for the whole drag.
            show(3600000);
            if (isInPlayback())
                pendingPosition = player.getCurrentPosition();
            seeking = true;
            // Stops the periodic refresh so it does not move the thumb during the drag.
            handler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
        {
            if (!isInPlayback() || !fromuser)
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;

            // With a 120000 ms duration and progress 250, the target is 120000 * 250 / 1000 =
            // 30000 ms, shown as "00:30"; the long cast keeps the product from overflowing.
            pendingPosition = (long) player.getDuration() * progress / 1000L;
            if (mCurTime != null)
                mCurTime.setText(stringForTime((int) pendingPosition));
        }

        public void onStopTrackingTouch(SeekBar bar)
        {
            // Cleared before updateProgress, which returns early while seeking is true.
            seeking = false;
            player.seekTo((int) pendingPosition);
            updateProgress();

            updatePlayPauseButton();
            show(sDefaultTimeout);

            // Restarts the refresh loop stopped in onStartTrackingTouch.
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Only turns controls off according to the player's abilities and the live flag; it never
     * turns them back on.
     */
    private void disableUnsupportedButtons()
    {
        if (player == null)
            return;

        if (mProgress != null && isLive)
            mProgress.setEnabled(false);

        try
        {
            if (mBtnPause != null && !player.canPause())
                mBtnPause.setEnabled(false);
            if (mProgress != null && !player.canSeekBackward() && !player.canSeekForward())
            {
                mProgress.setEnabled(false);
            }
        }
        catch (IncompatibleClassChangeError ex)
        {
            // Ignored: the controls stay enabled.
        }
    }


    @Override
    public final void showDefault()
    {
        show(sDefaultTimeout);
    }

    /**
     * Message code for a progress refresh; sDefaultTimeout is the usual display time in
     * milliseconds.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int sDefaultTimeout = 3000;

    /**
     * Show the controller on screen. It will go away automatically after timeout ms; a timeout of 0 schedules no hiding.
     */
    public final void show(int timeout)
    {
        // Adding happens only once per showing, so repeated calls just extend the timer.
        if (!showing && anchorView != null)
        {
            updateProgress();
            if (mBtnPause != null)
                mBtnPause.requestFocus();
            disableUnsupportedButtons();

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            anchorView.addView(this, tlp);
            showing = true;
        }
        updatePlayPauseButton();
        handler.sendEmptyMessage(SHOW_PROGRESS);

        // A non-zero timeout replaces any pending HIDE: two calls to show(3000) one second apart
        // hide the bar three seconds after the second call. A timeout of 0 leaves an earlier
        // pending HIDE in place.
        Message msg = handler.obtainMessage(HIDE);
        if (timeout != 0)
        {
            handler.removeMessages(HIDE);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * HIDE and UPDATE are message codes kept distinct from SHOW_PROGRESS.
     */
    private static final int HIDE = 1;
    private static final int UPDATE = 10;

    /**
     * 控制栏消息
     */
    private static class MsgHandler extends Handler
    {
        private final WeakReference<VideoController> controllerRef;

        MsgHandler(VideoController owner)
        {
            controllerRef = new WeakReference<VideoController>(owner);
        }

        @Override
        public void handleMessage(Message msg)
        {
            VideoController controller = controllerRef.get();

            // Messages that arrive after the controller is gone, or before a player is set, are
            // dropped.
            if (controller == null || controller.player == null)
                return;

            int pos;
            switch (msg.what)
            {
                case HIDE:
                    controller.hide();
                    break;
                case SHOW_PROGRESS:
                    // A paused player ends the refresh loop; show restarts it.
                    if (!controller.player.isPlaying())
                    {
                        return;
                    }
                    pos = controller.updateProgress();
                    if (!controller.seeking && controller.showing && controller.player.isPlaying())
                    {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Schedules the next tick on the next whole second of playback: at
                        // position 12350 ms the delay is 1000 - 350 = 650 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
                case UPDATE:
                    // Hides first, then reads the position before setVideoPath, so that a non-live
                    // video resumes where it was.
                    controller.hide();
                    // selectedIndex must be a valid index into videoPaths.
                    String videoPath = controller.videoPaths.get(controller.selectedIndex);
                    int currentPos = controller.player.getCurrentPosition();
                    controller.player.setVideoPath(videoPath);
                    if (!controller.isLive)
                        controller.player.seekTo(currentPos);
                    controller.player.start();
                    ((VideoActivity) controller.context).onResolutionChanged();
                    ((VideoActivity) controller.context).currentVideoPath = videoPath;
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean isShowing()
    {
        return showing;
    }

    @Override
    public void setAnchorView(View view)
    {
        // The view must be a ViewGroup for this cast.
        setAnchorView((ViewGroup) view);
    }

    /**
     * Remove the controller from the screen.
     */
    @Override
    public final void hide()
    {
        if (anchorView == null)
            return;

        try
        {
            // An IllegalArgumentException from this removal is swallowed, and showing is still
            // cleared below.
            anchorView.removeView(this);
            if (handler != null)
                handler.removeMessages(SHOW_PROGRESS);
        }
        catch (IllegalArgumentException ex)
        {
        }
        showing = false;
    }

    /**
     * Formats milliseconds as h:mm:ss, or mm:ss under an hour: 3725000 ms gives 3725 s, which is 1
     * h, 2 min and 5 s, so "1:02:05"; 65000 ms gives "01:05".
     */
    final String stringForTime(int timeMs)
    {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to the shared builder, so it is emptied before each call.
        timeBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds)
                .toString();
    }

    /**
     * Returns the current position in milliseconds, which MsgHandler uses to line up the next
     * tick, or 0 when there is no player or a drag is in progress.
     */
    final int updateProgress()
    {
        if (!isInPlayback() || seeking)
            return 0;

        int position = player.getCurrentPosition();
        int duration = player.getDuration();

        if (mProgress != null)
        {
            // A zero duration leaves the main progress unchanged, avoiding division by zero.
            if (duration > 0)
            {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }

            int percent = player.getBufferPercentage();
            // The buffer percentage is scaled to the 0..1000 range, so 40 percent becomes 400.
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mEndTime != null)
            mEndTime.setText(stringForTime(duration));
        if (mCurTime != null)
            mCurTime.setText(stringForTime(position));

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!showing)
        {
            show(sDefaultTimeout);
        }
        else
        {
            // Hiding goes through the handler rather than a direct hide call.
            handler.sendEmptyMessage(HIDE);
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev)
    {
        if (!showing)
        {
            show(sDefaultTimeout);
        }
        else
        {
            handler.sendEmptyMessage(HIDE);
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Without a player, every key is consumed here and nothing else sees it.
        if (!isInPlayback())
            return true;

        boolean uniqueDown;
        int keyCode = event.getKeyCode();
        // True only for the first down event of a press, so held keys and key releases do not
        // toggle more than once.
        final boolean uniqueDown1 = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        uniqueDown = uniqueDown1;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)
        {
            if (uniqueDown)
            {
                doPauseResume();
                show(sDefaultTimeout);
                if (mBtnPause != null)
                    mBtnPause.requestFocus();
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)
        {
            if (uniqueDown && !player.isPlaying())
            {
                player.start();
                updatePlayPauseButton();
                show(sDefaultTimeout);
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)
        {
            if (uniqueDown && player.isPlaying())
            {
                player.pause();
                updatePlayPauseButton();
                show(sDefaultTimeout);
            }
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
        {
            // Volume keys pass through without showing the bar.
            return super.dispatchKeyEvent(event);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
        {
            if (uniqueDown)
            {
                hide();
            }
            // Back and menu are always consumed while a player is set, so they do not reach the
            // activity.
            return true;
        }

        // Any other key shows the bar and is then dispatched normally.
        show(sDefaultTimeout);
        return super.dispatchKeyEvent(event);
    }

    public final void updatePlayPauseButton()
    {
        ImageButton btn = null;

        // Returns early until the layout is inflated, the button is bound and a player is set.
        if (rootView == null || (btn = mBtnPause) == null || player == null)
            return;

        if (player.isPlaying())
        {
            // A playing video shows the pause icon, and a paused one shows the play icon.
            btn.setImageResource(R.drawable.ic_cutscene_pause);
        }
        else
        {
            btn.setImageResource(R.drawable.ic_cutscene_play);
        }
    }

    final void doPauseResume()
    {
        if (player == null)
            return;

        if (player.isPlaying())
            player.pause();
        else
            player.start();
        updatePlayPauseButton();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if (mBtnPause != null)
            mBtnPause.setEnabled(enabled);
        if (mProgress != null)
            mProgress.setEnabled(enabled);
        // Applied after the enable step, so setEnabled(true) does not turn on controls the player
        // cannot use.
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name to accessibility services instead of FrameLayout's.
        event.setClassName(VideoController.class.getName());
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoController.class.getName());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        String resItem = parent.getItemAtPosition(position).toString();
        // Picking the current entry again does nothing; only a new position reloads the video.
        if (position != selectedIndex)
        {
            selectedIndex = position;
            handler.sendEmptyMessage(UPDATE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> view)
    {
    }
}
