/*
 * RecyclerView adapter for the discovery video list. Each row shows a cover image, a round
 * uploader avatar, the title, a play count and a short creation time from a
 * FaxianVideoBean_V2.DataBean. Rows come from the list passed to setDataList in the constructor
 * and are read back from mDataList when bound, and row views reach MyViewHolder fields through
 * ButterKnife.
 */
package com.brilavan.superstar.sigma.faxian;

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
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.DateFormatUtil;

import java.util.List;

public class FaxianVideoAdapter extends ListBaseAdapter<FaxianVideoBean_V2.DataBean> {
    private LayoutInflater mLayoutInflater;

    public FaxianVideoAdapter(Context context, List<FaxianVideoBean_V2.DataBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is inherited and has to be set here, because onBindViewHolder passes it to
        // Glide and to CircleTransform.
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_faxian_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FaxianVideoBean_V2.DataBean item = mDataList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The cover uses one default image both while loading and on error, and is cropped to fill
        // the view with no fade-in.
        Glide.with(mContext)
                .load(item.getPicurl())
                .error(R.mipmap.default_shipin)
                .placeholder(R.mipmap.default_shipin)
                .centerCrop()
                .dontAnimate()
                .into(myViewHolder.videoImage);
        // The avatar has its own default image and is made circular by CircleTransform; the count,
        // title and time are set on the same holder below.
        Glide.with(mContext)
                .load(item.getUser().getPic_url())
                .error(R.mipmap.defalt_avatar)
                .placeholder(R.mipmap.defalt_avatar)
                .centerCrop()
                .dontAnimate()
                .transform(new CircleTransform(mContext))
                .into(((MyViewHolder) holder).iv_head);
        ((MyViewHolder) holder).tv_faxian_name.setText(item.getTitle());
        ((MyViewHolder) holder).tv_see_number.setText(item.getPlayCount() + "次");
        ((MyViewHolder) holder).tv_lastseetime.setText(DateFormatUtil.toShortTime(Long.valueOf(item.getCreateAt())));

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_image)
        ImageView videoImage;
        @InjectView(R.id.iv_head)
        ImageView iv_head;
        @InjectView(R.id.tv_faxian_name)
        TextView tv_faxian_name;
        @InjectView(R.id.tv_see_number)
        TextView tv_see_number;
        @InjectView(R.id.tv_lastseetime)
        TextView tv_lastseetime;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields from itemView when the holder is created, so
            // onBindViewHolder can use them directly.
            ButterKnife.inject(this, itemView);
        }
    }


}
