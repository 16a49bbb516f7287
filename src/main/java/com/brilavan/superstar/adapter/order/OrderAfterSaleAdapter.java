/*
 * Fills a RecyclerView with after-sale records, one row per record. Each row shows the store, the
 * record id, the item count and the total, and holds a nested list of the order's goods. Tapping a
 * goods entry opens the after-sale detail screen with the whole record passed as JSON. A record
 * with log entries gets an active confirm button that calls submintOk. submintOk sends a signed
 * confirmation request, posts an OrderChangeInfo event on success, and closes the wait dialog on
 * success and on failure.
 */
package com.brilavan.superstar.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderDetailAfterSaleActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.orderinfo.RequestOrderOkAfterSale;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanAfterService;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAfterSaleAdapter extends ListBaseAdapter<ResRecordsBeanAfterService> {

    /**
     * Must be an Activity, because submintOk casts it to show the wait dialog; any other Context
     * makes that cast throw.
     */
    private Context mContext;
    /**
     * Supplies the current user id for confirmation requests.
     */
    private ShareUtils mShareUtils;

    public OrderAfterSaleAdapter(Context context, List<ResRecordsBeanAfterService> data) {
        mContext = context;
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_after_service, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the record and its order are non-null; a null order throws here on first access.
        final ResRecordsBeanAfterService bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvOrderStatus.setText("售后");
        viewHolder.tvOrderStatusDetail.setVisibility(View.GONE);

        viewHolder.tvStoreName.setText(bean.getOrder().getAgentUserName());
        viewHolder.tvOrderNo.setText("订单编号" + bean.getId());
        // Counts entries in the item list, so an order holding two entries shows 2 whatever their
        // quantities are.
        viewHolder.tvOrderPost.setText("共" + bean.getOrder().getItems().size() + "件商品");
        viewHolder.tvTotalPrice.setText(bean.getOrder().getTotalAmount());
        final List<ResGoodsItemsBean> itemsBeens = bean.getOrder().getItems();
        // A fresh goods adapter and click listener are set on every bind, so a recycled row never
        // keeps the previous record's goods or target.
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        viewHolder.mlvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every goods entry opens the same screen for the whole record; the tapped
                // position is ignored.
                OrderDetailAfterSaleActivity.actionStart(mContext, JSON.toJSONString(bean));
            }
        });
        //待确认按钮
        if (bean.getLogs().size() > 0) {
            viewHolder.tvApplyShouhou.setText("待确认");
            viewHolder.tvApplyShouhou.setBackgroundResource(R.drawable.circle_border_button_hight);
            viewHolder.tvApplyShouhou.setTextColor(Color.parseColor("#ea68a2"));
            viewHolder.tvApplyShouhou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submintOk(bean.getOrder().getId(), bean.getId());
                }
            });
        } else {
            viewHolder.tvApplyShouhou.setBackgroundResource(R.drawable.circle_border_button_normal);
            viewHolder.tvApplyShouhou.setTextColor(Color.parseColor("#909090"));
            viewHolder.tvApplyShouhou.setText("待商家处理");
            // Clearing the listener matters because a recycled holder may still carry the confirm
            // listener from an earlier bind.
            viewHolder.tvApplyShouhou.setOnClickListener(null);
        }

    }

    /**
     * Shows the wait dialog before building the request; each callback below dismisses it.
     */
    public void submintOk(long orderId, long serverId) {
        TDialogUtil.showWaitUI(((Activity) mContext));
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestOrderOkAfterSale okAfterSale = new RequestOrderOkAfterSale();
        RequestOrderOkAfterSale.OkAfterUserBean userBean = new RequestOrderOkAfterSale.OkAfterUserBean();
        userBean.setUserId(userId + "");
        okAfterSale.setUser(userBean);
        RequestOrderOkAfterSale.OkAfterOrderBean afterOrderBean = new RequestOrderOkAfterSale.OkAfterOrderBean();
        afterOrderBean.setId(orderId);
        okAfterSale.setOrder(afterOrderBean);
        RequestOrderOkAfterSale.OkAfterServerBean serverBean = new RequestOrderOkAfterSale.OkAfterServerBean();
        serverBean.setId(serverId);
        okAfterSale.setService(serverBean);
        // The same time value goes to the signer and onto the request, so the sign and the sent
        // timestamp match.
        okAfterSale.setSign(MD5Generator.aboutAddrSign(okAfterSale, time));
        okAfterSale.setTime(time);
        okAfterSale.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/afterServiceConfirm.do", JSONObject.toJSONString(okAfterSale), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A failure while posting the event is only logged, so dismissWaitUI below still
                // runs.
                try {
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_Goods_OK_AFTERSALE);
                    EventBus.getDefault().post(orderChangeInfo);
                } catch (Exception e) {
                    Logger.e("orderAfterSaleAdapter", e.getMessage());
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // Failure sends no change event, so listeners are not told to refresh.
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * Non-static inner class whose package-private fields let the injector assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @InjectView(R.id.tv_order_status_detail)
        TextView tvOrderStatusDetail;
        @InjectView(R.id.iv_shop)
        ImageView ivShop;
        @InjectView(R.id.tv_store_name)
        TextView tvStoreName;
        @InjectView(R.id.tv_order_no)
        TextView tvOrderNo;
        @InjectView(R.id.ll_order_id)
        LinearLayout llOrderId;
        @InjectView(R.id.mlv_goods)
        MyListView mlvGoods;
        @InjectView(R.id.tv_order_post)
        TextView tvOrderPost;
        @InjectView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @InjectView(R.id.tv_apply_shouhou)
        TextView tvApplyShouhou;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all ten annotated fields from itemView, so every field is set before any bind
            // call.
            ButterKnife.inject(this, itemView);
        }
    }

}
