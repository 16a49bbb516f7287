/*
 * Binds the eight views of one address row to the fields of MyAddrListAdapter.ViewHolder. inject
 * looks up each id in source through the given Finder and casts the view to the field's type.
 * reset sets the same eight fields back to null. The text passed to findRequiredView names the
 * field in the error ButterKnife raises when a required id is missing.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MyAddrListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each cast assumes that the view with that id in the row layout has the field's type; if it
   * does not, binding fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyAddrListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = (TextView) view;
  }

  /**
   * After reset every field is null, so the holder needs another inject before it is bound again.
   */
  public static void reset(MyAddrListAdapter.ViewHolder target) {
    target.tvText = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.ivSelect = null;
    target.ivDefault = null;
    target.tvEdit = null;
    target.tvDel = null;
  }
}
