/*
 * Grid adapter for a review's photos. Each cell is an ImageView built in code, filled from the URL
 * list by Glide, with a fallback image for loading and failure.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

/**
 * 商品评价里的晒图，每格一张80dp高的图片
 */
public class GoodsDetailCommentImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> picList;

    public GoodsDetailCommentImageAdapter(Context context, List<String> picList) {
        mContext = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // 没有晒图时为null
        return picList == null ? 0 : picList.size();
    }

    @Override
    public Object getItem(int position) {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views can be cast straight to ImageView because this adapter only ever creates
        // ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // AbsListView layout params fit the list or grid parent. The 80dp height is turned
            // into pixels for the device's density, and the width fills the column.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    PixelUtil.dp2px(mContext, 80)));
        }
        // Glide is called on each bind, recycled cells included, so a reused cell shows the
        // placeholder and not the previous photo while the new one loads.
        Glide.with(mContext).load(picList.get(position)).placeholder(R.mipmap.defalt_goods)
                .error(R.mipmap.defalt_goods).into(imageView);
        return imageView;
    }
}
