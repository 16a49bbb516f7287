package com.brilavan.superstar.adapter.order;

import android.content.Context;

import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;

import java.util.List;

/**
 * The goods of an order waiting for its reviews (Evaluate), in the rows of OrderGoodsItemAdapter.
 */
public class OrderGoodsItemCommentAdapter extends OrderGoodsItemAdapter {

    public OrderGoodsItemCommentAdapter(Context context, List<ResGoodsItemsBean> datas) {
        super(context, datas);
    }
}
