package com.brilavan.superstar.media.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.ViewHolder;
import com.brilavan.superstar.view.UriSimpleDraweeView;

/**
 * Used for both row kinds. On the spacer row, the view fields stay null and must not be touched.
 */
public class GuestsFragment$DataHolder extends ViewHolder {
  @InjectView(R.id.head)
  UriSimpleDraweeView head;
  @InjectView(R.id.uname)
  TextView uname;

  @InjectView(R.id.bg_view)
  RelativeLayout bgView;

  @InjectView(R.id.btn_tiguan)
  ImageView tiguan;
  @InjectView(R.id.iv_head_helper)
  ImageView iv_head_helper;

  final GuestsFragment fragment;

  public GuestsFragment$DataHolder(GuestsFragment myFragment, View itemView) {
    super(itemView);
    this.fragment = myFragment;
    // the header spacer is a bare ImageView without child views to inject
    if (!(itemView instanceof ImageView)) {
        ButterKnife.inject(this, itemView);
    }
  }
}
