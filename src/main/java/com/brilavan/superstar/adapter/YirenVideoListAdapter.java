/*
 * Shows an artist's videos as RecyclerView rows built from item_yiren_home_video.
 * onCreateViewHolder inflates a row, and the ViewHolder gets its five views from ButterKnife.
 * onBindViewHolder loads the cover picture with rounded corners, then sets the title and the play
 * count.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.star.VideoItemInfo;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

/**
 * 艺人视频 adapter
 */
public class YirenVideoListAdapter extends ListBaseAdapter<VideoItemInfo> {

    private Context mContext;


    /**
     * The list is handed to the base class through setDataList, and onBindViewHolder reads its
     * rows back from mDataList by position.
     */
    public YirenVideoListAdapter(Context mContext, List<VideoItemInfo> mList) {
        this.mContext = mContext;
        setDataList(mList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yiren_home_video, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItemInfo videoItemInfo = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same default picture serves as both placeholder and error image. Corners are rounded
        // with a 6dp radius converted to pixels for the screen density.
        Glide.with(mContext).load(videoItemInfo.getPicurl()).error(R.mipmap.z_index_default).placeholder(R.mipmap.z_index_default).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext,6.0F))).into(viewHolder.ivVideoView);
        viewHolder.tvVideoName.setText(videoItemInfo.getTitle());
        // The count is wrapped into a label, so a play count of 12 reads 播放12次.
        viewHolder.tvNum.setText("播放" + videoItemInfo.getPlayCount() + "次");
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_video_view)
        ImageView ivVideoView;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.rl_view)
        RelativeLayout rlView;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.tv_video_name)
        TextView tvVideoName;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
