/*
 * Lists shopping-cart groups, one row per store, each with a select-all checkbox image and a
 * nested list of its cart goods. Checked state lives on each ResCarItemBean, and binding draws the
 * checkbox from it. Tapping the checkbox flips that state and pushes it to the goods through
 * CarGoodsItemAdapter.setAllChecked, while any goods-level change clears it and asks the hosting
 * ShoppingCarActivity to recompute the total. Both paths report the group's new state to the
 * OnCheckChangeListener passed to the constructor.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.ShoppingCarActivity;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.shopcar.ResCarItemBean;
import com.brilavan.superstar.entity.shopcar.ResCartGoodsItemsBean;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

public class ShopCarAdapter extends ListBaseAdapter<ResCarItemBean> {
    private OnCheckChangeListener checkChangeListener;
    private Context mContext;

    public ShopCarAdapter(Context context, List<ResCarItemBean> data, OnCheckChangeListener checkChangeListener) {
        mContext = context;
        this.checkChangeListener = checkChangeListener;
        this.setDataList(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both are final so that the click and check callbacks created below can capture them;
        // those callbacks change this bean's checked flag directly.
        final ResCarItemBean bean = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The image is redrawn from the bean on every bind because a recycled holder still shows
        // the previous row's checkbox.
        if (bean.isChecked()) {
            viewHolder.ivSelectItemAll.setImageResource(R.mipmap.shop_car_checked);
        } else {
            viewHolder.ivSelectItemAll.setImageResource(R.mipmap.shop_car_no_checked);
        }

        viewHolder.tvStoreName.setText(bean.getAgentUserName());
        // Tapping the store name opens the home page of the bean's agent user.
        viewHolder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到易人主页
                YiRenHomeActivity.actionStartNew(mContext, bean.getAgentUser());
            }
        });
        //每一个包含商品
        List<ResCartGoodsItemsBean> goodsBeen = bean.getCartItems();
        // The callback ignores isChecked. Any goods change, even one that ticks an item, unchecks
        // the whole group. It then casts mContext to ShoppingCarActivity, so this adapter must be
        // created with that activity as its context.
        final CarGoodsItemAdapter goodsItemAdapter = new CarGoodsItemAdapter(mContext, goodsBeen, new CarGoodsItemAdapter.OnCheckStatusChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {
                bean.setChecked(false);
                viewHolder.ivSelectItemAll.setImageResource(R.mipmap.shop_car_no_checked);
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChange(bean.isChecked());
                }
                ((ShoppingCarActivity) mContext).checkTotleMoney();
            }
        });
        viewHolder.mlvGoods.setAdapter(goodsItemAdapter);


        // Unlike the goods callback, this path does not call checkTotleMoney; it only updates the
        // goods adapter and notifies checkChangeListener.
        viewHolder.ivSelectItemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //item总的累选
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    viewHolder.ivSelectItemAll.setImageResource(R.mipmap.shop_car_no_checked);
                    goodsItemAdapter.setAllChecked(false);
                } else {
                    bean.setChecked(true);
                    viewHolder.ivSelectItemAll.setImageResource(R.mipmap.shop_car_checked);
                    goodsItemAdapter.setAllChecked(true);
                }
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChange(bean.isChecked());
                }
            }
        });


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_select_item_all)
        ImageView ivSelectItemAll;
        @InjectView(R.id.iv_shop)
        ImageView ivShop;
        @InjectView(R.id.tv_store_name)
        TextView tvStoreName;
        @InjectView(R.id.mlv_goods)
        MyListView mlvGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives a group's checked state after either the group checkbox or one of its goods items
     * changes it.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }


    /**
     * Sets only each group's flag. The goods adapters are untouched, and the checkbox images
     * change only when rows are rebound.
     */
    public void CheckAll(boolean isChecked) {
        for (ResCarItemBean itemBean : mDataList) {
            itemBean.setChecked(isChecked);

        }

    }
}
