/*
 * Fills one row of a VIP purchase list for each VipInfo, showing how many months it buys and its
 * price. A recycled row view is reused when the list passes one in; otherwise the row layout is
 * inflated.
 */
package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.util.ViewHolderUtils;

import java.util.List;

public class BuyVipAdapter extends MAdapter {


    public BuyVipAdapter(List<Object> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view already holds the row layout, so the layout is inflated only for a fresh
        // row.
        if (convertView == null){

            convertView = LinearLayout.inflate(context, R.layout.buy_vip_item,null);

        }
        TextView text = ViewHolderUtils.getViewById(convertView, R.id.tv_buyOneVip_text);
        TextView money = ViewHolderUtils.getViewById(convertView, R.id.tv_buyOneVip_yuan);
        // Whatever getItem returns is cast here, so the list must hold VipInfo objects; any other
        // type throws ClassCastException.
        VipInfo data = (VipInfo) getItem(position);
        // A buy_count of 3 shows as "3个月".
        text.setText(data.buy_count + "个月");
        money.setText(data.price);
        return convertView;
    }
}
