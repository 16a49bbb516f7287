/*
 * Shows a list of cached-video rows in a RecyclerView, using the item_media_cache_video layout and
 * ShouHuViewHolder. Each holder gets its widgets through ButterKnife when it is constructed.
 * Binding only loads the thumbnail through Glide with rounded corners, using the default avatar as
 * both the placeholder and the error image. Neither binding nor getItemCount reads the
 * VideoCacheItem list held in data.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.VideoCacheItem;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class VideoCacheListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<VideoCacheItem> data;

    /**
     * The list is kept by reference rather than copied, so setData later changes the caller's list
     * in place.
     */
    public VideoCacheListAdapter(Context context, List<VideoCacheItem> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_media_cache_video, parent, false);
        RecyclerView.ViewHolder holder = new ShouHuViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(mContext).load("").placeholder(R.mipmap.defalt_avatar).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 16))) // 圆角
                .error(R.mipmap.defalt_avatar).into(((ShouHuViewHolder) holder).ivVideoView);
    }

    @Override
    public int getItemCount() {
        return 5;
    }


    /**
     * Empties the held list and refills it from the argument, then redraws every row. Because this
     * is done in place, any other code that holds the same list sees the new contents.
     */
    public void setData(List<VideoCacheItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class ShouHuViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_video_view)
        ImageView ivVideoView;
        @InjectView(R.id.iv_pause)
        ImageView ivPause;
        @InjectView(R.id.iv_play)
        ImageView ivPlay;
        @InjectView(R.id.rl_view)
        FrameLayout rlView;
        @InjectView(R.id.tv_video_name)
        TextView tvVideoName;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_this)
        TextView tvThis;
        @InjectView(R.id.tv_size)
        TextView tvSize;
        @InjectView(R.id.rb_pro)
        ProgressBar rbPro;
        @InjectView(R.id.rl_video_item)
        RelativeLayout rlVideoItem;

        /**
         * ButterKnife.inject must run before any field is read. It fills all ten annotated views
         * from itemView and fails if one of them is missing.
         */
        public ShouHuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

}
