/*
 * Finds each of AnnounceFragment's title, back-button, loading, empty-state and pager views by id
 * and assigns it to the matching field. The back button also gets a listener that calls goBack
 * with the clicked button. reset nulls the same seven fields.
 */
package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class AnnounceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AnnounceFragment target, Object source) {
    target.mTitleBarLayout = (RelativeLayout) finder.findRequiredView(source, R.id.titleBarLayout, "field 'mTitleBarLayout'");
    target.mTitleBar = (TextView) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    View view;
    // One view fills both a field and a click binding, so the description names both for
    // ButterKnife's missing-id report.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'goBack'");
    target.mIbBack = (ImageButton) view;
    // The listener holds the target fragment, so it must not outlive that fragment's views.
    view.setOnClickListener(
      new BackClick(target));
    target.mEmptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mProgressBar = (ContentLoadingProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mEmptyText = (TextView) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
  }

  public static void reset(AnnounceFragment target) {
    target.mTitleBarLayout = null;
    target.mTitleBar = null;
    target.mIbBack = null;
    target.mEmptyLayout = null;
    target.mProgressBar = null;
    target.mEmptyText = null;
    target.mViewPager = null;
  }

  static final class BackClick implements View.OnClickListener {
    final AnnounceFragment fragment;

    BackClick(AnnounceFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      // The cast holds because this listener is only set on the ib_back view, which inject already
      // cast to ImageButton.
      fragment.goBack((ImageButton) view);
    }
  }
}
