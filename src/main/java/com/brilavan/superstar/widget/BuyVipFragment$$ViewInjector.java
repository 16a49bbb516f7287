package com.brilavan.superstar.widget;

import android.widget.ListView;

import butterknife.ButterKnife;

public class BuyVipFragment$$ViewInjector
{
  /**
   * Binds lv_vip and the two click handlers. findRequiredView fails if the layout lacks any of
   * these views.
   */
  public static void inject(ButterKnife.Finder finder, final BuyVipFragment target, Object source)
  {
    target.lv_vip = ((ListView)finder.findRequiredView(source, 2131624132, "field 'lv_vip'"));
    finder.findRequiredView(source, 2131624027, "method 'onClick'").setOnClickListener(new BuyVipFragment$$ViewInjector$1(target));
    finder.findRequiredView(source, 2131624131, "method 'onClick'").setOnClickListener(new BuyVipFragment$$ViewInjector$2(target));
  }

  /**
   * Only the list reference is cleared. The click listeners stay on their views.
   */
  public static void reset(BuyVipFragment target)
  {
    target.lv_vip = null;
  }
}
