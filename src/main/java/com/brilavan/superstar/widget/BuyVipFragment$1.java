package com.brilavan.superstar.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilavan.superstar.PayActivity;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.item.OrderInfo;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.util.T;

/**
 * A logged-in user's tap on a VIP row builds an OrderInfo from that row and opens PayActivity with
 * it.
 */
class BuyVipFragment$1 implements AdapterView.OnItemClickListener {
    final BuyVipFragment fragment;

    BuyVipFragment$1(BuyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CurrentUserMeta.isLoggedIn()) {
            T.show(fragment.getContext(), "请先登录");
        } else {
            Intent intent = new Intent(fragment.getActivity(), PayActivity.class);
            intent.putExtra("paytype", 0);
            // The item is read through parent so the header row is counted. Position includes the
            // header, so the first VIP row is position 1.
            VipInfo vip = (VipInfo) parent.getItemAtPosition(position);
            if (vip == null) {
                return;
            }
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.amount_price = vip.price;
            orderInfo.buy_count = vip.buy_count;
            orderInfo.discount = Double.valueOf(vip.discount);
            orderInfo.order_type = 1;
            orderInfo.pay_type = 0;
            orderInfo.sale_id = vip.sale_id;
            orderInfo.user_id = CurrentUserInfo.currentUser.user_id;
            orderInfo.client_ip = null;
            intent.putExtra("paykey", orderInfo);
            // Request code 10; the fragment's onActivityResult only calls super.
            fragment.startActivityForResult(intent, 10);
        }
    }
}
