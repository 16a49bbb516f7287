/*
 * Bottom overlay for the video player. In the non-live layout it shows play/pause, a 0–1000
 * progress bar and time labels; in the live layout it shows the danmaku row instead. It reaches
 * the player only through the Otto bus: it posts SetVideoCmdEvent, UIControlEvent and
 * ShowDanmakuEditEvent, and between onResume and onPause it receives UpdatePositionEvent and
 * PlayerStateChangedEvent. Values from those events are cached in fields and drawn by setProgress
 * and updatePausePlay. The seek listener shares mPosition and mIsDragging with setProgress, so
 * incoming updates do not move the bar or labels while the user drags.
 */
package com.brilavan.superstar.media.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.media.bus.PlayerStateChangedEvent;
import com.brilavan.superstar.media.bus.SetVideoCmdEvent;
import com.brilavan.superstar.media.bus.ShowDanmakuEditEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.bus.UpdatePositionEvent;
import com.squareup.otto.Subscribe;

import java.util.Formatter;
import java.util.Locale;

public class BottomBarFragment extends Fragment {
    public static final String TAG = "TopBarFragment";

    @InjectView(R.id.ly_controller)
    LinearLayout mLayoutController;

    @InjectView(R.id.ly_danmaku_edit)
    LinearLayout mLayoutDanmaku;

    @InjectView(R.id.ib_pause)
    ImageButton mBtnPause;

    @InjectView(R.id.mediacontroller_progress)
    ProgressBar mProgress;

    @InjectView(R.id.time_current)
    TextView mCurTime;

    @InjectView(R.id.time_duration)
    TextView mEndTime;

    @InjectView(R.id.cb_danmaku)
    CheckBox mCbDanmaku;

    @InjectView(R.id.ib_danmaku_edit)
    ImageButton mIbDanmakuEdit;

    @InjectView(R.id.btn_danmaku_send)
    Button mBtnDanmakuSend;

    @InjectView(R.id.cb_vote)
    CheckBox mCbVote;

    @InjectView(R.id.cb_gift)
    CheckBox mCbGift;

    /**
     * Position and duration from the last UpdatePositionEvent, or the position chosen by a
     * finished drag. stringForTime renders both as milliseconds.
     */
    private int mPosition;
    private int mDuration;
    /**
     * Treated as a percentage; setProgress multiplies it by 10 to fit the 0–1000 bar.
     */
    private int mBufferPercentage;
    /**
     * Fixed from the arguments in onCreate, and chooses the layout in initView.
     */
    private boolean mIsLive;
    private boolean mIsPlaying;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean mIsDragging;

    /**
     * Shared buffer for stringForTime. The Formatter writes into mStrBuilder, so the builder is
     * emptied before each use. Both are created in onCreate, before the view exists or any event
     * arrives.
     */
    StringBuilder mStrBuilder;
    Formatter mFormatter;

    /**
     * The live flag travels in the arguments bundle under "live", so it survives re-creation of
     * the fragment; onCreate reads it back.
     */
    public static BottomBarFragment newInstance(boolean isLive) {
        BottomBarFragment fragment = new BottomBarFragment();

        Bundle args = new Bundle();
        args.putBoolean("live", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    public BottomBarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mIsLive keeps its default false, which gives the non-live layout.
        if (getArguments() != null) {
            mIsLive = getArguments().getBoolean("live", false);
        }
        mStrBuilder = new StringBuilder();
        mFormatter = new Formatter(mStrBuilder, Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_bar, container, false);
        // Must run before initView, which dereferences the injected fields.
        ButterKnife.inject(this, view);

        initView();

        // consume all touches on the bar so they don't reach the views below
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are not delivered. The bar shows stale values
        // until the next event after resuming.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @OnClick({R.id.ib_danmaku_edit, R.id.btn_danmaku_send})
    public void onDanmakuClicked() {
        BusProvider.getBus().post(new ShowDanmakuEditEvent(true));
    }

    @Subscribe
    public void onPositionUpdate(UpdatePositionEvent event) {
        if (event != null) {
            mPosition = event.position;
            mDuration = event.duration;
            mBufferPercentage = event.bufferPercentage;

            setProgress();
        }
    }

    @Subscribe
    public void onPlayerStateUpdate(PlayerStateChangedEvent event) {
        if (event != null) {
            mIsPlaying = event.isPlaying;
            updatePausePlay();
        }
    }

    /**
     * One listener serves all three check boxes. The view id picks the UIControlEvent category,
     * and the checked state becomes its flag.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            UIControlEvent event = null;

            switch (buttonView.getId()) {
                case R.id.cb_danmaku:
                    event = new UIControlEvent(UIControlEvent.DANMAKU, isChecked);
                    break;

                case R.id.cb_vote:
                    event = new UIControlEvent(UIControlEvent.VOTE, isChecked);
                    break;

                case R.id.cb_gift:
                    event = new UIControlEvent(UIControlEvent.GIFT, isChecked);
                    break;
            }
            BusProvider.getBus().post(event);
        }
    };

    private void initView() {
        // Live mode hides the playback controls and shows the danmaku row. The seek listener and
        // the progress scale are set only in the non-live branch.
        if (mIsLive) {
            mLayoutController.setVisibility(View.GONE);
            mLayoutDanmaku.setVisibility(View.VISIBLE);

            mCbDanmaku.setBackgroundResource(R.mipmap.back);
            mBtnDanmakuSend.setBackgroundResource(R.mipmap.back);
            mCbVote.setBackgroundResource(R.mipmap.back);

        } else {
            mLayoutController.setVisibility(View.VISIBLE);
            mLayoutDanmaku.setVisibility(View.GONE);

            mCbDanmaku.setBackgroundResource(R.mipmap.back);
            mBtnDanmakuSend.setBackgroundResource(R.mipmap.back);
            mCbVote.setBackgroundResource(R.mipmap.back);

            // Only a SeekBar accepts user seeks. The bar uses a fixed 0–1000 scale, independent of
            // the duration.
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
            }
            mProgress.setMax(1000);
        }

        // The boxes are checked before the listener is attached, so this initial state posts no
        // UIControlEvent.
        mCbDanmaku.setChecked(true);
        mCbGift.setChecked(true);
        mCbVote.setChecked(true);

        mCbDanmaku.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mCbVote.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mCbGift.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // Starts as not playing, so until a PlayerStateChangedEvent arrives, a tap on the button
        // posts CMD_START.
        mIsPlaying = false;
        updatePausePlay();
        mBtnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
    }

    public void updatePausePlay() {
        if (mIsPlaying) {
            mBtnPause.setImageResource(R.mipmap.back);
        } else {
            mBtnPause.setImageResource(R.mipmap.back);
        }
    }

    /**
     * Posts the command opposite to the cached state. The flag itself changes only when the player
     * reports back through PlayerStateChangedEvent.
     */
    private void doPauseResume() {
        if (mIsPlaying) {
            BusProvider.getBus().post(new SetVideoCmdEvent(SetVideoCmdEvent.CMD_PAUSE, 0));
        } else {
            BusProvider.getBus().post(new SetVideoCmdEvent(SetVideoCmdEvent.CMD_START, 0));
        }
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last position picked during a drag, committed on release. It starts at the current
        // position when a touch begins.
        private int position = 0;

        public void onStartTrackingTouch(SeekBar bar) {
            mIsDragging = true;
            position = mPosition;
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            long duration = mDuration;
            // Maps the bar back to time. With mDuration 120000 and progress 250, newposition =
            // 120000*250/1000 = 30000. The long product keeps large durations from overflowing
            // int.
            long newposition = (duration * progress) / 1000L;
            Log.d(TAG, "progress: " + progress + "\u3000net pos: " + newposition + " dur: " + duration);
            position = (int) newposition;
            if (mCurTime != null)
                mCurTime.setText(stringForTime(position));
        }

        // Sets mPosition before calling setProgress, so the bar and labels redraw at the chosen
        // spot without waiting for the player's next position event. CMD_SEEK carries that
        // position.
        public void onStopTrackingTouch(SeekBar bar) {
            mIsDragging = false;
            mPosition = position;
            BusProvider.getBus().post(new SetVideoCmdEvent(SetVideoCmdEvent.CMD_SEEK, position));
            setProgress();
        }
    };

    private String stringForTime(int timeMs) {
        // Example: 3725000 gives totalSeconds 3725, so hours 1, minutes 2, seconds 5 and
        // "1:02:05". 65000 has no hours and gives "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mStrBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * While dragging, returns 0 and leaves the bar and labels untouched, so the user's drag is not
     * overwritten. Otherwise it returns mPosition after drawing it.
     */
    private int setProgress() {
        int position, duration;
        if (mIsDragging) {
            position = 0;
        } else {
            position = mPosition;
            duration = mDuration;
            if (mProgress != null) {
                // A zero duration leaves the primary progress unchanged and avoids dividing by
                // zero. Example: position 30000 and duration 120000 give 1000*30000/120000 = 250.
                if (duration > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * position / duration;
                    mProgress.setProgress((int) pos);
                }
                // A 40 percent buffer becomes a secondary progress of 400 on the 1000 scale.
                int percent = mBufferPercentage;
                mProgress.setSecondaryProgress(percent * 10);
            }

            if (mEndTime != null)
                mEndTime.setText(stringForTime(duration));
            if (mCurTime != null)
                mCurTime.setText(stringForTime(position));
        }

        return position;
    }
}
