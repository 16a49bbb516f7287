/*
 * Finds the version label in AboutMeFragment's layout and assigns it to the fragment. The back
 * button's clicks go to back(). reset clears the label reference when the views are released.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class AboutMeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutMeFragment target, Object source) {
    // The quoted description is what ButterKnife reports if this id is absent from the layout.
    target.tv_version_name = (TextView) finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
    finder.findRequiredView(source, R.id.ib_back, "method 'back'").setOnClickListener(
        new BackClick(target));
  }

  public static void reset(AboutMeFragment target) {
    target.tv_version_name = null;
  }

  /**
   * Holds the fragment passed to inject and forwards each click to back().
   */
  static final class BackClick implements View.OnClickListener {
    final AboutMeFragment fragment;

    BackClick(AboutMeFragment fragment) {
      this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
      fragment.back();
    }
  }
}
