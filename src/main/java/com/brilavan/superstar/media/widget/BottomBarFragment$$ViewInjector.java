/*
 * Binds the views of an inflated BottomBarFragment layout to that fragment's fields by resource
 * id, and attaches click listeners to the two danmaku buttons. ButterKnife.inject in
 * BottomBarFragment.onCreateView runs this before initView touches any field. reset nulls the same
 * eleven fields.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class BottomBarFragment$$ViewInjector {
    /**
     * source is the inflated root view. Each lookup goes through findRequiredView, which fails
     * with the quoted field description if the id is absent. The cast then requires the layout
     * widget to match the field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final BottomBarFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ly_controller, "field 'mLayoutController'");
        target.mLayoutController = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ly_danmaku_edit, "field 'mLayoutDanmaku'");
        target.mLayoutDanmaku = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.ib_pause, "field 'mBtnPause'");
        target.mBtnPause = (ImageButton) view;

        view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mProgress'");
        target.mProgress = (ProgressBar) view;

        view = finder.findRequiredView(source, R.id.time_current, "field 'mCurTime'");
        target.mCurTime = (TextView) view;

        view = finder.findRequiredView(source, R.id.time_duration, "field 'mEndTime'");
        target.mEndTime = (TextView) view;

        view = finder.findRequiredView(source, R.id.cb_danmaku, "field 'mCbDanmaku'");
        target.mCbDanmaku = (CheckBox) view;

        // The edit button and the send button below share one handler. Tapping either posts the
        // same ShowDanmakuEditEvent(true) through BottomBarFragment.onDanmakuClicked.
        view = finder.findRequiredView(source, R.id.ib_danmaku_edit, "field 'mIbDanmakuEdit' and method 'onDanmakuClicked'");
        target.mIbDanmakuEdit = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onDanmakuClicked();
                    }
                });

        view = finder.findRequiredView(source, R.id.btn_danmaku_send, "field 'mBtnDanmakuSend' and method 'onDanmakuClicked'");
        target.mBtnDanmakuSend = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onDanmakuClicked();
                    }
                });

        view = finder.findRequiredView(source, R.id.cb_vote, "field 'mCbVote'");
        target.mCbVote = (CheckBox) view;

        view = finder.findRequiredView(source, R.id.cb_gift, "field 'mCbGift'");
        target.mCbGift = (CheckBox) view;
    }

    /**
     * Clears only the field references. The click listeners that inject attached stay on the views
     * themselves.
     */
    public static void reset(BottomBarFragment target) {
        target.mLayoutController = null;
        target.mLayoutDanmaku = null;
        target.mBtnPause = null;
        target.mProgress = null;
        target.mCurTime = null;
        target.mEndTime = null;
        target.mCbDanmaku = null;
        target.mIbDanmakuEdit = null;
        target.mBtnDanmakuSend = null;
        target.mCbVote = null;
        target.mCbGift = null;
    }
}
