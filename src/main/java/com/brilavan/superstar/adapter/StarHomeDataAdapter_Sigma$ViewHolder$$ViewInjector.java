/*
 * Binds a StarHomeDataAdapter_Sigma row's avatar, name, fan count and follow icon to its holder.
 * reset clears all four fields.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class StarHomeDataAdapter_Sigma$ViewHolder$$ViewInjector {
    /**
     * Each required lookup fails here, naming the quoted field, if the row layout lacks that id,
     * so the holder never holds a null view after inject.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.adapter.StarHomeDataAdapter_Sigma.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_yiren_name, "field 'tv_yiren_name'");
        target.tv_yiren_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_num_fans, "field 'tv_num_fans'");
        target.tv_num_fans = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_guanzhu, "field 'iv_guanzhu'");
        target.iv_guanzhu = (ImageView) view;
    }

    /**
     * Nulling the fields drops the holder's view references once the row is no longer bound.
     */
    public static void reset(com.brilavan.superstar.adapter.StarHomeDataAdapter_Sigma.ViewHolder target) {
        target.iv_head = null;
        target.tv_yiren_name = null;
        target.tv_num_fans = null;
        target.iv_guanzhu = null;
    }
}
