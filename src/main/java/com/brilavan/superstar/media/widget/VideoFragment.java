package com.brilavan.superstar.media.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.media.MPProvider;
import com.brilavan.superstar.media.PlayerActivity;
import com.brilavan.superstar.media.bus.VideoStateEvent;
import com.squareup.otto.Subscribe;

/**
 * The video area of PlayerActivity, for one video (id, live or not, start position in ms): the
 * player (media.MPProvider) draws into this frame and plays the addresses PlayerActivity got
 * (PlayerActivity.mUrls) at once; PlayerActivity asked about a mobile network before. The player
 * takes the bus commands (SetVideoCmdEvent) while the screen is in front; when the show ends, the
 * frame says so.
 */
public class VideoFragment extends Fragment {

    private FrameLayout mFrame;
    private TextView mEndText;
    private MPProvider mProvider;

    public static VideoFragment newInstance(long videoId, boolean isLive, int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putLong("video_id", videoId);
        args.putBoolean("live", isLive);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFrame = new FrameLayout(getContext());
        mFrame.setBackgroundColor(Color.BLACK);
        mProvider = MPProvider.builder(getActivity(), mFrame);
        mProvider.setUri(PlayerActivity.mUrls, getArguments().getBoolean("live"), getArguments().getLong("video_id"),
                getArguments().getInt("position"), true);
        return mFrame;
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getBus().register(mProvider);
        BusProvider.getBus().register(this);
        mProvider.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mProvider.onPause();
        BusProvider.getBus().unregister(this);
        BusProvider.getBus().unregister(mProvider);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProvider.release();
    }

    @Subscribe
    public void onVideoState(VideoStateEvent event) {
        if (mEndText == null) {
            mEndText = new TextView(getContext());
            mEndText.setTextColor(Color.WHITE);
            mFrame.addView(mEndText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mEndText.setText(event.state == VideoStateEvent.State.LIVEEND ? "直播已结束"
                : event.state == VideoStateEvent.State.PLAYEND ? "播放结束" : "播放出错");
    }
}
