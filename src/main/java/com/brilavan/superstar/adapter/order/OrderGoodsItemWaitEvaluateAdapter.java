/*
 * Shows the goods lines of an order awaiting evaluation as ListView rows with a logo, name, spec
 * text and an evaluate button. getView reuses rows through a Holder tag and styles the button from
 * the item's commentable flag. When the item can be evaluated, a click opens GoodsEvaluateActivity
 * with the order, goods and item ids, the first one or two spec values, the shop's agentUser and
 * the logo url. OrderWaitEvaluateAdapter creates one of these per order card and supplies
 * agentUser.
 */
package com.brilavan.superstar.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.GoodsEvaluateActivity;
import com.brilavan.superstar.entity.orderinfo.ResponseOrderListWaitEvaluate;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class OrderGoodsItemWaitEvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResponseOrderListWaitEvaluate.ItemsBean> datas;
    /**
     * Passed unchanged to GoodsEvaluateActivity on every evaluate click; one value covers all
     * items in this list.
     */
    private String agentUser;


    public OrderGoodsItemWaitEvaluateAdapter(Context context, List<ResponseOrderListWaitEvaluate.ItemsBean> datas, String agentUser) {

        mContext = context;
        this.datas = datas;
        this.agentUser = agentUser;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

            holder = new Holder();

            // Inflating with a null parent means the root layout params of
            // item_order_goods_comment are not resolved against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_comment, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_guige);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

            convertView.setTag(holder);

        } else {

            // Recycled rows carry the Holder set when they were first inflated.
            holder = (Holder) convertView.getTag();

        }

        final ResponseOrderListWaitEvaluate.ItemsBean bean = datas.get(position);

        // Unlike OrderGoodsItemAdapter, goods and stock are read without null checks here, so
        // every item is expected to carry both.
        if (bean.getGoods().getLogo() != null) {
            Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).placeholder(R.mipmap.defalt_goods)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
        } else {
            Glide.with(mContext).load(R.mipmap.defalt_goods)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
        }
        holder.tv_name.setText(bean.getGoods().getName());

        // Spec text adds each display string followed by two spaces, e.g. [Red, XL] gives "Red  XL
        // ".
        List<String> strs = bean.getStock().getDisplay();
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            sb.append(s + "  ");
        }

        holder.tv_guige.setText(sb.toString());

        // Only the exact string "1" enables evaluation. Null or any other value falls through to
        // the grey, already-evaluated style.
        if ("1".equals(bean.getCommentable())) {//可评价
            holder.tv_comment.setText("评价");
            holder.tv_comment.setBackgroundResource(R.drawable.circle_border_button_hight);
            holder.tv_comment.setTextColor(Color.parseColor("#ea68a2"));
            // bean is final, so the listener reads the item bound at this bind. Rebinding a
            // recycled row replaces the listener with one for the new item.
            holder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click needs a non-empty display list; without a goods logo the logo url
                    // goes as null. When spect2 is
                    // null the second spec goes as "". Otherwise display must hold at least two
                    // values.
                    String logoUrl = bean.getGoods().getLogo() == null ? null : bean.getGoods().getLogo().getUrl();
                    if(bean.getStock().getSpect2()==null){
                        GoodsEvaluateActivity.actionStart(mContext, bean.getOrderId(), bean.getGoodsId(), bean.getId(), bean.getStock().getDisplay().get(0), "", agentUser, logoUrl);
                    }else{
                        GoodsEvaluateActivity.actionStart(mContext, bean.getOrderId(), bean.getGoodsId(), bean.getId(), bean.getStock().getDisplay().get(0),bean.getStock().getDisplay().get(1), agentUser, logoUrl);
                    }
                }
            });
        } else {
            holder.tv_comment.setText("已评价");
            holder.tv_comment.setBackgroundResource(R.drawable.circle_border_button_normal);
            holder.tv_comment.setTextColor(Color.parseColor("#909090"));
            // Removing the listener matters because a recycled row may still hold the evaluate
            // listener of a commentable item.
            holder.tv_comment.setOnClickListener(null);
        }
        return convertView;
    }


    /**
     * Cached row views, created once per inflated row.
     */
    static class Holder {
        ImageView iv_logo;
        TextView tv_name;
        TextView tv_guige;
        TextView tv_comment;
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too, then
     * redraws the ListView.
     */
    public void setData(List<ResponseOrderListWaitEvaluate.ItemsBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

}
