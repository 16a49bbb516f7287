/*
 * Shows an artist's goods as RecyclerView rows and opens a selection dialog from a row's cart
 * button. onCreateViewHolder inflates item_yiren_home_goods, and the ViewHolder gets its views
 * from ButterKnife. onBindViewHolder fills the image, name, price and struck-through old price,
 * and sets the cart button from the item's status. A click calls loadGoodsDetail, which shows a
 * wait dialog and posts a signed request for that goods id with the stored user id and yirenId as
 * agent. On a successful reply it opens YirenGoodsSelectDialog with the result, so yirenId is
 * shared by the request and the dialog.
 */
package com.brilavan.superstar.adapter;

import android.app.Activity;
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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.mall.ReqGetGoodsDetail;
import com.brilavan.superstar.entity.mall.ResGoodsDetail;
import com.brilavan.superstar.entity.star.GoodsItemInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.YirenGoodsSelectDialog;

import java.util.List;

/**
 * 艺人商品 adapter
 */
public class YirenGoodsListAdapter extends ListBaseAdapter<GoodsItemInfo> {

    private Context mContext;
    /**
     * Sent as the agent in the detail request and handed to YirenGoodsSelectDialog; it stays empty
     * only until the constructor overwrites it.
     */
    private String yirenId = "";


    public YirenGoodsListAdapter(Context mContext, List<GoodsItemInfo> mList,String yirenId) {
        this.mContext = mContext;
        setDataList(mList);
        this.yirenId = yirenId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the XML layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yiren_home_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsItemInfo videoItemInfo = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Without a logo the default picture is loaded directly, still with the 8dp rounded
        // corners, so every row's image keeps the same shape.
        if (videoItemInfo.getLogo() != null) {
            Glide.with(mContext).load(videoItemInfo.getLogo().getUrl()).placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8))).into(viewHolder.ivSaleImage);
        } else {
            Glide.with(mContext).load(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8))).into(viewHolder.ivSaleImage);
        }
        viewHolder.tvSaleName.setText(videoItemInfo.getName());
        viewHolder.tvSalePrice.setText("¥ " + videoItemInfo.getPrice());
        viewHolder.tvOldPrice.setText("¥ " + videoItemInfo.getOldPrice());
        // The strike-through flag is OR-ed onto the existing paint flags so the others stay set;
        // it is never cleared, and every bind sets it again on recycled holders.
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线


        final GoodsItemInfo goodsItemInfo = mDataList.get(position);
        // Both branches set the enabled state, the icon and the overlay visibility, because a
        // recycled holder still carries whatever the previous item left. getStatus must not return
        // null here, since equals is called on its result.
        if (goodsItemInfo.getStatus().equals("OffShelf")) {
            viewHolder.ivAddCar.setEnabled(false);
            viewHolder.ivAddCar.setImageResource(R.mipmap.card_not);
            viewHolder.ivShixiao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAddCar.setEnabled(true);
            viewHolder.ivAddCar.setImageResource(R.mipmap.z_add_card);
            viewHolder.ivShixiao.setVisibility(View.INVISIBLE);
        }
        // Each bind replaces the previous listener with one that captures this row's item. A
        // disabled view does not fire clicks, so off-shelf goods do not reach loadGoodsDetail.
        viewHolder.ivAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsDetail(videoItemInfo.getId());
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_sale_image)
        ImageView ivSaleImage;
        @InjectView(R.id.tv_sale_name)
        TextView tvSaleName;
        @InjectView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @InjectView(R.id.tv_old_price)
        TextView tvOldPrice;
        @InjectView(R.id.iv_add_car)
        ImageView ivAddCar;
        @InjectView(R.id.iv_sale_shixiao)
        ImageView ivShixiao;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }





    /**
     * mContext must be an Activity because the wait dialog is shown against it; both onSuccess and
     * onFailure dismiss that dialog.
     */
    public void loadGoodsDetail(int goodsId) {
        final ShareUtils mShareUtils = new ShareUtils(mContext);
        TDialogUtil.showWaitUI((Activity) mContext);
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqGetGoodsDetail reqGoodsDetail = new ReqGetGoodsDetail();
        ReqGetGoodsDetail.Goods goodsBean = new ReqGetGoodsDetail.Goods();
        goodsBean.setId(goodsId);
        ReqGetGoodsDetail.User userBean = new ReqGetGoodsDetail.User();
        userBean.setUserId(""+mShareUtils.getUserId());
        userBean.setAgent(yirenId);
        reqGoodsDetail.setGoods(goodsBean);
        reqGoodsDetail.setUser(userBean);
        // The signature is computed from the goods and user parts with time passed in explicitly,
        // before time and appKey are set on the request.
        reqGoodsDetail.setSign(MD5Generator.aboutAddrSign(reqGoodsDetail,time));
        reqGoodsDetail.setTime(time);
        reqGoodsDetail.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/goods/get.do", JSONObject.toJSONString(reqGoodsDetail), this, new HttpCallBack() {
            @Override
            public void onSuccess(String url,String  data) {
                try {
                    ResGoodsDetail goodsDetail = GsonUtil.GsonToBean(data, ResGoodsDetail.class);
                    // When isSuccess is false, nothing is shown to the user; only the wait dialog
                    // is closed.
                    if (goodsDetail.isSuccess() ){
                        YirenGoodsSelectDialog mGoodsSelectDialog = new YirenGoodsSelectDialog(mContext,goodsDetail.getResult(),yirenId);
                        mGoodsSelectDialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so that a parse error or an unsuccessful reply still
                // closes the wait dialog.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String errorInfo) {
                ToastUtil.showShort(mContext, " 网络异常");
                TDialogUtil.dismissWaitUI();
            }
        });
    }
}
