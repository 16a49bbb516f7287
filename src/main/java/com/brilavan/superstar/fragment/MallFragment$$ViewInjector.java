/*
 * Binds the shop screen's views into the fields of a MallFragment and clears them again. inject
 * looks up each required view by id in the source through the finder, casts it to the field's type
 * and assigns it. The quoted field name is passed along so that a missing view can be reported by
 * name. reset sets the same six fields back to null, so code that runs after a reset must check
 * them before use.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class MallFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.MallFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rv_mall_list, "field 'rvMallList'");
    target.rvMallList = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_try, "field 'rvTry'");
    target.rvTry = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
  }

  public static void reset(com.brilavan.superstar.fragment.MallFragment target) {
    target.tvTitleName = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rvMallList = null;
    target.rvTry = null;
    target.llNoData = null;
  }
}
