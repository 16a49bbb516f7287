/*
 * Fills the seven view fields of a VideoGoodsAdapterFull.ViewHolder from a row view and clears
 * them again.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoGoodsAdapterFull$ViewHolder$$ViewInjector {
    /**
     * Each view is required through the ButterKnife finder and cast to its field type. The id
     * iv_sale_shixiao goes to the field ivShixiao, the one place where id and field name differ.
     */
    public static void inject(ButterKnife.Finder finder, final VideoGoodsAdapterFull.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
        target.ivSaleImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
        target.tvSaleName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
        target.tvSalePrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvOldPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_qianggou, "field 'tvQianggou'");
        target.tvQianggou = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_add_car, "field 'ivAddCar'");
        target.ivAddCar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sale_shixiao, "field 'ivShixiao'");
        target.ivShixiao = (ImageView) view;
    }

    /**
     * Sets all seven fields back to null so the holder no longer keeps the row's views.
     */
    public static void reset(VideoGoodsAdapterFull.ViewHolder target) {
        target.ivSaleImage = null;
        target.tvSaleName = null;
        target.tvSalePrice = null;
        target.tvOldPrice = null;
        target.tvQianggou = null;
        target.ivAddCar = null;
        target.ivShixiao = null;
    }
}
