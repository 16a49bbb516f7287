/*
 * Wires a YirenGoodsListAdapter.ViewHolder to its row layout. inject looks up each of the six
 * child views by resource id inside source through the finder and casts it into the matching
 * holder field. reset sets those same six fields back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class YirenGoodsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YirenGoodsListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the row
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'ivAddCar'");
    target.ivAddCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sale_shixiao, "field 'ivShixiao'");
    target.ivShixiao = (ImageView) view;
  }

  public static void reset(YirenGoodsListAdapter.ViewHolder target) {
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.tvOldPrice = null;
    target.ivAddCar = null;
    target.ivShixiao = null;
  }
}
