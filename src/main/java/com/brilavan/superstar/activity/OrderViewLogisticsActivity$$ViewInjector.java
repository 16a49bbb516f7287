/*
 * Binds the logistics screen's layout views to the activity's package-private fields and clears
 * them again. inject looks up each view by its resource id in the given source, casts it to the
 * field's declared widget type and stores it on the target. reset nulls the same ten fields, so it
 * should run only after inject, once the views are no longer used.
 */
package com.brilavan.superstar.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class OrderViewLogisticsActivity$$ViewInjector {
    /**
     * finder abstracts where the lookup happens and source is the object it searches. Each
     * required lookup passes a label naming the field, used in the error when that id is absent
     * from the layout.
     */
    public static void inject(ButterKnife.Finder finder, OrderViewLogisticsActivity target, Object source) {
        View tvTitleName = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = (TextView) tvTitleName;
        View ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) ivBack;
        View tvKuaidiCompany = finder.findRequiredView(source, R.id.tv_kuaidi_company, "field 'tvKuaidiCompany'");
        target.tvKuaidiCompany = (TextView) tvKuaidiCompany;
        View tvKuaidiNo = finder.findRequiredView(source, R.id.tv_kuaidi_no, "field 'tvKuaidiNo'");
        target.tvKuaidiNo = (TextView) tvKuaidiNo;
        View tvKuaidiPhone = finder.findRequiredView(source, R.id.tv_kuaidi_phone, "field 'tvKuaidiPhone'");
        target.tvKuaidiPhone = (TextView) tvKuaidiPhone;
        View lvWuLiu = finder.findRequiredView(source, R.id.lv_wu_liu, "field 'lvWuLiu'");
        target.lvWuLiu = (ListView) lvWuLiu;
        // The root layout is bound like any other view, so activityViewLogistics refers to the
        // top-level container of activity_view_logistics.
        View activityViewLogistics = finder.findRequiredView(source, R.id.activity_view_logistics, "field 'activityViewLogistics'");
        target.activityViewLogistics = (LinearLayout) activityViewLogistics;
        View tvNoDate = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
        target.tvNoDate = (TextView) tvNoDate;
        View emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RelativeLayout) emptyView;
        // The cast must match the layout: if wfl_refresh were not a SwipeRefreshLayout, this line
        // would throw ClassCastException at injection time.
        View wflRefresh = finder.findRequiredView(source, R.id.wfl_refresh, "field 'wflRefresh'");
        target.wflRefresh = (SwipeRefreshLayout) wflRefresh;
    }

    /**
     * Nulls every field inject assigned, so the activity stops holding references to its views.
     * Any later use of these fields would then throw NullPointerException.
     */
    public static void reset(OrderViewLogisticsActivity target) {
        target.tvTitleName = null;
        target.ivBack = null;
        target.tvKuaidiCompany = null;
        target.tvKuaidiNo = null;
        target.tvKuaidiPhone = null;
        target.lvWuLiu = null;
        target.activityViewLogistics = null;
        target.tvNoDate = null;
        target.emptyView = null;
        target.wflRefresh = null;
    }
}
