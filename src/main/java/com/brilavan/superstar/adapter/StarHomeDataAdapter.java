/*
 * Fills a RecyclerView with star cards, each showing an image, a name and a follower count. The
 * rows are display only: no click handling or network calls are set up. The constructor must run
 * first so that the inflater, context and data list exist before RecyclerView asks for rows.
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
import com.brilavan.superstar.entity.star.StarDataBean;

import java.util.List;

public class StarHomeDataAdapter extends ListBaseAdapter<StarDataBean> {

    private LayoutInflater mLayoutInflater;

    public StarHomeDataAdapter(Context context, List<StarDataBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the card layout without attaching it, leaving that to RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_star, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StarDataBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(item.getName());
        // The "" prefix makes the count display as text rather than be taken as a resource id.
        viewHolder.tvLive.setText("" + item.getFollowed());
        // A null URL shows index_default directly. A real URL shows index_default while loading or
        // on error, uncropped and with Glide's default animation.
        if (item.getPicUrl() != null) {
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .error(R.mipmap.index_default)
                    .placeholder(R.mipmap.index_default)
                    .into(viewHolder.ivGoodsImg);
        }else{
            Glide.with(mContext)
                    .load(R.mipmap.index_default)
                    .into(viewHolder.ivGoodsImg);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_live)
        TextView tvLive;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
