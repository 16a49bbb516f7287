/*
 * Copies each view the PK fragment needs out of an inflated layout into the fragment's
 * package-private fields, and later clears them. inject looks up every view by resource id through
 * the ButterKnife finder and casts it to the field's declared type. reset nulls the same seventeen
 * fields so the fragment holds no references to a discarded view tree. PKFragment reaches inject
 * by calling ButterKnife.inject right after inflating its layout.
 */
package com.brilavan.superstar.media.widget;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.view.AnimationImageView;
import com.brilavan.superstar.view.UriSimpleDraweeView;

public class PKFragment$$ViewInjector
{
  /**
   * Each lookup is required: when source has no view with that id, the finder fails with a message
   * quoting the field text in the last argument, so a layout missing any one of these views stops
   * injection at that field. Each cast must match the class of the view in the layout, or a
   * ClassCastException is thrown. source is the view tree passed to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final PKFragment fragment, Object source)
  {
    fragment.seekBar1 = ((SeekBar)finder.findRequiredView(source, 2131624171, "field 'seekBar1'"));
    fragment.seekBar2 = ((SeekBar)finder.findRequiredView(source, 2131624180, "field 'seekBar2'"));
    fragment.sv_user_head1 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624173, "field 'sv_user_head1'"));
    fragment.sv_user_head2 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624182, "field 'sv_user_head2'"));
    fragment.tv_uname1 = ((TextView)finder.findRequiredView(source, 2131624175, "field 'tv_uname1'"));
    fragment.tv_uname2 = ((TextView)finder.findRequiredView(source, 2131624184, "field 'tv_uname2'"));
    fragment.tv_user_score1 = ((TextView)finder.findRequiredView(source, 2131624176, "field 'tv_user_score1'"));
    fragment.tv_user_score2 = ((TextView)finder.findRequiredView(source, 2131624185, "field 'tv_user_score2'"));
    fragment.text = ((TextView)finder.findRequiredView(source, 2131624168, "field 'text'"));
    fragment.aiv_pk_animal_1 = ((FrameLayout)finder.findRequiredView(source, 2131624178, "field 'aiv_pk_animal_1'"));
    fragment.aiv_pk_animal_2 = ((FrameLayout)finder.findRequiredView(source, 2131624187, "field 'aiv_pk_animal_2'"));
    fragment.aiv_pk_win_animal_1 = ((AnimationImageView)finder.findRequiredView(source, 2131624177, "field 'aiv_pk_win_animal_1'"));
    fragment.aiv_pk_win_animal_2 = ((AnimationImageView)finder.findRequiredView(source, 2131624186, "field 'aiv_pk_win_animal_2'"));
    fragment.aiv_pk_top_animal1 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624172, "field 'aiv_pk_top_animal1'"));
    fragment.aiv_pk_top_animal2 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624181, "field 'aiv_pk_top_animal2'"));
    fragment.usdv_head_animal_2 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624183, "field 'usdv_head_animal_2'"));
    fragment.usdv_head_animal_1 = ((UriSimpleDraweeView)finder.findRequiredView(source, 2131624174, "field 'usdv_head_animal_1'"));
  }
  
  /**
   * Clears exactly the fields that inject fills, so a field added to inject must also be nulled
   * here.
   */
  public static void reset(PKFragment fragment)
  {
    fragment.seekBar1 = null;
    fragment.seekBar2 = null;
    fragment.sv_user_head1 = null;
    fragment.sv_user_head2 = null;
    fragment.tv_uname1 = null;
    fragment.tv_uname2 = null;
    fragment.tv_user_score1 = null;
    fragment.tv_user_score2 = null;
    fragment.text = null;
    fragment.aiv_pk_animal_1 = null;
    fragment.aiv_pk_animal_2 = null;
    fragment.aiv_pk_win_animal_1 = null;
    fragment.aiv_pk_win_animal_2 = null;
    fragment.aiv_pk_top_animal1 = null;
    fragment.aiv_pk_top_animal2 = null;
    fragment.usdv_head_animal_2 = null;
    fragment.usdv_head_animal_1 = null;
  }
}
