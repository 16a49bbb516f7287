package com.brilavan.superstar.media.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The video area of PlayerActivity, for one video (id, live or not, start position in ms). The
 * video itself is drawn by the player (media.MPProvider) into this frame; that player is not in
 * the build yet (README), so the frame stays black.
 */
public class VideoFragment extends Fragment {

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
        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }
}
