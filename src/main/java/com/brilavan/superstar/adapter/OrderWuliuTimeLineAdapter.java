/*
 * Adapter for an order's shipping timeline. It shows each entry's text and time, and styles only
 * the first row as the latest state: no connecting line above it, a pink dot and dark text.
 * setData swaps the list and refreshes the view.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.OrderWuliuTimeLine;

import java.util.List;

/**
 * 物流时间线：最新的一条在最上面，圆点和文字高亮，其余为灰色
 */
public class OrderWuliuTimeLineAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderWuliuTimeLine> datas;

    public OrderWuliuTimeLineAdapter(Context context, List<OrderWuliuTimeLine> datas) {
        mContext = context;
        this.datas = datas;
    }

    /**
     * 换成新的物流数据并刷新
     */
    public void setData(List<OrderWuliuTimeLine> datas) {
        // The list is replaced, not copied, so later changes to the passed list show up on the
        // next redraw.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before the tracking data
        // arrives.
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
            // Views are inflated once and their children cached in the Holder tag, so scrolling
            // reuses them without further lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wuliu_time_line, parent, false);
            holder = new Holder();
            holder.v_line_top = convertView.findViewById(R.id.v_line_top);
            holder.tv_dot = (TextView) convertView.findViewById(R.id.tv_dot);
            holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        OrderWuliuTimeLine item = datas.get(position);
        holder.tv_context.setText(item.getContext());
        holder.tv_time.setText(item.getTime());

        // 第一条是最新状态：上面没有线，圆点和文字高亮
        boolean latest = position == 0;
        // Both the latest and the older style are set on every bind because views are recycled.
        // For example, with three entries, a view first used for row 0 and reused for row 2 must
        // get its line and grey colours back. INVISIBLE keeps the line's space, so the dots stay
        // aligned.
        holder.v_line_top.setVisibility(latest ? View.INVISIBLE : View.VISIBLE);
        // Only the dot and the text change colour. The time keeps its layout colour in every row.
        int color = Color.parseColor(latest ? "#EA68A2" : "#CCCCCC");
        holder.tv_dot.setTextColor(color);
        holder.tv_context.setTextColor(Color.parseColor(latest ? "#333333" : "#999999"));
        return convertView;
    }

    static class Holder {
        View v_line_top;
        TextView tv_dot;
        TextView tv_context;
        TextView tv_time;
    }
}
