/*
 * Binds the image and two text views of a StarHomeDataAdapter row to its holder. reset nulls the
 * same three fields.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class StarHomeDataAdapter$ViewHolder$$ViewInjector {
    /**
     * Each id is required; a missing one fails at bind time with the quoted field name instead of
     * leaving the field null.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.adapter.StarHomeDataAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
        target.ivGoodsImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
        target.tvLive = (TextView) view;
    }

    public static void reset(com.brilavan.superstar.adapter.StarHomeDataAdapter.ViewHolder target) {
        target.ivGoodsImg = null;
        target.tvName = null;
        target.tvLive = null;
    }
}
