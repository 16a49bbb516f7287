/*
 * Plays a fixed set of streams of four resolutions through MPProvider, attached to the activity's
 * root FrameLayout. getContentId inflates the layout itself so that mRootLayout is captured, and
 * both init and onResume pass that root to MPProvider.builder before using
 * MPProvider.getInstance(). init hands over the URL list, and each resume rebuilds the provider on
 * the same root, resumes it and sends a rotation command with the value 0.
 */
package com.brilavan.superstar.activity;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.MPProvider;
import com.brilavan.superstar.media.bus.SetVideoCmdEvent;

import java.util.LinkedList;
import java.util.List;

public class TestVideoActivity extends BaseActivity {
	private List<MediaUrlInfo> mUrls;

	private FrameLayout mRootLayout;
	
	@Override
	public Object getContentId() {
		// mRootLayout is set only here, so init and onResume depend on this method having run
		// first.
		View view = getLayoutInflater().inflate(R.layout.activity_test_video, null);
		mRootLayout = (FrameLayout)view;
		return view;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mUrls = getFakeUrls();
		MPProvider.builder(this,mRootLayout);
		MPProvider.getInstance().setUri(mUrls, true, 1001L, 0L, true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// builder is called again on every resume with the same activity and root, before
		// getInstance is used.
		MPProvider.builder(this, mRootLayout);
		MPProvider.getInstance().onResume();
		
		MPProvider.getInstance().doCmd(new SetVideoCmdEvent(SetVideoCmdEvent.CMD_ROTATION,0));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only calls super, so a configuration change does not touch the player.
		super.onConfigurationChanged(newConfig);
	}
	
	
	/**
	 * Returns four entries in ascending resolution order, from "360" to "1080", each pairing a
	 * resolution label with a stream URL.
	 */
	private List<MediaUrlInfo> getFakeUrls() {
		List<MediaUrlInfo> vs = new LinkedList<MediaUrlInfo>();
		MediaUrlInfo vui1 = new MediaUrlInfo();
		vui1.resolution = "360";
		vui1.url = "http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_16x9/gear2/prog_index.m3u8";
		vs.add(vui1);
		
		MediaUrlInfo vui2 = new MediaUrlInfo();
		vui2.resolution = "480";
		vui2.url = "http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_16x9/gear3/prog_index.m3u8";
		vs.add(vui2);
		
		MediaUrlInfo vui3 = new MediaUrlInfo();
		vui3.resolution = "720";
		vui3.url = "http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_16x9/gear4/prog_index.m3u8";
		vs.add(vui3);
		
		MediaUrlInfo vui4 = new MediaUrlInfo();
		vui4.resolution = "1080";
		vui4.url = "http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_16x9/gear5/prog_index.m3u8";
		vs.add(vui4);
		
		return vs;
	}
}
