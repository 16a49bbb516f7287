/*
 * Binds and unbinds the five views of a FaxianVideoAdapter.MyViewHolder: inject looks each one up
 * by its R.id in the given source and stores it in the matching holder field, and reset clears
 * those fields again.
 */
package com.brilavan.superstar.sigma.faxian;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FaxianVideoAdapter$MyViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FaxianVideoAdapter.MyViewHolder target, Object source)
  {
    // findRequiredView fails when the id is absent, using the quoted field name in its error text,
    // so each of these ids must exist in the item layout.
    target.videoImage = ((ImageView)finder.findRequiredView(source, R.id.video_image, "field 'videoImage'"));
    target.iv_head = ((ImageView)finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"));
    target.tv_faxian_name = ((TextView)finder.findRequiredView(source, R.id.tv_faxian_name, "field 'tv_faxian_name'"));
    target.tv_see_number = ((TextView)finder.findRequiredView(source, R.id.tv_see_number, "field 'tv_see_number'"));
    target.tv_lastseetime = ((TextView)finder.findRequiredView(source, R.id.tv_lastseetime, "field 'tv_lastseetime'"));
  }

  public static void reset(FaxianVideoAdapter.MyViewHolder target)
  {
    target.videoImage = null;
    target.iv_head = null;
    target.tv_faxian_name = null;
    target.tv_see_number = null;
    target.tv_lastseetime = null;
  }
}
