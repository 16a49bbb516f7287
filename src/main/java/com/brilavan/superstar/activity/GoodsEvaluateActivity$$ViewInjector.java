/*
 * Binds the evaluation screen's views to the fields of a GoodsEvaluateActivity and clears them
 * again. inject looks up each view by its layout id and casts it to the field's declared type,
 * while reset sets the same thirteen fields back to null. The activity's field declarations and
 * the layout must therefore agree on both ids and view classes.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class GoodsEvaluateActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the source fails here, and
   * the quoted text names the affected field in that error. A view whose class differs from the
   * field type fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.GoodsEvaluateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (com.brilavan.superstar.widget.view.XLHRatingBar) view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_cloase_01, "field 'ivCloase01'");
    target.ivCloase01 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_cloase_02, "field 'ivCloase02'");
    target.ivCloase02 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_cloase_03, "field 'ivCloase03'");
    target.ivCloase03 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_goods_evaluate, "field 'activityGoodsEvaluate'");
    target.activityGoodsEvaluate = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (android.widget.EditText) view;
  }

  /**
   * Drops the references to every view that inject assigned, so the activity stops holding them.
   * These fields must not be used afterwards until inject runs again.
   */
  public static void reset(com.brilavan.superstar.activity.GoodsEvaluateActivity target) {
    target.tvSubmit = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.ivGoodsImg = null;
    target.rbStar = null;
    target.iv01 = null;
    target.ivCloase01 = null;
    target.iv02 = null;
    target.ivCloase02 = null;
    target.iv03 = null;
    target.ivCloase03 = null;
    target.activityGoodsEvaluate = null;
    target.etComment = null;
  }
}
