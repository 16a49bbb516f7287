/*
 * Binds the six views of MyAttentionActivity_Sigma's layout onto its fields and nulls them in
 * reset. Besides the title bar and list, it binds an empty view and an add row, and it casts
 * iv_right to a TextView.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class MyAttentionActivity_Sigma$$ViewInjector {
  /**
   * A missing id throws with the quoted field name. Each cast needs the layout's view to be of
   * that type, so iv_right in this layout must be a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyAttentionActivity_Sigma target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_yiren_list, "field 'rvYirenList'");
    target.rvYirenList = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_add_yiren, "field 'll_add_yiren'");
    target.ll_add_yiren = (LinearLayout) view;
  }

  /**
   * Clears all six fields that inject set.
   */
  public static void reset(com.brilavan.superstar.activity.MyAttentionActivity_Sigma target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.rvYirenList = null;
    target.empty_view = null;
    target.ll_add_yiren = null;
  }
}
