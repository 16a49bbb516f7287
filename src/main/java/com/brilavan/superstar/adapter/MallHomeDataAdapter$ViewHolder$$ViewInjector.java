/*
 * Binds the views of one MallHomeDataAdapter row to the fields of its ViewHolder through
 * ButterKnife. inject finds each id in the source view and casts it to the field's type, and reset
 * clears those fields again. The quoted field names only serve to describe a missing view in
 * ButterKnife's error message.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MallHomeDataAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MallHomeDataAdapter.ViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails when an id is absent, so item_mall must contain every id below. A
        // view of another type fails at the cast.
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
        target.ivGoodsImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comm_price, "field 'tvCommPrice'");
        target.tvCommPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comm_old_price, "field 'tvCommOldPrice'");
        target.tvCommOldPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_save, "field 'iv_save'");
        target.iv_save = (ImageView) view;
    }

    public static void reset(MallHomeDataAdapter.ViewHolder target)
    {
        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvCommPrice = null;
        target.tvCommOldPrice = null;
        target.iv_save = null;
    }
}
