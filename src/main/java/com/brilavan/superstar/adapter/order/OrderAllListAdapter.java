/*
 * Shows a user's orders in a RecyclerView, one row per order, with a status text, a goods list and
 * up to two action buttons chosen from the order's status string. onCreateViewHolder inflates the
 * row and its ViewHolder binds the views; onBindViewHolder then fills them from the order at that
 * position. It wires the buttons to a pay dialog, the after-sale screen, or the two server calls
 * defined here. setCancleOrder and setOkOrder each build the same kind of signed request, show a
 * wait dialog and post the request. On a successful reply they broadcast an OrderChangeInfo on the
 * default EventBus so other components can react.
 */
package com.brilavan.superstar.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.ApplyAfterSaleActivity;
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
import com.brilavan.superstar.widget.dialog.SimplePayDialog;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部订单
 *
 */
public class OrderAllListAdapter extends ListBaseAdapter<ResRecordsBeanOrder> {
    /**
     * Created once from mContext in the constructor and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Supplies the logged-in user id for the cancel and confirm-receipt requests.
     */
    private ShareUtils mShareUtils;

    /**
     * The list is handed to the base adapter's setDataList and read back through mDataList when
     * binding. mContext must be an Activity if the cancel or confirm buttons are used, because
     * both calls cast it.
     */
    public OrderAllListAdapter(Context mContext, List<ResRecordsBeanOrder> data) {
        this.mContext = mContext;
        setDataList(data);
        layoutInflater = LayoutInflater.from(this.mContext);
        mShareUtils = new ShareUtils(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout parameters from
        // the RecyclerView without adding it; RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.item_order_all, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Every branch rebinds the goods list and sets both status texts. Each branch that shows a
     * button also sets its text and listener, so a recycled holder never keeps a previous order's
     * labels or click targets on a visible button.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bean is final so the click listeners created below capture this order.
        final ResRecordsBeanOrder bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The store name is read from the first item's goods, so an order must carry at least one
        // item with goods and a shop; an empty item list throws here.
        viewHolder.tvStoreName.setText(bean.getItems().get(0).getGoods().getShop().getName());
        viewHolder.tvOrderNo.setText("订单编号" + "" + bean.getId());
        // Postage is a numeric string. A null value, or one that parses to zero, shows 包邮;
        // anything else shows 运费： followed by the raw string. For example, "0.00" parses to 0.0
        // and gives 包邮, while "8" gives 运费：8. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if (bean.getPostage() == null) {
            viewHolder.tvOrderPost.setText("包邮");
        } else {
            Double dd = Double.parseDouble(bean.getPostage());
            if (dd != 0) {
                viewHolder.tvOrderPost.setText("运费：" + bean.getPostage());
            } else {
                viewHolder.tvOrderPost.setText("包邮");
            }
        }
        // The total is shown as the raw amount string from the order, with no formatting.
        viewHolder.tvTotalPrice.setText(bean.getTotalAmount());
        // The status string selects one of four layouts. Any other value, including null, falls
        // through to the final branch.
        if ("WaitPay".equals(bean.getStatus())) {//待付款
            viewHolder.tvOrderStatus.setText("待付款");
            viewHolder.tvOrderStatusDetail.setText("");
            List<ResGoodsItemsBean> itemsBeens = bean.getItems();
            OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
            viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
            viewHolder.mlvGoods.setEnabled(false);

            // recycled holders may have hidden the buttons
            viewHolder.tv01.setVisibility(View.VISIBLE);
            viewHolder.tv02.setVisibility(View.VISIBLE);
            viewHolder.tv01.setText("付款");
            // The pay dialog gets the order's payAmount and id, not the totalAmount shown in the
            // row.
            viewHolder.tv01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去付款
                    SimplePayDialog commentPayDialog = new SimplePayDialog(mContext, bean.getPayAmount(), bean.getId());
                    commentPayDialog.show();
                }
            });

            viewHolder.tv02.setText("取消订单");
            // The outcome of the cancel is reported by setCancleOrder's callback, not here.
            viewHolder.tv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCancleOrder(bean.getId());
                }
            });

        } else if ("Paid".equals(bean.getStatus())) {//待发货
            viewHolder.tvOrderStatus.setText("待发货");
            viewHolder.tvOrderStatusDetail.setText("");
            List<ResGoodsItemsBean> itemsBeens = bean.getItems();
            OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
            viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
            viewHolder.mlvGoods.setEnabled(false);
            // Paid orders get no actions. Hiding both buttons also keeps any listeners left over
            // from an earlier bind out of reach.
            viewHolder.tv01.setVisibility(View.GONE);
            viewHolder.tv02.setVisibility(View.GONE);

        } else if ("Sent".equals(bean.getStatus())) {//待收货
            viewHolder.tvOrderStatus.setText("待收货");
            viewHolder.tvOrderStatusDetail.setText("");
            List<ResGoodsItemsBean> itemsBeens = bean.getItems();
            OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
            viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
            viewHolder.mlvGoods.setEnabled(false);
            viewHolder.tv01.setVisibility(View.VISIBLE);
            viewHolder.tv02.setVisibility(View.VISIBLE);
            viewHolder.tv01.setText("查看物流");
            viewHolder.tv01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看物流 TODO
                }
            });

            viewHolder.tv02.setText("确认收货");
            // Confirms receipt through setOkOrder with this order's id.
            viewHolder.tv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认收货
                    setOkOrder(bean.getId());
                }
            });
        } else if ("Evaluate".equals(bean.getStatus())) {//待评价
            viewHolder.tvOrderStatus.setText("待评价");
            viewHolder.tvOrderStatusDetail.setText("");
            List<ResGoodsItemsBean> itemsBeens = bean.getItems();
            // Only the Evaluate branch uses OrderGoodsItemCommentAdapter for the goods rows; every
            // other status uses OrderGoodsItemAdapter.
            OrderGoodsItemCommentAdapter goodsItemAdapter = new OrderGoodsItemCommentAdapter(mContext, itemsBeens);
            viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
            viewHolder.mlvGoods.setEnabled(false);
            // Only the after-sale button remains, reusing tv02, while tv01 is hidden.
            viewHolder.tv01.setVisibility(View.GONE);
            viewHolder.tv02.setVisibility(View.VISIBLE);
            viewHolder.tv02.setText("申请售后");
            viewHolder.tv02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //申请售后
                    ApplyAfterSaleActivity.actionStart(mContext, bean.getId());
                }
            });

        } else {
            // For other statuses the goods list is rebound, the status texts are cleared and both
            // buttons are hidden.
            viewHolder.tvOrderStatus.setText("");
            viewHolder.tvOrderStatusDetail.setText("");
            viewHolder.tv01.setVisibility(View.GONE);
            viewHolder.tv02.setVisibility(View.GONE);
            List<ResGoodsItemsBean> itemsBeens = bean.getItems();
            OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
            viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
            viewHolder.mlvGoods.setEnabled(false);
        }
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    public void setCancleOrder(final int orderId) {
        // Builds a request from the stored user id and orderId, signs it, and posts it as JSON to
        // the cancel path. The wait dialog shown first needs mContext to be an Activity. Both
        // callback paths dismiss it, so it stays up until the server answers or the request fails.
        TDialogUtil.showWaitUI((Activity) mContext);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        final RequestOkOrCancleOrder cancleOrder = new RequestOkOrCancleOrder();
        RequestUserBean userBean = new RequestUserBean();
        // The user id is sent as a string, so the long is concatenated with an empty string.
        userBean.setUserId(userId + "");
        cancleOrder.setUser(userBean);
        RequestOkOrCancleOrder.OrderBean orderBean = new RequestOkOrCancleOrder.OrderBean();
        orderBean.setId(orderId);
        cancleOrder.setOrder(orderBean);
        // The sign is computed when only user and order are set on the request. time goes in as
        // its own argument, and the same value is then stored on the request alongside appKey.
        cancleOrder.setSign(MD5Generator.aboutAddrSign(cancleOrder, time));
        cancleOrder.setTime(time);
        cancleOrder.setAppKey(appKey);
        // The body is fastjson's serialization of the request, sent to the shop server's cancel
        // path.
        HttpHelper.HttpPostJsonForMyShop("/buy/order/cancel.do", JSONObject.toJSONString(cancleOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A reply is judged by the success flag inside data. When the flag is false, the
                // server's msg field is shown as a toast instead.
                if (JSONObject.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "取消订单成功");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    // Subscribers receive a Change_CANCLE_WAIT_PAY event and can refresh their
                    // lists; this adapter does not remove the order from mDataList itself.
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_CANCLE_WAIT_PAY);
                    EventBus.getDefault().post(orderChangeInfo);
                } else {
                    String str = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + str);
                }
                // Runs after either branch, so the wait dialog closes once any reply is handled.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures show a fixed network message; the failure msg argument is not
                // displayed.
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    public void setOkOrder(final int orderId) {
        // Mirrors setCancleOrder step for step. It differs only in the complete path, the success
        // toast text and the Change_OK_RECEICVE event it posts. Keeping the two methods in step
        // keeps their requests built and signed the same way.
        TDialogUtil.showWaitUI((Activity) mContext);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        final RequestOkOrCancleOrder cancleOrder = new RequestOkOrCancleOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        cancleOrder.setUser(userBean);
        RequestOkOrCancleOrder.OrderBean orderBean = new RequestOkOrCancleOrder.OrderBean();
        orderBean.setId(orderId);
        cancleOrder.setOrder(orderBean);
        cancleOrder.setSign(MD5Generator.aboutAddrSign(cancleOrder, time));
        cancleOrder.setTime(time);
        cancleOrder.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/complete.do", JSONObject.toJSONString(cancleOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (JSONObject.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "确认收货");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_OK_RECEICVE);
                    EventBus.getDefault().post(orderChangeInfo);
                } else {
                    String str = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + str);
                }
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
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its fields are
     * package-private so the view injector can assign them.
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
        @InjectView(R.id.tv_edit_order)
        TextView tvEditOrder;
        @InjectView(R.id.tv_02)
        TextView tv02;
        @InjectView(R.id.tv_01)
        TextView tv01;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView, and fails if the row layout lacks any of
            // these ids.
            ButterKnife.inject(this, itemView);
        }
    }
}
