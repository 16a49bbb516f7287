/*
 * Binds the sv_danmaku view to DanmakuFragment.mDanmakuView during ButterKnife.inject. reset nulls
 * that reference again.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DanmakuFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'");
        target.mDanmakuView = (DanmakuView) view;
    }

    public static void reset(DanmakuFragment target) {
        target.mDanmakuView = null;
    }
}
