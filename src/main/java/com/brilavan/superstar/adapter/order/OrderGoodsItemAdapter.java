/*
 * Shows the goods lines of one order as ListView rows. Each row has a logo, name, spec text,
 * current and struck-through old price, quantity and an off-shelf marker. getView inflates
 * item_order_goods only for new rows, caches the row's views in a Holder kept as the view tag, and
 * then fills them from one ResGoodsItemsBean. Prices come from the item's stock when it has one,
 * otherwise from the goods. The list is held by reference, and setData refills that same list
 * before asking the ListView to redraw.
 */
package com.brilavan.superstar.adapter.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class OrderGoodsItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list, held by reference and not copied. getCount treats null as empty, but getItem,
     * getView and setData read it directly.
     */
    private List<ResGoodsItemsBean> datas;


    public OrderGoodsItemAdapter(Context context, List<ResGoodsItemsBean> datas) {

        mContext = context;
        this.datas = datas;
    }

    public OrderGoodsItemAdapter(Context context, List<ResGoodsItemsBean> datas, int OrderStatus) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        // A recycled row already carries its Holder as its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {

            holder = new Holder();

            // Inflating with a null parent means the root layout params of item_order_goods are
            // not resolved against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_guige);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.iv_shixiao = (ImageView) convertView.findViewById(R.id.iv_shixiao);

            // The else branch below depends on every row built here carrying a Holder tag.
            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();

        }

        final ResGoodsItemsBean bean = datas.get(position);
        //goods可能为空
        if (bean.getGoods() != null) {
            // With a logo, the remote url loads with the default goods image as placeholder.
            // Without one, the default image itself loads. Both are clipped to rounded corners of
            // 8 dp converted to pixels.
            if (bean.getGoods().getLogo() != null) {
                Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).placeholder(R.mipmap.defalt_goods)
                        .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
            } else {
                Glide.with(mContext).load(R.mipmap.defalt_goods)
                        .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
            }
            holder.tv_name.setText(bean.getGoods().getName());
            // Only the status OffShelf shows the marker; any other status hides it, which also
            // clears a marker left visible by a recycled row. equals is called on the status, so
            // goods reaching here are expected to have one.
            if (bean.getGoods().getStatus().equals("OffShelf")) {
                holder.iv_shixiao.setVisibility(View.VISIBLE);
            } else {
                holder.iv_shixiao.setVisibility(View.GONE);
            }
        } else {
            // With no goods, the logo, name and marker are all reset explicitly so a recycled row
            // does not keep the previous item's content.
            Glide.with(mContext).load(R.mipmap.defalt_goods)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
            holder.tv_name.setText("");
            holder.iv_shixiao.setVisibility(View.GONE);
        }


        // Spec text adds each display string followed by two spaces, e.g. display [Red, XL] gives
        // "Red  XL  " with a trailing gap.
        StringBuilder sb = new StringBuilder();
        ResGoodsItemsBean.StockBean stock = bean.getStock();
        // Stock prices take priority. Without stock, the goods prices show with blank spec text,
        // and with neither, all three fields are cleared.
        if (stock != null) {
            List<String> strs = stock.getDisplay();
            for (String s : strs) {
                sb.append(s + "  ");
            }
            holder.tv_price.setText("¥" + stock.getPrice());
            holder.tv_old_price.setText("¥" + stock.getOldPrice());
            holder.tv_guige.setText(sb.toString());
        } else {
            ResGoodsItemsBean.GoodsBean goods = bean.getGoods();
            if (goods != null) {
                holder.tv_price.setText("¥" + goods.getPrice());
                holder.tv_old_price.setText("¥" + goods.getOldPrice());
                holder.tv_guige.setText("");
            } else {
                holder.tv_price.setText("");
                holder.tv_old_price.setText("");
                holder.tv_guige.setText("");
            }
        }


        // The strike-through flag is ORed into the existing paint flags on every bind, keeping the
        // other flags. Setting it again on a recycled row changes nothing.
        holder.tv_old_price.getPaint().setFlags(holder.tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Quantity shows as x followed by the number, e.g. 3 becomes x3.
        holder.tv_count.setText("x" + bean.getNum());

        return convertView;
    }

    /**
     * Clears and refills the list given to the constructor in place, so the caller's list changes
     * as well, then notifies the ListView to redraw.
     */
    public void setData(List<ResGoodsItemsBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Cached row views, created once per inflated row and reused on every later bind of that row.
     */
    static class Holder {
        ImageView iv_logo;
        ImageView iv_shixiao;// 失效图片
        TextView tv_name;
        TextView tv_guige;
        TextView tv_price;
        TextView tv_old_price;
        TextView tv_count;
    }


}
