/*
 * Binds the views of a StarAttentionAdapter row to its holder and clears them again. inject looks
 * up five ids in source through the finder and casts each to its field's widget type. reset sets
 * those same five fields back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class StarAttentionAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is required, so a layout without one of these ids fails here, naming the quoted
     * field, instead of leaving a null field. An id that exists but has another widget type fails
     * at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.adapter.StarAttentionAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_star_name, "field 'tvStarName'");
        target.tvStarName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
        target.tvFans = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_xingzhi, "field 'tvXingzhi'");
        target.tvXingzhi = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
        target.tvAttention = (TextView) view;
    }

    public static void reset(com.brilavan.superstar.adapter.StarAttentionAdapter.ViewHolder target) {
        target.ivAvatar = null;
        target.tvStarName = null;
        target.tvFans = null;
        target.tvXingzhi = null;
        target.tvAttention = null;
    }
}
