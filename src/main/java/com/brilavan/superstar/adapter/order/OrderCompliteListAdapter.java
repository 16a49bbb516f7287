/*
 * Shows completed orders in a RecyclerView, one row per order. Each row carries the store name,
 * order id, item count, total and goods list, plus an after-sale button that opens
 * ApplyAfterSaleActivity for that order. Unlike the all-orders adapter, it has no status branching
 * and makes no server calls.
 */
package com.brilavan.superstar.adapter.order;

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

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.ApplyAfterSaleActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

/**
 * 交易成功的订单
 *
 */
public class OrderCompliteListAdapter extends ListBaseAdapter<ResRecordsBeanOrder> {
    private Context mContext;
    private ShareUtils mShareUtils;

    /**
     * The list goes to the base adapter's setDataList and is read back through mDataList when
     * binding.
     */
    public OrderCompliteListAdapter(Context mContext, List<ResRecordsBeanOrder> data) {
        this.mContext = mContext;
        setDataList(data);
        this.mShareUtils = new ShareUtils(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is obtained from mContext on each call rather than cached, and the row
        // is inflated without being attached to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_complite, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bean is final so the after-sale listener opens the order bound at this position.
        final ResRecordsBeanOrder bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Needs at least one item with goods and a shop, because the name comes from the first
        // item.
        viewHolder.tvStoreName.setText(bean.getItems().get(0).getGoods().getShop().getName());
        // Prefixing an empty string turns the int id into text; setText given a bare int would
        // treat it as a string resource id.
        viewHolder.tvOrderNo.setText("" + bean.getId());
        // Counts the entries in items, so three entries give 共3件商品.
        viewHolder.tvOrderPost.setText("共" + bean.getItems().size()+ "件商品");
        viewHolder.tvTotalPrice.setText(bean.getTotalAmount());
        List<ResGoodsItemsBean> itemsBeens = bean.getItems();
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);
        // The listener is replaced on every bind, so a recycled holder always targets its current
        // order.
        viewHolder.tvApplyShouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请售后
                ApplyAfterSaleActivity.actionStart(mContext, bean.getId());
            }
        });

    }

    /**
     * Its fields are package-private so the injector class can assign them when ButterKnife.inject
     * runs in the constructor.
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
        @InjectView(R.id.tv_agein_shop)
        TextView tvAgeinShop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
