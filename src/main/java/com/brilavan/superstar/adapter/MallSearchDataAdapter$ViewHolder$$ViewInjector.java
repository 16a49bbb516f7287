/*
 * Binds the views of one MallSearchDataAdapter row to the fields of its ViewHolder through
 * ButterKnife. inject finds and casts each view by id, and reset sets every field back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MallSearchDataAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MallSearchDataAdapter.ViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails when an id is missing, so item_mall_search must contain all four
        // ids below.
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
        target.ivGoodsImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
        target.tvSaleName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvOldPrice = (TextView) view;
    }

    public static void reset(MallSearchDataAdapter.ViewHolder target)
    {
        target.ivGoodsImg = null;
        target.tvSaleName = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
    }
}
