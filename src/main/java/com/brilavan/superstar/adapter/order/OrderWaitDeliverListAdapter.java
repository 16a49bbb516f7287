/*
 * Shows orders awaiting delivery in a RecyclerView, one card per ResRecordsBeanOrder taken from
 * the base class's mDataList. Each bind fills fixed status text, shop name, order id, postage and
 * total. It then builds a new OrderGoodsItemAdapter over the order's items for the nested
 * MyListView. Tapping any goods row opens OrderDetailActivity for the whole order with status
 * Paid.
 */
package com.brilavan.superstar.adapter.order;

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

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderDetailActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

public class OrderWaitDeliverListAdapter extends ListBaseAdapter<ResRecordsBeanOrder> {
    private Context mContext;
    private ShareUtils mShareUtils;

    public OrderWaitDeliverListAdapter(Context context, List<ResRecordsBeanOrder> data) {
        mContext = context;
        // The list goes to ListBaseAdapter, and binds read it back through mDataList.
        setDataList(data);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false resolves the card's layout params against the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_wait_deliver, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResRecordsBeanOrder bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The status texts are constant because every order this adapter shows is awaiting
        // delivery.
        viewHolder.tvOrderStatus.setText("待发货");
        viewHolder.tvOrderStatusDetail.setText("星品整装待发");
        viewHolder.tvStoreName.setText(bean.getAgentUserName());

        viewHolder.tvOrderNo.setText(bean.getId() + "");//订单编号就是订单ID

        // Postage is a string parsed as a double. A null value, or one that parses to zero such as
        // "0.00", shows 包邮. "5" shows 运费：5 using the original string. A non-numeric string makes
        // parseDouble throw.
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

        // The total is shown as the raw string from the order, with no currency prefix added here.
        viewHolder.tvTotalPrice.setText(bean.getTotalAmount());

        //适配每一个订单的item
        List<ResGoodsItemsBean> itemsBeens = bean.getItems();
        // A fresh goods adapter is built on every bind, so a recycled card always lists the items
        // of the order now at this position.
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        // The inner row position is ignored; any goods row leads to the detail of the order
        // captured in bean.
        viewHolder.mlvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.actionStart(mContext, bean.getId(), "Paid");
            }
        });

    }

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
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_cancle)
        TextView tvCancle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
