/*
 * Shows a list of goods in a RecyclerView. Each row shows a logo, the name, the current price and
 * the old price struck through; tapping the row opens the goods detail screen for that item's id
 * and agent. The list is kept through the base adapter's setDataList and mContext, holders get
 * their views from ButterKnife, and binding reads the GoodsBean at the given position.
 */
package com.brilavan.superstar.entity.coll;

import android.content.Context;
import android.graphics.Paint;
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
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.util.ShareUtils;

import java.util.List;

public class CollGoodsListAdapter extends ListBaseAdapter<CollQuerryGodsBean.GoodsBean> {

    private ShareUtils mShareUtils;

    /**
     * mContext must be assigned before the ShareUtils is built from it.
     */
    public CollGoodsListAdapter(Context context, List<CollQuerryGodsBean.GoodsBean> data) {
        mContext = context;
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but nothing is attached here, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_goods_coll, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's bind runs before this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        final CollQuerryGodsBean.GoodsBean goodsBean = mDataList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // With a URL, the logo loads with the default goods picture as placeholder and error
        // image. Without one, the default picture loads directly, so a recycled row does not keep
        // the previous item's logo.
        if (goodsBean.getLogo().getUrl() != null) {
            Glide.with(mContext)
                    .load(goodsBean.getLogo().getUrl())
                    .error(R.mipmap.defalt_goods)
                    .placeholder(R.mipmap.defalt_goods)
                    .centerCrop()
                    .dontAnimate()
                    .into(myViewHolder.iv_head);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.defalt_goods)
                    .centerCrop()
                    .dontAnimate()
                    .into(myViewHolder.iv_head);
        }
        // The trailing empty string only forces string concatenation; a price of 12.5 shows as
        // ￥12.5.
        myViewHolder.tv_price_now.setText("￥" + goodsBean.getPrice() + "");
        myViewHolder.tv_price_old.setText("￥" + goodsBean.getOldPrice() + "");
        // Strike-through marks the old price. It is added to the paint's existing flags.
        myViewHolder.tv_price_old.getPaint().setFlags(myViewHolder.tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        myViewHolder.tv_title.setText(goodsBean.getName());
        // A new listener is set on each bind, so a recycled row opens the item now at its
        // position, not the one it showed before.
        myViewHolder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent value is turned into a string before it is passed on.
                GoodsDetailActivity.actionStart(mContext, goodsBean.getId(), goodsBean.getAgent() + "");
            }
        });
    }


    /**
     * Public, with package-visible fields that the view injector assigns directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_goods_item)
        LinearLayout ll_goods_item;
        @InjectView(R.id.iv_head)
        ImageView iv_head;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_price_now)
        TextView tv_price_now;
        @InjectView(R.id.tv_price_old)
        TextView tv_price_old;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by their ids.
            ButterKnife.inject(this, itemView);
        }
    }
}
