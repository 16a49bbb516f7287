/*
 * Feeds a RecyclerView with orders awaiting payment, one row per ResRecordsBeanOrder, each with
 * store, order number, postage, total, goods list, an optional countdown and cancel and pay
 * buttons. onBindViewHolder fills a row. When the order's rts is nonzero, it attaches a
 * MyCountDownTimer kept in textTimeMap under the order id, so one timer per order survives
 * scrolling and view reuse. Cancelling sends a signed request and, when the server reports
 * success, posts an OrderChangeInfo on the default EventBus for other screens to react to.
 * cancelAllTimers stops and forgets every timer the adapter started.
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
import com.brilavan.superstar.util.countdown.MyCountDownTimer;
import com.brilavan.superstar.widget.dialog.SimplePayDialog;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class OrderWaitPayListAdapter extends ListBaseAdapter<ResRecordsBeanOrder> {
    private Context mContext;
    /**
     * Supplies the user id that setCancleOrder puts into the cancel request.
     */
    private ShareUtils mShareUtils;
    /**
     * Timers keyed by order id. An entry stays until cancelAllTimers, so rebinding an order
     * already seen reuses its running timer instead of starting a second one.
     */
    private Map<Integer, MyCountDownTimer> textTimeMap;//倒计时

    /**
     * The context is cast to Activity in setCancleOrder to show the wait dialog, so a non-Activity
     * context fails there with ClassCastException.
     */
    public OrderWaitPayListAdapter(Context context, List<ResRecordsBeanOrder> data) {
        this.mContext = context;
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
        textTimeMap = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_wait_pay, parent, false);
        RecyclerView.ViewHolder holder = new OrderWaitPayListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResRecordsBeanOrder bean = mDataList.get(position);
        OrderWaitPayListAdapter.ViewHolder viewHolder = (OrderWaitPayListAdapter.ViewHolder) holder;
        // The detail text is cleared first. A countdown attached further down is then handed this
        // view, and when rts is zero the view is hidden instead.
        viewHolder.tvOrderStatus.setText("待付款");
        viewHolder.tvOrderStatusDetail.setText("");
        viewHolder.tvStoreName.setText(bean.getAgentUserName());
        viewHolder.tvOrderNo.setText("订单编号" + bean.getId());
        // A null postage, or one that parses to zero, shows the free-postage label. For example
        // "0.00" parses to 0.0 and gives that label, while "12" shows the shipping label followed
        // by the raw string "12".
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

        viewHolder.tvTotalPrice.setText("¥" + bean.getTotalAmount());
        List<ResGoodsItemsBean> itemsBeens = bean.getItems();
        // A new goods adapter is built on every bind. Tapping any goods line opens the detail
        // screen for the whole order, tagged "WaitPay", not for the single item.
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        viewHolder.mlvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.actionStart(mContext, bean.getId(), "WaitPay");
            }
        });

        // A recycled holder's status view may still be the target of a timer belonging to the
        // order it showed before. Detaching every timer that points at this view stops that older
        // countdown from writing over the new order's row.
        for (Map.Entry<Integer, MyCountDownTimer> timer : textTimeMap.entrySet()) {
            if (timer.getValue().getmTv() == viewHolder.tvOrderStatusDetail) {
                timer.getValue().setmTv(null);
            }
        }
        // A zero rts means no countdown, so the view is hidden and no timer is created or looked
        // up.
        if (0 != bean.getRts()) {
            viewHolder.tvOrderStatusDetail.setVisibility(View.VISIBLE);
            // An existing timer for this order id is only re-pointed at the current view. It is
            // not restarted, so the time left carries on from where it was.
            MyCountDownTimer tc = textTimeMap.get(bean.getId());
            if (tc != null) {
                tc.setmTv(viewHolder.tvOrderStatusDetail);
            } else {
                // The first bind of an order with a nonzero rts creates and starts a timer with a
                // 1000 interval. It is stored so later binds find it instead of starting another.
                final MyCountDownTimer cdu = new MyCountDownTimer(bean.getRts(), 1000, viewHolder.tvOrderStatusDetail);
                cdu.start();
                textTimeMap.put(bean.getId(), cdu);
            }
        } else {
            viewHolder.tvOrderStatusDetail.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind and capture the current bean, so a recycled row
        // always acts on the order it now shows.
        viewHolder.tvCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancleOrder(bean.getId());
            }
        });
        viewHolder.tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePayDialog dialog = new SimplePayDialog(mContext, bean.getPayAmount(), bean.getId());
                dialog.show();
            }
        });

        // The pay button is enabled only when no goods line is off shelf. For example, three items
        // with one "OffShelf" give 1, which disables paying; a null or empty list gives 0 and
        // leaves it enabled.
        List<ResGoodsItemsBean> items = bean.getItems();
        int numOfOffShell = getNumOfOffShelf(items);
        viewHolder.tvPayOrder.setEnabled(numOfOffShell <= 0);
    }

    /**
     * UI层需要识别当前商品是否处于下架状态，如下架，需要禁止点击结算
     */
    private int getNumOfOffShelf(List<ResGoodsItemsBean> items) {
        // Counts the items whose goods status equals "OffShelf" exactly. Any other status adds
        // nothing.
        int num = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                num += items.get(i).getGoods().getStatus().equals("OffShelf") ? 1 : 0;
            }
        }
        return num;
    }


    /**
     * Builds a request holding the stored user id and the order id, signs it, and posts it to the
     * cancel endpoint. A wait dialog stays up until either callback runs.
     */
    public void setCancleOrder(final int orderId) {
        TDialogUtil.showWaitUI((Activity) mContext);
        final long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        // The same timestamp is handed to the signer and stored in the request, so the sign and
        // the time sent agree.
        final long time = System.currentTimeMillis();
        RequestOkOrCancleOrder cancleOrder = new RequestOkOrCancleOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        cancleOrder.setUser(userBean);

        RequestOkOrCancleOrder.OrderBean orderBean = new RequestOkOrCancleOrder.OrderBean();
        orderBean.setId(orderId);
        cancleOrder.setOrder(orderBean);

        // The sign is computed from the request object and time before time and appKey are set on
        // it.
        cancleOrder.setSign(MD5Generator.aboutAddrSign(cancleOrder, time));
        cancleOrder.setTime(time);
        cancleOrder.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/cancel.do", JSONObject.toJSONString(cancleOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // Only a response whose "success" field is true counts as cancelled and broadcasts
                // Change_CANCLE_WAIT_PAY. Otherwise the server's "msg" is shown, with "null"
                // printed if it is absent.
                if (JSONObject.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "取消订单成功");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_CANCLE_WAIT_PAY);
                    EventBus.getDefault().post(orderChangeInfo);
                } else {
                    String str = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + str);
                }
                // Dismissed in both branches here and in onFailure, so the wait dialog closes
                // whatever the outcome.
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
     * 结束所有的定时器
     */
    public void cancelAllTimers() {
        // Walks every entry and cancels its timer.
        Set<Map.Entry<Integer, MyCountDownTimer>> s = textTimeMap.entrySet();
        Iterator<Map.Entry<Integer, MyCountDownTimer>> it = s.iterator();
        while (it.hasNext()) {
            // Each cancel is wrapped on its own, so an exception from one timer is swallowed and
            // the remaining timers are still cancelled.
            try {
                Map.Entry<Integer, MyCountDownTimer> pairs = it.next();
                MyCountDownTimer cdt = pairs.getValue();
                cdt.cancel();
            } catch (Exception e) {

            }

        }
        // Emptying the map means any later bind starts fresh timers from the order's rts instead
        // of reusing cancelled ones.
        textTimeMap.clear();
    }

    /**
     * Holds one row's views. They are filled by the injector when the holder is constructed,
     * before onBindViewHolder reads them.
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
        @InjectView(R.id.tv_cancle_order)
        TextView tvCancleOrder;
        @InjectView(R.id.tv_pay_order)
        TextView tvPayOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read, since each @InjectView field stays null until
            // this call fills it from itemView.
            ButterKnife.inject(this, itemView);
        }
    }
}
