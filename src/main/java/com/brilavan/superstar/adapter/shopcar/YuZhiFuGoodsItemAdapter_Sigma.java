/*
 * The same goods rows as YuZhiFuGoodsItemAdapter, built from the cart checkout reply's item list.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.content.Context;

import com.brilavan.superstar.entity.shopcar.ResponseJiesuan;

import java.util.List;

/**
 * 购物车结算（firmOrder）的确认订单里一个店铺的商品：图片、名称、规格、单价、数量
 */
public class YuZhiFuGoodsItemAdapter_Sigma extends YuZhiFuGoodsItemAdapter {

    public YuZhiFuGoodsItemAdapter_Sigma(Context context, List<ResponseJiesuan.ResultBean.OrdersBean.ItemsBean> datas) {
        super(context, datas);
    }
}
