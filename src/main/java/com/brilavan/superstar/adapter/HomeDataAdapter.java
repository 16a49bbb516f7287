/*
 * Lists home page video items in a RecyclerView. The constructor keeps an inflater and the context
 * and hands the list to ListBaseAdapter. onCreateViewHolder inflates item_home. onBindViewHolder
 * fills the holder from the VideoItem at that position: star avatar and name, play count, title,
 * cover image and creation time.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.home.VideoItem;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.DateFormatUtil;

import java.util.List;

/**
 *  主页  list
 */
public class HomeDataAdapter extends ListBaseAdapter<VideoItem> {

    private LayoutInflater mLayoutInflater;

    public HomeDataAdapter(Context context, List<VideoItem> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeDataAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoItem item = mDataList.get(position);
        HomeDataAdapter.ViewHolder viewHolder = (HomeDataAdapter.ViewHolder) holder;

        // A missing star or a missing star picture URL loads the bundled default avatar directly,
        // still cropped round. This means a reused row's avatar is replaced on every bind.
        if (item.getStar()==null||item.getStar().getPicUrl()==null){
            Glide.with(mContext).load(R.mipmap.defalt_avatar).centerCrop().dontAnimate().transform(new CircleTransform(mContext)).into(viewHolder.ivAvatar);
        } else {
            Glide.with(mContext).load(item.getStar().getPicUrl())
                    .error(R.mipmap.defalt_avatar)
                    .placeholder(R.mipmap.defalt_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new CircleTransform(mContext))
                    .into(viewHolder.ivAvatar);
        }

        // With no star the title is null, and TextView shows null as empty text.
        viewHolder.tvTitle.setText(item.getStar()==null?null:item.getStar().getName());

        //播放次数
        if (item.getPlaycount()==null){
            // A null play count shows as 0 followed by the times suffix. Otherwise the count is
            // shown with the same suffix, for example 25 becomes "25次".
            viewHolder.tvLookCount.setText("0次");
        }else{
            viewHolder.tvLookCount.setText(item.getPlaycount()+"次");
        }

        viewHolder.tvContent.setText(item.getTitle());

        // The cover falls back to index_default both when there is no URL and when the load fails.
        if (item.getPicurl()!=null){
            Glide.with(mContext).load(item.getPicurl())
                    .error(R.mipmap.index_default)
                    .placeholder(R.mipmap.index_default)
                    .centerCrop().into(viewHolder.videoImage);
        }else{
            Glide.with(mContext).load(R.mipmap.index_default).centerCrop()
                    .into(viewHolder.videoImage);
        }

        // createat is converted to a Long before it is formatted.
        viewHolder.tvTime.setText(DateFormatUtil.toShortTime(Long.valueOf(item.getCreateat())));

    }

    /**
     * Holds the row's views, which ButterKnife.inject fills by id in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_image)
        ImageView videoImage;
        @InjectView(R.id.iv_avatar)
        ImageView ivAvatar;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_is_vip)
        TextView tvIsVip;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_look_count)
        TextView tvLookCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
