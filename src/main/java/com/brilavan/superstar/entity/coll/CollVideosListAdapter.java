/*
 * Lists videos from CollQuerryVideosBean entries in a RecyclerView. Each row shows the cover
 * picture, title, play count and short creation time, and tapping it starts PlayVideoActivity with
 * the video id as a string. Holders are inflated from item_my_videos_coll and get their views from
 * ButterKnife. Binding takes every shown value from the entry's videoInfo.
 */
package com.brilavan.superstar.entity.coll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.ShareUtils;

import java.util.List;

public class CollVideosListAdapter extends ListBaseAdapter<CollQuerryVideosBean.VideosBean> {

    private ShareUtils mShareUtils;

    /**
     * mContext must be assigned before the ShareUtils is built from it.
     */
    public CollVideosListAdapter(Context context, List<CollQuerryVideosBean.VideosBean> data) {
        mContext = context;
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params without attaching the row; RecyclerView adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_videos_coll, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's bind runs first, then this row's views are filled.
        super.onBindViewHolder(holder, position);
        final CollQuerryVideosBean.VideosBean videosBean = mDataList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // With a picture URL, the default video image stands in while loading and on error.
        // Without one, that image loads directly and replaces whatever a recycled row showed
        // before.
        if (videosBean.getVideoInfo().getPicurl() != null) {
            Glide.with(mContext)
                    .load(videosBean.getVideoInfo().getPicurl())
                    .error(R.mipmap.default_shipin)
                    .placeholder(R.mipmap.default_shipin)
                    .centerCrop()
                    .dontAnimate()
                    .into(myViewHolder.iv_head);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.default_shipin)
                    .centerCrop()
                    .dontAnimate()
                    .into(myViewHolder.iv_head);
        }
        myViewHolder.tv_title.setText(videosBean.getVideoInfo().getTitle());
        myViewHolder.tv_num.setText(videosBean.getVideoInfo().getPlaycount() + "次");
        // The raw createat long goes to DateFormatUtil, which decides how the time reads.
        String timeStr = DateFormatUtil.toShortTime(videosBean.getVideoInfo().getCreateat());
        myViewHolder.tv_time.setText(timeStr);
        // The listener is replaced on each bind and captures this position's videosBean, so a
        // recycled row plays its current video.
        myViewHolder.ll_videos_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the long id into a string, so 2048 becomes "2048".
                PlayVideoActivity.actionStart(mContext, videosBean.getVideoInfo().getVideoitemid() + "");
            }
        });
    }


    /**
     * Package-private, with package-private fields, so the view injector in this package can set
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_videos_item)
        LinearLayout ll_videos_item;
        @InjectView(R.id.iv_head)
        ImageView iv_head;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_num)
        TextView tv_num;
        @InjectView(R.id.tv_time)
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
