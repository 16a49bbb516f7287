/*
 * Shows orders awaiting evaluation in a RecyclerView, one card per RecordsBean from the base
 * class's mDataList. Each bind sets fixed status text, the shop name and a labelled order number.
 * It then gives the nested MyListView a new OrderGoodsItemWaitEvaluateAdapter carrying the order's
 * agentUser. Tapping a goods row opens OrderDetailWaitEvaluateActivity for the whole order.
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
import com.brilavan.superstar.activity.OrderDetailWaitEvaluateActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.orderinfo.ResponseOrderListWaitEvaluate;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

public class OrderWaitEvaluateAdapter extends ListBaseAdapter<ResponseOrderListWaitEvaluate.RecordsBean> {
    private Context mContext;

    public OrderWaitEvaluateAdapter(Context context, List<ResponseOrderListWaitEvaluate.RecordsBean> data) {

        mContext = context;
        // The records are handed to ListBaseAdapter and read back as mDataList when binding.
        setDataList(data);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the RecyclerView attach the card itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_wait_evaluate, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResponseOrderListWaitEvaluate.RecordsBean bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvOrderStatus.setText("待评价");
        viewHolder.tvOrderStatusDetail.setText("等待你的评价");
        // Concatenating with "" makes the name a String, so a null name shows as the text null.
        viewHolder.tvStoreName.setText(bean.getAgentUserName() + "");
        // The id follows a fixed label, e.g. id 42 shows 订单编号42.
        viewHolder.tvOrderNo.setText("订单编号" + bean.getId());


        //适配每一个订单的item
        List<ResponseOrderListWaitEvaluate.ItemsBean> itemsBeens = bean.getItems();
        // A new goods adapter per bind keeps recycled cards in step with their current order, and
        // passes this order's agentUser on to every evaluate click.
        OrderGoodsItemWaitEvaluateAdapter goodsItemAdapter = new OrderGoodsItemWaitEvaluateAdapter(mContext, itemsBeens,bean.getAgentUser());
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        // The row position is ignored; any goods row opens the detail screen for the order
        // captured in bean.
        viewHolder.mlvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailWaitEvaluateActivity.actionStart(mContext, bean.getId());
            }
        });

    }

    /**
     * Card views, filled by ButterKnife.inject in the constructor.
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


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
