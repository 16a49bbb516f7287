/*
 * Shows a ranked list of PortraitVideo_GetShouHuSort.DataBean entries for one video. Each row has
 * a user avatar, a star avatar, a rank badge and a name, and tapping a row opens a ShouHuDialog
 * for that video. onBindViewHolder styles an entry that has no user as an empty slot. An entry
 * with a user is styled by its position, and the first three positions get their own rank images.
 * setData replaces the list contents in place and rebinds every row.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetShouHuSort;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.widget.dialog.ShouHuDialog;

import java.util.List;

/**
 * 守护 adapter
 */

public class ShouHuAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The constructor keeps the caller's list rather than a copy, so setData's clear and addAll
     * also change that list.
     */
    private List<PortraitVideo_GetShouHuSort.DataBean> shouHuData;
    private String videoId;

    public ShouHuAdapter(Context mContext, List<PortraitVideo_GetShouHuSort.DataBean> shouHuData, String videoId){
        this.mContext = mContext;
        this.shouHuData = shouHuData;
        this.videoId = videoId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_showhu, parent, false);
        RecyclerView.ViewHolder holder = new ShouHuViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PortraitVideo_GetShouHuSort.DataBean dataBean = shouHuData.get(position);
        // An entry with no user is an empty slot. Glide.clear cancels any load still pending on a
        // recycled holder's image views, so a late image cannot overwrite the fixed images set
        // next.
        if(dataBean.getUser() == null){
            Glide.clear(((ShouHuViewHolder)holder).rlAvatar);
            Glide.clear(((ShouHuViewHolder)holder).ivStar);
            ((ShouHuViewHolder)holder).rlAvatar.setImageResource(R.mipmap.shafa);
            ((ShouHuViewHolder)holder).ivStar.setImageResource(R.drawable.temp_trans);
            ((ShouHuViewHolder)holder).ivLevel.setImageResource(R.drawable.temp_trans);
            ((ShouHuViewHolder)holder).rlRank.setBackgroundResource(R.drawable.temp_trans);
            ((ShouHuViewHolder)holder).tvName.setText("抢位中");
            ((ShouHuViewHolder)holder).tvName.setTextColor(Color.parseColor("#e5e5e5"));
        }else{
            ((ShouHuViewHolder)holder).tvName.setText(""+dataBean.getUser().getName());
            ((ShouHuViewHolder)holder).tvName.setTextColor(Color.parseColor("#f75555"));
            // Rank styling by position works like this. Position 0 shows the "first" badge and the
            // "kong" background on rlRank. Positions 1 and 2 show "two" and "three". Later
            // positions get temp_trans for both. Every branch sets both views, so a recycled
            // holder never keeps another position's badge.
            if(position == 0){
                // Every load uses defalt_avatar as both placeholder and error image and crops the
                // result with CircleTransform. The builder calls only set options, so their order
                // does not matter.
                Glide.with(mContext)
                        .load(dataBean.getUser().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .error(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .into(((ShouHuViewHolder)holder).rlAvatar);
                // The second image is the entry's star picture, read through getStar().
                Glide.with(mContext)
                        .load(dataBean.getStar().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).ivStar);
                ((ShouHuViewHolder)holder).ivLevel.setImageResource(R.mipmap.first);
                ((ShouHuViewHolder)holder).rlRank.setBackgroundResource(R.mipmap.kong);
            }else if(position == 1){
                Glide.with(mContext)
                        .load(dataBean.getUser().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).rlAvatar);
                Glide.with(mContext)
                        .load(dataBean.getStar().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).ivStar);
                ((ShouHuViewHolder)holder).ivLevel.setImageResource(R.mipmap.two);
                ((ShouHuViewHolder)holder).rlRank.setBackgroundResource(R.drawable.temp_trans);
            }else if(position == 2){
                Glide.with(mContext)
                        .load(dataBean.getUser().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).rlAvatar);
                Glide.with(mContext)
                        .load(dataBean.getStar().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).ivStar);
                ((ShouHuViewHolder)holder).ivLevel.setImageResource(R.mipmap.three);
                ((ShouHuViewHolder)holder).rlRank.setBackgroundResource(R.drawable.temp_trans);
            }else{
                Glide.with(mContext)
                        .load(dataBean.getUser().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).rlAvatar);
                Glide.with(mContext)
                        .load(dataBean.getStar().getPicUrl())
                        .placeholder(R.mipmap.defalt_avatar)
                        .bitmapTransform(new CircleTransform(mContext))
                        .error(R.mipmap.defalt_avatar)
                        .into(((ShouHuViewHolder)holder).ivStar);
                ((ShouHuViewHolder)holder).ivLevel.setImageResource(R.drawable.temp_trans);
                ((ShouHuViewHolder)holder).rlRank.setBackgroundResource(R.drawable.temp_trans);
            }

        }
        ((ShouHuViewHolder)holder).tlItem.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on each bind, and it captures the dataBean for this bind,
            // so a recycled row opens the dialog for its current entry.
            @Override
            public void onClick(View v) {
                // The dialog gets the video id and this entry's getNewCount(). Its SelecteListener
                // is empty, so a choice made in the dialog changes nothing in this list.
                ShouHuDialog shouHuDialog = new ShouHuDialog(mContext, videoId, dataBean.getNewCount(), new ShouHuDialog.SelecteListener() {
                    @Override
                    public void onSelecte(int content) {
                    }
                });
                shouHuDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(shouHuData == null)
            return 0;
        return shouHuData.size();
    }

    /**
     * Clears and refills the list already held instead of adopting the one passed in. If the held
     * list itself is passed, clear empties it before addAll, and no rows remain.
     */
    public void setData(List<PortraitVideo_GetShouHuSort.DataBean> shouHuData){
        this.shouHuData.clear();
        this.shouHuData.addAll(shouHuData);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, injected by ButterKnife when the holder is created.
     */
    public class ShouHuViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_avatar)
        ImageView rlAvatar;

        @InjectView(R.id.iv_level)
        ImageView ivLevel;

        @InjectView(R.id.iv_star)
        ImageView ivStar;

        @InjectView(R.id.rl_rank)
        RelativeLayout rlRank;

        @InjectView(R.id.tl_item)
        RelativeLayout tlItem;

        @InjectView(R.id.tv_name)
        TextView tvName;

        public ShouHuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
