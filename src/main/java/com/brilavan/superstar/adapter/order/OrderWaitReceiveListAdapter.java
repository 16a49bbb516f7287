/*
 * Feeds a RecyclerView with shipped orders waiting for the buyer to confirm receipt, one row per
 * ResRecordsBeanOrder. onBindViewHolder fills fixed status texts, store, order number, postage,
 * total and the goods list. It wires buttons that open the logistics screen or confirm receipt.
 * setOkOrder sends a signed completion request and, when the server reports success, posts an
 * OrderChangeInfo with Change_OK_RECEICVE on the default EventBus. Unlike the pay-pending adapter,
 * this adapter keeps no timers or other per-order state.
 */
package com.brilavan.superstar.adapter.order;

import android.app.Activity;
import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderDetailActivity;
import com.brilavan.superstar.activity.OrderViewLogisticsActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.RequestOkOrCancleOrder;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderWaitReceiveListAdapter extends ListBaseAdapter<ResRecordsBeanOrder> {
    private Context mContext;
    /**
     * Supplies the user id put into the confirm-receipt request.
     */
    private ShareUtils mShareUtils;

    /**
     * The context is cast to Activity in setOkOrder to show the wait dialog, so it must be an
     * Activity.
     */
    public OrderWaitReceiveListAdapter(Context context, List<ResRecordsBeanOrder> data) {
        this.mContext = context;
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_wait_receive, parent, false);
        RecyclerView.ViewHolder holder = new OrderWaitReceiveListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResRecordsBeanOrder bean = mDataList.get(position);
        OrderWaitReceiveListAdapter.ViewHolder viewHolder = (OrderWaitReceiveListAdapter.ViewHolder) holder;
        // Both status lines are fixed strings, the same for every row, whatever the order's data.
        viewHolder.tvOrderStatus.setText("待收货");
        viewHolder.tvOrderStatusDetail.setText("买家已发货");
        viewHolder.tvStoreName.setText(bean.getAgentUserName());
        viewHolder.tvOrderNo.setText("订单编号" + bean.getId());
        // A null postage, or one that parses to zero, shows the free-postage label. For example
        // "0" gives that label, while "8.5" shows the shipping label followed by "8.5".
        if (bean.getPostage() != null) {
            Double dd = Double.parseDouble(bean.getPostage());
            if (dd != 0) {
                viewHolder.tvOrderPost.setText("运费：" + bean.getPostage());
            } else {
                viewHolder.tvOrderPost.setText("包邮");
            }
        } else {
            viewHolder.tvOrderPost.setText("包邮");
        }
        // The total is shown as the raw string from the bean, with no currency sign added.
        viewHolder.tvTotalPrice.setText(bean.getTotalAmount());
        List<ResGoodsItemsBean> itemsBeens = bean.getItems();
        // A new goods adapter is built per bind. Tapping any goods line opens the detail screen
        // for the whole order, tagged "Sent".
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        viewHolder.mlvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.actionStart(mContext, bean.getId(),"Sent");
            }
        });
        viewHolder.tvSearchWuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The express name and tracking number are read from the bean only when the button
                // is tapped, not at bind time.
                OrderViewLogisticsActivity.actionStart(mContext,bean.getId(),bean.getExpressInfo().getExpressName(),bean.getExpressInfo().getExpressSN());
            }
        });
        // Listeners are replaced on each bind and capture the current bean, so a recycled row acts
        // on the order it now shows.
        viewHolder.tvOkReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOkOrder(bean.getId());
            }
        });
    }

    /**
     * Builds the same user-plus-order request that setCancleOrder uses in the pay-pending adapter,
     * but posts it to the completion endpoint. A wait dialog stays up until one of the callbacks
     * closes it.
     */
    public void setOkOrder(final int orderId) {
        TDialogUtil.showWaitUI((Activity) mContext);
        final long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        // One timestamp is used both for the sign and for the request's time field, so the two
        // match.
        final long time = System.currentTimeMillis();
        RequestOkOrCancleOrder cancleOrder = new RequestOkOrCancleOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        cancleOrder.setUser(userBean);

        RequestOkOrCancleOrder.OrderBean orderBean = new RequestOkOrCancleOrder.OrderBean();
        orderBean.setId(orderId);
        cancleOrder.setOrder(orderBean);

        // The sign is computed from the request and time before time and appKey are set on the
        // object.
        cancleOrder.setSign(MD5Generator.aboutAddrSign(cancleOrder, time));
        cancleOrder.setTime(time);
        cancleOrder.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/complete.do", JSONObject.toJSONString(cancleOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // Only a "success" value of true broadcasts Change_OK_RECEICVE so subscribers can
                // refresh. Otherwise the server's "msg" is shown as a toast.
                if (JSONObject.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "确认收货");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_OK_RECEICVE);
                    EventBus.getDefault().post(orderChangeInfo);
                } else {
                    String str = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + str);
                }
                // Reached in both branches, and onFailure also dismisses, so the wait dialog
                // closes on every response.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * Row views for one shipped order. They are filled by ButterKnife in the constructor and read
     * by onBindViewHolder.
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
        @InjectView(R.id.tv_search_wuliu)
        TextView tvSearchWuliu;
        @InjectView(R.id.tv_ok_receive)
        TextView tvOkReceive;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads the fields, because they stay null until it
            // is called.
            ButterKnife.inject(this, itemView);
        }
    }
}
