/*
 * Looks up MyMessageActivity's title, back image and message RecyclerView by id and stores them in
 * its fields; reset nulls the same three.
 */
package com.brilavan.superstar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MyMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    // Every lookup is required: a missing id stops the binding with an error naming the field, and
    // the cast fails if the view is not a RecyclerView.
    view = finder.findRequiredView(source, R.id.list_message_notification, "field 'listMessageNotification'");
    target.listMessageNotification = (RecyclerView) view;
  }

  public static void reset(com.brilavan.superstar.activity.MyMessageActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.listMessageNotification = null;
  }
}
