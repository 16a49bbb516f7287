/*
 * Renders each SelectSubKeyValue as one tag view for a FlowLayout, showing its name. The tag's
 * text color and border depend on whether the entry is checked.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * 商品 规格 尺寸 布料 颜色
 */
public class GoodsSelectAdapter extends TagAdapter<SelectSubKeyValue> {

    private LayoutInflater inflater;

    public GoodsSelectAdapter(List<SelectSubKeyValue> datas,Context mContext) {
        super(mContext,datas);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectSubKeyValue selectSubKeyValue) {

        // A new TextView is inflated on every call, so the checked state is read fresh each time
        // the FlowLayout asks for a view. The layout's root must be a TextView for the cast to
        // succeed.
        TextView tv = (TextView) inflater.inflate(R.layout.part_product_selecte_item_reaiobutton,parent,false);
        tv.setText(selectSubKeyValue.getName());

        // Checked entries get the select border and a highlight text color. All other entries get
        // the normal border and a neutral color.
        if (selectSubKeyValue.isChecked()){
            tv.setTextColor(Color.parseColor("#ea68a2"));
            tv.setBackgroundResource(R.drawable.circle_border_center_trans_select);
        }else{
            tv.setTextColor(Color.parseColor("#646464"));
            tv.setBackgroundResource(R.drawable.circle_border_center_trans_normal);
        }

        return tv;
    }
}
