/*
 * Shows each order group of a checkout result as one RecyclerView row: its store name, a nested
 * list of its goods, a postage line, the summed goods price and the item count. The constructor
 * fills mDataList through setDataList. onCreateViewHolder inflates the row, and the holder's
 * constructor binds its views. onBindViewHolder then reads the order at that position and builds a
 * fresh goods adapter for the nested list on every bind.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.shopcar.ResponseJiesuan;
import com.brilavan.superstar.widget.view.MyListView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车中的商品
 */
public class OrderCartDataAdapter_Sigma extends ListBaseAdapter<ResponseJiesuan.ResultBean.OrdersBean> {
    private LayoutInflater mLayoutInflater;


    public OrderCartDataAdapter_Sigma(Context context, List<ResponseJiesuan.ResultBean.OrdersBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.setDataList(itemList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_shop_car,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ResponseJiesuan.ResultBean.OrdersBean bean = mDataList.get(position);
        viewHolder.tvStoreName.setText(bean.getAgentUserName());

        List<ResponseJiesuan.ResultBean.OrdersBean.ItemsBean> itemsBeens = bean.getItems();
        // A new goods adapter is built on every bind, so a recycled holder always shows this
        // position's items rather than the previous row's.
        YuZhiFuGoodsItemAdapter_Sigma yuZhiFuGoodsItemAdapter = new YuZhiFuGoodsItemAdapter_Sigma(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(yuZhiFuGoodsItemAdapter);


        if (bean.getPostage() != null) {
            // Postage is a numeric string. Null and zero both show free shipping, while a nonzero
            // value shows the original string, e.g. "8.00" gives 运费：8.00. A non-numeric string
            // throws NumberFormatException here.
            Double dd = Double.parseDouble(bean.getPostage());
            if (dd != 0) {
                viewHolder.tvYunfei.setText("运费：" + bean.getPostage());
            } else {
                viewHolder.tvYunfei.setText("包邮");
            }
        } else {
            viewHolder.tvYunfei.setText("包邮");
        }

        // The subtotal is the unit amount times the quantity, summed over all items; e.g. "12.5" x
        // 2 plus "3" x 1 gives 28.0.
        Double totalPay = 0.0;

        for (ResponseJiesuan.ResultBean.OrdersBean.ItemsBean itemsBean : itemsBeens) {
            Double temp = Double.parseDouble(itemsBean.getAmount()) * itemsBean.getNum();
            totalPay = totalPay + temp;
        }

        // The pattern #0.00 keeps at least one integer digit and exactly two decimals, so 28.0
        // shows as 28.00 and 0.5 as 0.50.
        String totalprice = new DecimalFormat("#0.00").format(totalPay);
        viewHolder.tvOrderPrice.setText(totalprice);
        // This counts item entries, not quantities: two entries with num 2 and 1 show 共2件商品.
        viewHolder.tvOrderCount.setText("共" + itemsBeens.size() + "件商品");

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_shop)
        ImageView ivShop;
        @InjectView(R.id.tv_store_name)
        TextView tvStoreName;
        @InjectView(R.id.mlv_goods)
        MyListView mlvGoods;
        @InjectView(R.id.tv_yunfei)
        TextView tvYunfei;
        @InjectView(R.id.et_back)
        EditText etBack;
        @InjectView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @InjectView(R.id.tv_xiaoji)
        TextView tvXiaoji;
        @InjectView(R.id.tv_order_count)
        TextView tvOrderCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
