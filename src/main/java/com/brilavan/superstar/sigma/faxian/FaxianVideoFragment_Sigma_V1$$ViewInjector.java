/*
 * Binds and unbinds the six views the discovery fragment uses. inject looks up each one by R.id in
 * the source and assigns it, including the LRecyclerView list and the no-data panel, and reset
 * sets every field back to null.
 */
package com.brilavan.superstar.sigma.faxian;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class FaxianVideoFragment_Sigma_V1$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FaxianVideoFragment_Sigma_V1 target, Object source)
  {
    // Each lookup fails when its id is missing from the fragment_faxian_home view tree, naming the
    // field in the error text.
    target.tvTitleName = ((TextView)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"));
    target.ivLeft = ((ImageView)finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"));
    target.ivRight = ((ImageView)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"));
    target.rcl_faxian_list = ((LRecyclerView)finder.findRequiredView(source, R.id.rcl_faxian_list, "field 'rcl_faxian_list'"));
    target.rvTry = ((TextView)finder.findRequiredView(source, R.id.rv_try, "field 'rvTry'"));
    target.llNoData = ((LinearLayout)finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"));
  }

  public static void reset(FaxianVideoFragment_Sigma_V1 target)
  {
    target.tvTitleName = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rcl_faxian_list = null;
    target.rvTry = null;
    target.llNoData = null;
  }
}
