/*
 * Shows an offline video screen with a fixed title, a back image that finishes the activity, and a
 * vertical RecyclerView backed by VideoCacheListAdapter. init creates videoItemList as an empty
 * ArrayList, hands it to the adapter, and then attaches the layout manager and the adapter to the
 * list view.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.VideoCacheListAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.VideoCacheItem;

import java.util.ArrayList;
import java.util.List;

public class OfflineVideoActivity extends BaseActivity{

    @InjectView(R.id.tv_title_name) TextView tvTitleName;
    @InjectView(R.id.iv_back) ImageView ivBack;
    @InjectView(R.id.rcv_video_list) RecyclerView rcvVideoList;
    @InjectView(R.id.activity_offline_video) LinearLayout activityOfflineVideo;
    private List<VideoCacheItem> videoItemList;
    private VideoCacheListAdapter videoCacheListAdapter;

    @Override
    public Object getContentId() {
        return R.layout.activity_offline_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("离线视频");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoItemList=new ArrayList<>();
        videoCacheListAdapter=new VideoCacheListAdapter(mContext,videoItemList);
        // Vertical is already LinearLayoutManager's default orientation, so setOrientation states
        // it explicitly without changing the layout.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvVideoList.setLayoutManager(linearLayoutManager);
        rcvVideoList.setAdapter(videoCacheListAdapter);


    }
}
