/*
 * Connects a FeedBackFragment to its views: inject fetches the three form fields and wires the
 * back and commit views to the fragment's back and commit methods, and reset clears the three
 * field references.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class FeedBackFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FeedBackFragment target, Object source)
  {
    // Each lookup is required, so a missing view stops inject with an exception naming the field
    // or method it was bound for.
    target.et_contact = ((EditText)finder.findRequiredView(source, 2131624134, "field 'et_contact'"));
    target.et_qq = ((EditText)finder.findRequiredView(source, 2131624135, "field 'et_qq'"));
    target.et_email = ((EditText)finder.findRequiredView(source, 2131624136, "field 'et_email'"));
    finder.findRequiredView(source, 2131624027, "method 'back'").setOnClickListener(new BackClick(target));
    finder.findRequiredView(source, 2131624131, "method 'commit'").setOnClickListener(new CommitClick(target));
  }

  /**
   * Only the EditText references are cleared; the click listeners stay on their views, still
   * holding the fragment.
   */
  public static void reset(FeedBackFragment target)
  {
    target.et_contact = null;
    target.et_qq = null;
    target.et_email = null;
  }

  /**
   * BackClick and CommitClick ignore the clicked view and call back and commit with no arguments.
   */
  static final class BackClick implements View.OnClickListener {
    final FeedBackFragment fragment;

    BackClick(FeedBackFragment fragment) {
      this.fragment = fragment;
    }

    public final void onClick(View p0) {
      fragment.back();
    }
  }

  static final class CommitClick implements View.OnClickListener {
    final FeedBackFragment fragment;

    CommitClick(FeedBackFragment fragment) {
      this.fragment = fragment;
    }

    public final void onClick(View p0) {
      fragment.commit();
    }
  }
}
