/*
 * Lists the products attached to a video and lets the user buy them or add them to the cart. Each
 * bind loads the rounded product image, sets the layout for either a flash-sale item or a regular
 * item, fills in the name and the two prices, and then sets the row's enabled or off-shelf state.
 * The two click listeners first check login through the stored ShareUtils. They then open
 * QiangGouDialog or VideoGoodsSelectDialog, passing yirenId read from the hosting
 * PlayVideoActivity. The context must therefore be a PlayVideoActivity.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.QiangGouDialog;
import com.brilavan.superstar.widget.dialog.VideoGoodsSelectDialog;

import java.util.List;

public class VideoGoodsAdapter extends ListBaseAdapter<GetVideoGoods_Sigma.ResultBean> {

    private Context mContext;
    private ShareUtils mShareUtils;

    public VideoGoodsAdapter(Context context, List<GetVideoGoods_Sigma.ResultBean> data) {
        this.mContext = context;
        // ShareUtils is built once here and reused by both click listeners for the login check.
        mShareUtils = new ShareUtils(mContext);
        setDataList(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final  int position) {
        final GetVideoGoods_Sigma.ResultBean resultBean = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // getLogo() must not return null, or binding fails here. dontAnimate stops Glide's fade so
        // a recycled row switches images immediately.
        Glide.with(mContext).load(resultBean.getLogo().getUrl()).placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods).dontAnimate() // Do not perform animation display
                .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))) // 圆角
                .into(viewHolder.ivSaleImage);

        // A positive start time marks a flash-sale item. Such an item has no add-to-cart icon, its
        // button reads 抢购, and it never shows the top header.
        if (resultBean.getStarttime()>0) {
            viewHolder.ivAddCar.setVisibility(View.GONE);
            viewHolder.tvQianggou.setText("抢购");
            viewHolder.rlTop.setVisibility(View.GONE);
        } else {
            viewHolder.ivAddCar.setVisibility(View.VISIBLE);
            viewHolder.tvQianggou.setText("购买");
            // The header is shown only on the first regular item that directly follows a
            // flash-sale item. With starttimes [5, 0, 0], position 1 shows rlTop and position 2
            // does not. A regular item at position 0 has nothing before it, so its header stays
            // hidden. Every branch sets the visibility explicitly, so a recycled row never keeps a
            // stale header.
            if (position>0) {
                if (mDataList.get(position - 1).getStarttime()>0) {
                    viewHolder.rlTop.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.rlTop.setVisibility(View.GONE);
                }
            }else {
                viewHolder.rlTop.setVisibility(View.GONE);
            }
        }

        viewHolder.tvSaleName.setText(resultBean.getName());
        viewHolder.tvSalePrice.setText("¥"+resultBean.getPrice());
        viewHolder.tvOldPrice.setText("¥"+resultBean.getOldPrice());
        // OR-ing the flag keeps the paint's other flags intact. Setting it on every bind is
        // harmless, because repeating the OR leaves the flags unchanged.
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线


        // A new listener is set on each bind, and it captures the final resultBean and viewHolder.
        // A recycled row therefore always acts on the item it currently shows.
        viewHolder.tvQianggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets a toast and is sent to LoginActivity. The
                // return keeps any dialog from opening.
                if (!CommonTools.isLogin(mShareUtils)) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                    return;
                }
                // getStatus() must not be null, or equals throws. An item found off shelf at click
                // time gets the same disabled look that bind gives it in its own off-shelf branch.
                if(resultBean.getStatus().equals("OffShelf")){
                    ToastUtil.showShort(mContext,"该商品已失效");
                    viewHolder.ivShixiao.setVisibility(View.VISIBLE);
                    viewHolder.ivAddCar.setImageResource(R.mipmap.card_not);
                    viewHolder.ivAddCar.setEnabled(false);
                    viewHolder.tvQianggou.setEnabled(false);
                }else {
                    // The cast means this adapter only works when its context is a
                    // PlayVideoActivity. Any other context throws ClassCastException on click.
                    QiangGouDialog qiangGouDialog = new QiangGouDialog(mContext,resultBean, ((PlayVideoActivity)mContext).yirenId);
                    qiangGouDialog.show();
                }
            }
        });

        viewHolder.ivAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonTools.isLogin(mShareUtils)) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                    return;
                }
                VideoGoodsSelectDialog selectDialog = new VideoGoodsSelectDialog(mContext,resultBean,((PlayVideoActivity)mContext).yirenId);
                selectDialog.show();
            }
        });

        // Both branches set all four properties, so a recycled row that showed an off-shelf item
        // is fully re-enabled for an item that is on sale.
        if(resultBean.getStatus().equals("OffShelf")){
            viewHolder.ivShixiao.setVisibility(View.VISIBLE);
            viewHolder.ivAddCar.setImageResource(R.mipmap.card_not);
            viewHolder.tvQianggou.setEnabled(false);
            viewHolder.ivAddCar.setEnabled(false);
        }else {
            viewHolder.ivShixiao.setVisibility(View.GONE);
            viewHolder.ivAddCar.setImageResource(R.mipmap.z_add_card);
            viewHolder.tvQianggou.setEnabled(true);
            viewHolder.ivAddCar.setEnabled(true);
        }
    }



    /**
     * ButterKnife fills these package-visible fields, so they must not be made private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_top)
        FrameLayout rlTop;
        @InjectView(R.id.iv_sale_image)
        ImageView ivSaleImage;
        @InjectView(R.id.tv_sale_name)
        TextView tvSaleName;
        @InjectView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @InjectView(R.id.tv_old_price)
        TextView tvOldPrice;
        @InjectView(R.id.tv_qianggou)
        TextView tvQianggou;
        @InjectView(R.id.iv_add_car)
        ImageView ivAddCar;
        @InjectView(R.id.iv_sale_shixiao)
        ImageView ivShixiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
