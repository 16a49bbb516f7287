/*
 * Shows one card per ResYuZhiFuBean with its store name, a nested list of its items, postage text,
 * the summed order total and the item count. Each bind creates a fresh YuZhiFuGoodsItemAdapter for
 * the bean's items and sets it on the MyListView. The total is recomputed from those items on
 * every bind. mContext, mDataList and setDataList come from ListBaseAdapter.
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
import com.brilavan.superstar.entity.shopcar.ResYuZhiFuBean;
import com.brilavan.superstar.widget.view.MyListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderCartDataAdapter extends ListBaseAdapter<ResYuZhiFuBean> {


    private LayoutInflater mLayoutInflater;

    public OrderCartDataAdapter(Context context, List<ResYuZhiFuBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_shop_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ResYuZhiFuBean bean = mDataList.get(position);
        viewHolder.tvStoreName.setText(bean.getAgentUserName());
        List<ResYuZhiFuBean.ItemsBean> itemsBeens = bean.getItems();
        // A new nested adapter is built on every bind, so a recycled card never shows another
        // store's items.
        YuZhiFuGoodsItemAdapter yuZhiFuGoodsItemAdapter = new YuZhiFuGoodsItemAdapter(mContext, itemsBeens);
        viewHolder.mlvGoods.setAdapter(yuZhiFuGoodsItemAdapter);
        // Postage is a numeric string: null or a value equal to 0, e.g. "0.00", shows the
        // free-shipping label. Any other value shows the raw string after the postage label, e.g.
        // "12" gives 运费：12, and a non-numeric string makes parseDouble throw.
        if (bean.getPostage() != null) {
            Double dd = Double.parseDouble(bean.getPostage());
            if (dd != 0) {
                viewHolder.tvYunfei.setText("运费：" + bean.getPostage());
            } else {
                viewHolder.tvYunfei.setText("包邮");
            }
        } else {
            viewHolder.tvYunfei.setText("包邮");
        }

        // The total is the sum of unit amount times count, formatted to two decimals: amounts 9.9
        // x 2 and 5 x 1 give 24.80.
        Double totalPay = 0.0;
        for (ResYuZhiFuBean.ItemsBean itemsBean : itemsBeens) {
            Double temp = Double.parseDouble(itemsBean.getAmount()) * itemsBean.getNum();
            totalPay = totalPay + temp;
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        String totalprice = df.format(totalPay);
        viewHolder.tvOrderPrice.setText(totalprice);
        // The count is the number of item lines, not the sum of their quantities; with the example
        // above it reads 共2件商品.
        viewHolder.tvOrderCount.setText("共" + itemsBeens.size() + "件商品");

    }


    /**
     * Holder whose annotated fields ButterKnife.inject fills in the constructor.
     */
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
