/*
 * Fills and clears the four view fields of the shop-car row holder. inject finds each required
 * child by id in the source and casts it into its field, failing if any id is missing, and reset
 * sets the same four fields back to null.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class ShopCarAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCarAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select_item_all, "field 'ivSelectItemAll'");
    target.ivSelectItemAll = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
    target.mlvGoods = (MyListView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so both lists must stay in step when a view is
   * added.
   */
  public static void reset(ShopCarAdapter.ViewHolder target) {
    target.ivSelectItemAll = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.mlvGoods = null;
  }
}
