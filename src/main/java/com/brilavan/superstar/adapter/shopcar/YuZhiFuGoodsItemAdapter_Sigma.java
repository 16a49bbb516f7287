package com.brilavan.superstar.adapter.shopcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.shopcar.ResponseJiesuan;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

/**
 * 购物车结算（firmOrder）的确认订单里一个店铺的商品：图片、名称、规格、单价、数量
 */
public class YuZhiFuGoodsItemAdapter_Sigma extends BaseAdapter {

    private Context mContext;
    private List<ResponseJiesuan.ResultBean.OrdersBean.ItemsBean> datas;

    public YuZhiFuGoodsItemAdapter_Sigma(Context context, List<ResponseJiesuan.ResultBean.OrdersBean.ItemsBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yuzhifu_goods, parent, false);
            holder = new Holder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_guige);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ResponseJiesuan.ResultBean.OrdersBean.ItemsBean bean = datas.get(position);
        holder.tv_name.setText(bean.getGoods().getName());
        Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).placeholder(R.mipmap.defalt_goods)
                .error(R.mipmap.defalt_goods)
                .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8)))
                .into(holder.iv_logo);
        // 规格值之间空两格，如 ["红色", "XL"] -> "红色  XL"
        StringBuilder sb = new StringBuilder();
        for (String s : bean.getStock().getDisplay()) {
            sb.append(s).append("  ");
        }
        holder.tv_guige.setText(sb.toString().trim());
        holder.tv_price.setText("¥" + bean.getStock().getPrice());
        holder.tv_count.setText("x" + bean.getNum());
        return convertView;
    }

    static class Holder {
        ImageView iv_logo;
        TextView tv_name;
        TextView tv_guige;
        TextView tv_price;
        TextView tv_count;
    }
}
