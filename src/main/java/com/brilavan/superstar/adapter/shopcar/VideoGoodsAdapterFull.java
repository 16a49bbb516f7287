/*
 * Shows product rows in the video player's goods list and turns taps into purchase dialogs.
 * onBindViewHolder reads each GetVideoGoods_Sigma.ResultBean from the base class's mDataList and
 * loads its logo. It then picks between a timed-sale label and a buy label with an add-to-cart
 * icon, strikes through the old price, and disables both actions for off-shelf items. Both tap
 * handlers follow the same order: close the optional goods-list dialog, force the
 * PlayVideoActivity host to portrait, then either send a logged-out user to login or open a dialog
 * for the item.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.FullScreenGoodsListDialog;
import com.brilavan.superstar.widget.dialog.QiangGouDialog;
import com.brilavan.superstar.widget.dialog.VideoGoodsSelectDialog;

import java.util.List;

public class VideoGoodsAdapterFull extends ListBaseAdapter<GetVideoGoods_Sigma.ResultBean> {
    /**
     * This must be a PlayVideoActivity when a tap happens, since both click handlers cast it to
     * read yirenId and set the orientation.
     */
    private Activity mContext;
    private ShareUtils mShareUtils;
    /**
     * Null when the first constructor is used; the click handlers check for null before
     * dismissing.
     */
    private FullScreenGoodsListDialog fullScreenGoodsListDialog;

    /**
     * Hands the list to the base class's setDataList; rows are later read from mDataList.
     */
    public VideoGoodsAdapterFull(Activity mContext, List<GetVideoGoods_Sigma.ResultBean> data) {
        this.mContext = mContext;
        mShareUtils = new ShareUtils(mContext);
        setDataList(data);
    }

    /**
     * Keeps a FullScreenGoodsListDialog that each buy or add-to-cart tap dismisses before acting.
     */
    public VideoGoodsAdapterFull(Activity context, FullScreenGoodsListDialog fullScreenGoodsListDialog, List<GetVideoGoods_Sigma.ResultBean> results) {
        this.mContext = context;
        this.fullScreenGoodsListDialog = fullScreenGoodsListDialog;
        mShareUtils = new ShareUtils(mContext);
        setDataList(results);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_full, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetVideoGoods_Sigma.ResultBean resultBean = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Without a logo, the default image is loaded directly. With a logo, the default image
        // serves as both placeholder and error fallback. Both paths round the corners by 8dp
        // converted to pixels.
        if (resultBean.getLogo() == null) {
            Glide.with(mContext).load(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8.0f))).into(viewHolder.ivSaleImage);
        } else {
            Glide.with(mContext).load(resultBean.getLogo().getUrl()).placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8.0f))).into(viewHolder.ivSaleImage);
        }
        // A positive start time hides the add-to-cart icon and labels the button 抢购. A start time
        // of 0 or less shows the icon and labels it 购买.
        if (resultBean.getStarttime() > 0) {
            viewHolder.ivAddCar.setVisibility(View.GONE);
            viewHolder.tvQianggou.setText("抢购");
        } else {
            viewHolder.ivAddCar.setVisibility(View.VISIBLE);
            viewHolder.tvQianggou.setText("购买");
        }
        viewHolder.tvSaleName.setText(resultBean.getName());
        viewHolder.tvSalePrice.setText("¥" + resultBean.getPrice());
        viewHolder.tvOldPrice.setText("¥" + resultBean.getOldPrice());
        // Strike-through is added to the paint's existing flag set rather than replacing it.
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The dialog is dismissed and portrait is forced before the login check, so both happen
        // even when the user is sent to log in.
        viewHolder.tvQianggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenGoodsListDialog != null) {
                    fullScreenGoodsListDialog.dismiss();
                }
                ((PlayVideoActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!CommonTools.isLogin(mShareUtils)) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                } else {
                    QiangGouDialog qiangGouDialog = new QiangGouDialog(mContext, resultBean, ((PlayVideoActivity) mContext).yirenId);
                    qiangGouDialog.show();
                }
            }
        });

        // Same flow as the buy button, but opens VideoGoodsSelectDialog instead of QiangGouDialog.
        viewHolder.ivAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenGoodsListDialog != null) {
                    fullScreenGoodsListDialog.dismiss();
                }
                ((PlayVideoActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!CommonTools.isLogin(mShareUtils)) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                } else {
                    VideoGoodsSelectDialog selectDialog = new VideoGoodsSelectDialog(mContext, resultBean, ((PlayVideoActivity) mContext).yirenId);
                    selectDialog.show();
                }
            }
        });
        // Both branches set every view they touch because holders are recycled. An off-shelf row
        // keeps the add-to-cart visibility chosen above but shows the card_not image and is
        // disabled.
        if (resultBean.getStatus().equals("OffShelf")) {
            //下架
            viewHolder.ivShixiao.setVisibility(View.VISIBLE);
            viewHolder.ivAddCar.setImageResource(R.mipmap.card_not);
            viewHolder.ivAddCar.setEnabled(false);
            viewHolder.tvQianggou.setEnabled(false);
        } else {
            viewHolder.ivShixiao.setVisibility(View.GONE);
            viewHolder.ivAddCar.setImageResource(R.mipmap.z_add_card);
            viewHolder.ivAddCar.setEnabled(true);
            viewHolder.tvQianggou.setEnabled(true);
        }
    }

    /**
     * Static holder whose fields ButterKnife.inject fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
