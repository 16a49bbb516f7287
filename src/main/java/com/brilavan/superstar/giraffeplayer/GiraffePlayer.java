/*
 * Wraps one video view and its on-screen controls behind a fluent setup. The constructor finds all
 * views in root and installs the seek, button and player listeners, the chained on... setters
 * store callbacks, and play(url) starts loading. Two flags hold the playback state: playRequested
 * decides whether the position task keeps rescheduling itself and whether onResume restarts
 * playback, and completed makes the next start rewind to 0. All timers run on a main-looper
 * Handler, and the activity must forward onPause, onResume, onConfigurationChanged, onBackPressed
 * and onDestroy for lifecycle and rotation to be tracked.
 */
package com.brilavan.superstar.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.media.widget.IjkVideoView;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player controller of the video screen. It drives the IjkVideoView (R.id.video_view) and the
 * player controls of the same layout: thumbnail (iv_trumb), loading, error status, replay,
 * play/pause, seek bar, times, full screen and back. While playing it reports the position to
 * the OnVideoPositionListener every POSITION_INTERVAL ms (often enough to meet every whole
 * second). show(timeout) shows the top box and the bottom bar for a while; a tap on the video
 * toggles them.
 * Orientations are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or _PORTRAIT (1).
 */
public class GiraffePlayer {

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    public interface OnVideoPositionListener {
        /** @param time position in milliseconds */
        void onVideoPosition(long time);
    }

    /**
     * Half a second between position reports; it is also how often the seek bar and time text
     * refresh while playing.
     */
    private static final int POSITION_INTERVAL = 500;
    /**
     * The seek bar works in thousandths of the duration; for example, progress 250 on a 120000 ms
     * video is 30000 ms.
     */
    private static final int SEEK_MAX = 1000;

    private final Activity activity;
    /**
     * Main-looper handler, so every posted task touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IjkVideoView videoView;
    private final ImageView ivThumbnail;
    private final View loading;
    private final View status;
    private final TextView statusText;
    private final View replay;
    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView currentTime;
    private final TextView endTime;
    private final View topBox;
    private final View bottomBar;
    private final View videoBox;

    private Runnable onComplete;
    private OnErrorListener onErrorListener;
    private OnOrientationChangedListener onOrientationChangedListener;
    private OnVideoPositionListener onVideoPositionListener;
    /** The user (or the app) wants the video to play; kept across onPause/onResume. */
    private boolean playRequested;
    /**
     * Set when playback reaches the end; the next start() then rewinds to 0 and hides the replay
     * view.
     */
    private boolean completed;
    /**
     * Height of the video box in portrait, captured on the first switch to landscape; -1 means it
     * has not been captured yet.
     */
    private int portraitBoxHeight = -1;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            // Checks the player's real state, so nothing is reported before the video is prepared
            // or while it is not actually playing.
            if (videoView.isPlaying()) {
                updateProgress();
                if (onVideoPositionListener != null) {
                    onVideoPositionListener.onVideoPosition(videoView.getCurrentPosition());
                }
            }
            // Reschedules itself only while play is wanted. Pause, completion and error clear the
            // flag, which ends the loop at its next run.
            if (playRequested) {
                handler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            topBox.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
    };

    /**
     * root must contain every id used below; a missing one leaves a null field, and the listener
     * setup that follows then fails.
     */
    public GiraffePlayer(Activity activity, View root) {
        this.activity = activity;
        videoView = (IjkVideoView) root.findViewById(R.id.video_view);
        ivThumbnail = (ImageView) root.findViewById(R.id.iv_trumb);
        loading = root.findViewById(R.id.app_video_loading);
        status = root.findViewById(R.id.app_video_status);
        statusText = (TextView) root.findViewById(R.id.app_video_status_text);
        replay = root.findViewById(R.id.app_video_replay);
        playButton = (ImageButton) root.findViewById(R.id.app_video_play);
        seekBar = (SeekBar) root.findViewById(R.id.app_video_seekBar);
        currentTime = (TextView) root.findViewById(R.id.app_video_currentTime);
        endTime = (TextView) root.findViewById(R.id.app_video_endTime);
        topBox = root.findViewById(R.id.app_video_top_box);
        bottomBar = root.findViewById(R.id.ll_bottom_bar);
        videoBox = root.findViewById(R.id.app_video_box);

        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Shows the target time while dragging, without seeking yet. The cast to long
                    // keeps duration times progress from overflowing an int, for example 3600000
                    // ms times 1000.
                    currentTime.setText(formatTime((long) videoView.getDuration() * progress / SEEK_MAX));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Keeps the controls visible for the whole drag.
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only on release, then restarts the 3 s hide timer.
                videoView.seekTo((int) ((long) videoView.getDuration() * bar.getProgress() / SEEK_MAX));
                show(3000);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the player's real state, so a tap before the video is prepared calls
                // start again.
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                show(3000);
            }
        });
        root.findViewById(R.id.app_video_replay_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() rewinds first if the video has completed.
                start();
            }
        });
        root.findViewById(R.id.app_video_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation; the layout change itself
                // happens in onConfigurationChanged once the activity forwards it.
                GiraffePlayer.this.activity.setRequestedOrientation(
                        getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        root.findViewById(R.id.app_video_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiraffePlayer.this.activity.onBackPressed();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top box serves as the visibility marker for both bars.
                if (topBox.getVisibility() == View.VISIBLE) {
                    hideControls.run();
                } else {
                    show(3000);
                }
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The duration is known only once the video is prepared, so the end time is set
                // here.
                loading.setVisibility(View.GONE);
                endTime.setText(formatTime(videoView.getDuration()));
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The thumbnail stays until the first frame is drawn, covering the blank
                    // surface while the video loads.
                    ivThumbnail.setVisibility(View.GONE);
                }
                return true;
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Clears playRequested so positionTask stops and onResume does not restart a
                // finished video; the final updateProgress moves the seek bar to the end.
                completed = true;
                playRequested = false;
                handler.removeCallbacks(positionTask);
                updateProgress();
                updatePlayButton();
                replay.setVisibility(View.VISIBLE);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Stops the position loop and shows the error text; returning true marks the error
                // as handled.
                playRequested = false;
                handler.removeCallbacks(positionTask);
                loading.setVisibility(View.GONE);
                statusText.setText("视频播放出错");
                status.setVisibility(View.VISIBLE);
                updatePlayButton();
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                return true;
            }
        });
    }

    /** true: the screen follows the device's rotation; false: only the full screen button turns it. */
    public GiraffePlayer setIsAutoSwitchScreen(boolean autoSwitch) {
        // Passing false changes nothing, so the activity keeps whatever orientation it already
        // requested.
        if (autoSwitch) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        return this;
    }

    public GiraffePlayer onComplete(Runnable callback) {
        onComplete = callback;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    public GiraffePlayer onOrientationChanged(OnOrientationChangedListener listener) {
        onOrientationChangedListener = listener;
        return this;
    }

    public GiraffePlayer onVideoPositionChange(OnVideoPositionListener listener) {
        onVideoPositionListener = listener;
        return this;
    }

    /** Loads url and plays it as soon as it is prepared. */
    public GiraffePlayer play(String url) {
        completed = false;
        status.setVisibility(View.GONE);
        replay.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // Completion, status and replay are reset before loading, so a new URL never starts behind
        // the old replay or error view. start() runs right after setVideoPath and sets
        // playRequested and the position loop even before the video is prepared.
        videoView.setVideoPath(url);
        start();
        return this;
    }

    /** Shows the thumbnail, filled in by the listener, until the first frame is rendered. */
    public GiraffePlayer showThumbnail(OnShowThumbnailListener listener) {
        ivThumbnail.setVisibility(View.VISIBLE);
        // The listener receives the ImageView itself and loads the picture into it; the call
        // happens synchronously here.
        listener.onShowThumbnail(ivThumbnail);
        return this;
    }

    /** Plays (again from the start after completion). */
    public void start() {
        if (completed) {
            completed = false;
            replay.setVisibility(View.GONE);
            // Rewinds before starting, so a replay begins at 0 rather than at the end.
            videoView.seekTo(0);
        }
        playRequested = true;
        videoView.start();
        updatePlayButton();
        // Removes any pending run first, so repeated start calls never run two position loops.
        handler.removeCallbacks(positionTask);
        handler.post(positionTask);
    }

    public void pause() {
        playRequested = false;
        videoView.pause();
        // Cancels the loop at once and refreshes the progress, so the bar shows exactly where
        // playback stopped.
        handler.removeCallbacks(positionTask);
        updateProgress();
        updatePlayButton();
    }

    /** Shows the controls; they hide again after timeout ms (0: they stay). */
    public void show(int timeout) {
        topBox.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        // Cancels any earlier hide, so the new timeout counts from now.
        handler.removeCallbacks(hideControls);
        if (timeout > 0) {
            handler.postDelayed(hideControls, timeout);
        }
    }

    /** Position in milliseconds. */
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getScreenOrientation() {
        // Maps the configuration's orientation onto the ActivityInfo constants used elsewhere; any
        // value other than landscape counts as portrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** In full screen, goes back to portrait and returns true; otherwise returns false. */
    public boolean onBackPressed() {
        // The activity calls this first and handles back itself only when it returns false.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /** Fills the screen with the video in landscape, restores it in portrait, then tells the listener. */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = videoBox.getLayoutParams();
        if (landscape) {
            // Saves the portrait height only once, so repeated landscape events do not overwrite
            // it with MATCH_PARENT.
            if (portraitBoxHeight == -1) {
                portraitBoxHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // If portrait is the first configuration seen here, the layout height is left as it
            // is.
            if (portraitBoxHeight != -1) {
                params.height = portraitBoxHeight;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Reassigns the params so the box lays out again with the new height.
        videoBox.setLayoutParams(params);
        if (onOrientationChangedListener != null) {
            onOrientationChangedListener.onOrientationChanged(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onPause() {
        // Leaves playRequested untouched, so onResume can tell whether to continue.
        handler.removeCallbacks(positionTask);
        videoView.pause();
    }

    public void onResume() {
        // Restarts only if play was wanted before pausing; a video that was paused or finished
        // stays where it is.
        if (playRequested) {
            videoView.start();
            handler.removeCallbacks(positionTask);
            handler.post(positionTask);
        }
    }

    public void onDestroy() {
        // Passing null removes every pending task and message, including the hide timer, before
        // the player is released.
        handler.removeCallbacksAndMessages(null);
        videoView.release(true);
    }

    private void updateProgress() {
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // Guards against a zero or unknown duration before dividing; for example, 45000 ms of a
        // 180000 ms video gives progress 250.
        seekBar.setProgress(duration > 0 ? (int) (position * SEEK_MAX / duration) : 0);
        currentTime.setText(formatTime(position));
    }

    private void updatePlayButton() {
        // The icon follows the wanted state rather than isPlaying, so it shows pause right after
        // start, even while the video is loading.
        playButton.setImageResource(playRequested
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Hours appear only from one hour on: 3725000 ms gives 1:02:05, and 125000 ms gives 02:05.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
