/*
 * Lists goods from a search result in a RecyclerView. Each row shows the name, the current price,
 * the old price struck through, and the goods logo with its corners rounded by
 * CircleCornersTransform. When the logo or its URL is missing, the default image is loaded through
 * the same rounding, so both cases look alike.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.brilavan.superstar.entity.mall.MallGoodsBean;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class MallSearchDataAdapter extends ListBaseAdapter<MallGoodsBean> {
    private LayoutInflater mLayoutInflater;

    public MallSearchDataAdapter(Context context, List<MallGoodsBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mall_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Here the list holds MallGoodsBean items directly, so the row reads the good without
        // unwrapping a record.
        MallGoodsBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvSaleName.setText(item.getName());
        viewHolder.tvPrice.setText("¥" + item.getPrice());
        // The old price is always shown and struck through. The next setFlags call keeps the other
        // paint flags.
        viewHolder.tvOldPrice.setText("¥" + item.getOldPrice());
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A null logo or URL skips the network load, but the local default image still goes
        // through the same transform.
        if (item.getLogo() != null && item.getLogo().getUrl() != null) {
            // The corner radius is 8dp, converted to pixels for the current screen by
            // PixelUtil.dp2px. A new transform is built on every bind.
            Glide.with(mContext).load(item.getLogo().getUrl())
                    .error(R.mipmap.index_default)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8)))
                    .placeholder(R.mipmap.index_default)
                    .into(viewHolder.ivGoodsImg);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.index_default)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8)))
                    .into(viewHolder.ivGoodsImg);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @InjectView(R.id.tv_sale_name)
        TextView tvSaleName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_old_price)
        TextView tvOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
