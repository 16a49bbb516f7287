/*
 * Binds each view that the goods detail screen uses to its field, and later releases those
 * bindings. inject looks up every id in the source through the finder and casts the result to the
 * field's declared type. reset sets the same fields back to null. inject must run after the layout
 * holding these ids exists. reset belongs after the views' last use, and both methods cover the
 * same set of fields, so a field added to one needs a matching line in the other.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

/**
 * The class holds no state of its own, so each call works only on the target and source it is
 * given.
 */
public class GoodsDetailActivity$$ViewInjector {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws when the id is absent from
     * source, so one missing id stops binding of all later fields. Fields are assigned in call
     * order, so a failure partway leaves the earlier fields set and the later ones null. The
     * source is the object searched for views, and target is the object whose fields receive them.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.GoodsDetailActivity target, Object source) {
        View view;
        // The quoted text only labels the field in ButterKnife's error message; it has no effect
        // on which view is found.
        view = finder.findRequiredView(source, R.id.iv_top_img, "field 'ivTopImg'");
        // Each cast is checked at run time, so a layout element of another class with this id
        // throws ClassCastException here rather than at first use.
        target.ivTopImg = (com.brilavan.superstar.widget.rollviewpager.RollPagerView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comm_price, "field 'tvCommPrice'");
        target.tvCommPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comm_old_price, "field 'tvCommOldPrice'");
        target.tvCommOldPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
        target.tvYunfei = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_yun, "field 'tvYun'");
        target.tvYun = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
        target.tvKucun = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_ku, "field 'tvKu'");
        target.tvKu = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.iv_mall_logo, "field 'ivMallLogo'");
        target.ivMallLogo = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_mall_name, "field 'tvMallName'");
        target.tvMallName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop'");
        target.tvGoShop = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
        target.tvGuige = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
        target.llSelect = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rb_goods, "field 'rbGoods'");
        target.rbGoods = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
        target.rbComment = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_goods_2, "field 'rb_goods_2'");
        target.rb_goods_2 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_comment_2, "field 'rb_comment_2'");
        target.rb_comment_2 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rg_detail, "field 'rgDetail'");
        target.rgDetail = (android.widget.RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rg_detail_2, "field 'rg_detail_2'");
        target.rg_detail_2 = (android.widget.RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rcl_comment, "field 'rclComment'");
        // Third-party widgets are cast the same way, so the layout must declare this exact class
        // or a subclass of it.
        target.rclComment = (com.github.jdsjlzx.recyclerview.LRecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_largeimage, "field 'iv_largeimage'");
        target.iv_largeimage = (com.shizhefei.view.largeimage.LargeImageView) view;
        view = finder.findRequiredView(source, R.id.fl_detail, "field 'flDetail'");
        target.flDetail = (android.widget.FrameLayout) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_shop_cart, "field 'tv_shop_cart'");
        target.tv_shop_cart = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_shop_coll, "field 'tv_shop_coll'");
        // Despite the tv_ prefix, this field is an ImageView, so the element with this id must be
        // an image view.
        target.tv_shop_coll = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_coll, "field 'll_coll'");
        target.ll_coll = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_in_car, "field 'tvInCar'");
        target.tvInCar = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goto_car, "field 'tvGotoCar'");
        target.tvGotoCar = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
        target.tvNoDate = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.fl_comment, "field 'flComment'");
        target.flComment = (android.widget.FrameLayout) view;
        view = finder.findRequiredView(source, R.id.fl_image, "field 'fl_image'");
        target.fl_image = (android.widget.FrameLayout) view;
        view = finder.findRequiredView(source, R.id.ringProgressBar, "field 'ringProgressBar'");
        target.ringProgressBar = (io.netopen.hotbitmapgg.library.view.RingProgressBar) view;
        view = finder.findRequiredView(source, R.id.innerScrollView, "field 'innerScrollView'");
        // The two scroll containers are app-specific classes, and the activity installs its scroll
        // and overscroll listeners on them, so a plain ScrollView in the layout would fail this
        // cast.
        target.innerScrollView = (com.brilavan.superstar.sigma.goodsdetail.MyInnerScrollView) view;
        view = finder.findRequiredView(source, R.id.outScrollView, "field 'outScrollView'");
        target.outScrollView = (com.brilavan.superstar.sigma.goodsdetail.MyOutScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_part1, "field 'll_part1'");
        target.ll_part1 = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_xiangqing2, "field 'll_xiangqing2'");
        target.ll_xiangqing2 = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_xiangqing, "field 'll_xiangqing'");
        target.ll_xiangqing = (android.widget.LinearLayout) view;
    }

    /**
     * Clearing the fields drops the target's references to the views. Any later use of these
     * fields on the target sees null, so this call belongs after the last access to them.
     */
    public static void reset(com.brilavan.superstar.activity.GoodsDetailActivity target) {
        target.ivTopImg = null;
        target.tvGoodsName = null;
        target.tvCommPrice = null;
        target.tvCommOldPrice = null;
        target.tvYunfei = null;
        target.tvYun = null;
        target.tvKucun = null;
        target.tvKu = null;
        target.ivMallLogo = null;
        target.tvMallName = null;
        target.tvGoShop = null;
        target.tvGuige = null;
        target.llSelect = null;
        target.rbGoods = null;
        target.rbComment = null;
        target.rb_goods_2 = null;
        target.rb_comment_2 = null;
        target.rgDetail = null;
        target.rg_detail_2 = null;
        target.rclComment = null;
        target.iv_largeimage = null;
        target.flDetail = null;
        target.ivBack = null;
        target.ivShare = null;
        target.tv_shop_cart = null;
        target.tv_shop_coll = null;
        target.ll_coll = null;
        target.tvInCar = null;
        target.tvGotoCar = null;
        target.tvNoDate = null;
        target.emptyView = null;
        target.flComment = null;
        target.fl_image = null;
        target.ringProgressBar = null;
        target.innerScrollView = null;
        target.outScrollView = null;
        target.ll_part1 = null;
        target.ll_xiangqing2 = null;
        target.ll_xiangqing = null;
    }
}
