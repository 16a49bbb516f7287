/*
 * Binds the user name, time and message TextViews of a chat row to VideoChatAdapter.ViewHolder.
 * Any id missing from the layout makes findRequiredView fail. reset clears the same three fields.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoChatAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoChatAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;
  }

  public static void reset(VideoChatAdapter.ViewHolder target) {
    target.tvUserName = null;
    target.tvTime = null;
    target.tvMsg = null;
  }
}
