/*
 * Shows a portrait video list in a RecyclerView using item_media_video rows. Each bind fills a
 * ShouHuViewHolder from the VideoItemsBean at the same position. It shows the title, puts the same
 * note text into two views, and loads a rounded thumbnail through Glide with the default avatar as
 * placeholder and error image. The section title appears only above the first row, and the VIP
 * label appears only on the first three rows.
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
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetVideoList;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PortraitVideo_GetVideoList.VideoDirecotoriesBean.VideoItemsBean> data;

    /**
     * The list is held by reference, so setData and any change the caller makes to it affect the
     * same list.
     */
    public VideoListAdapter(Context context, List<PortraitVideo_GetVideoList.VideoDirecotoriesBean.VideoItemsBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_media_video, parent, false);
        RecyclerView.ViewHolder holder = new ShouHuViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only position 0 shows tvTopTitle. Setting GONE in the else branch is needed so a
        // recycled first-row holder hides it again.
        if (position == 0) {
            ((ShouHuViewHolder) holder).tvTopTitle.setVisibility(View.VISIBLE);
        } else {
            ((ShouHuViewHolder) holder).tvTopTitle.setVisibility(View.GONE);
        }
        PortraitVideo_GetVideoList.VideoDirecotoriesBean.VideoItemsBean videoItemsBean = data.get(position);
        ((ShouHuViewHolder) holder).tvVideoName.setText(videoItemsBean.getTitle());

        ((ShouHuViewHolder) holder).rvShijiao.setText(videoItemsBean.getNote());
        ((ShouHuViewHolder) holder).tvNum.setText(videoItemsBean.getNote());

        Glide.with(mContext).load(videoItemsBean.getPicUrl()).placeholder(R.mipmap.defalt_avatar)
                .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 16))) // 圆角
                .error(R.mipmap.defalt_avatar).into(((ShouHuViewHolder) holder).ivVideoView);
        // Positions 0, 1 and 2 show tvVip, and any position from 3 on hides it. For example,
        // position 2 shows the label and position 3 does not. Both branches set the visibility so
        // recycled holders stay correct.
        if (position > 2) {
            ((ShouHuViewHolder) holder).tvVip.setVisibility(View.GONE);
        } else {
            ((ShouHuViewHolder) holder).tvVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can lay out before data arrives.
        return this.data == null ? 0 : this.data.size();
    }


    /**
     * Replaces the contents of the held list in place and redraws every row. The list set in the
     * constructor must not be null here.
     */
    public void setData(List<PortraitVideo_GetVideoList.VideoDirecotoriesBean.VideoItemsBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class ShouHuViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_top_title)
        TextView tvTopTitle;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.tv_video_name)
        TextView tvVideoName;
        @InjectView(R.id.rv_shijiao)
        TextView rvShijiao;
        @InjectView(R.id.iv_video_view)
        ImageView ivVideoView;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.rl_view)
        RelativeLayout rlView;
        @InjectView(R.id.rl_video_item)
        RelativeLayout rlVideoItem;

        /**
         * inject fills all eight annotated fields from itemView, so bind code can use them as soon
         * as the holder exists.
         */
        public ShouHuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

}
