/*
 * Binds VideoActivity's three loading-indicator views by resource id and clears them again: inject
 * looks each one up in the source and casts it into the matching field, and reset nulls the same
 * fields.
 */
package com.brilavan.superstar.media;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoActivity$$ViewInjector {
    /**
     * The quoted field name only describes the view in the error that findRequiredView raises when
     * the id is absent from the source, so each lookup fails loudly instead of leaving a null
     * field.
     */
    public static void inject(ButterKnife.Finder finder, VideoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ly_loading, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        target.mProgressBar = (ContentLoadingProgressBar) view;
        view = finder.findRequiredView(source, R.id.text_loading, "field 'mTextLoading'");
        target.mTextLoading = (TextView) view;
    }

    public static void reset(VideoActivity target) {
        target.mLoadingLayout = null;
        target.mProgressBar = null;
        target.mTextLoading = null;
    }
}
