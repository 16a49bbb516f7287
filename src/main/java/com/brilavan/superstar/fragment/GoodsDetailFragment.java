/*
 * Gives BaseFragment the goods detail layout and does no further setup in initView.
 */
package com.brilavan.superstar.fragment;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseFragment;

public class GoodsDetailFragment extends BaseFragment {
    @Override
    public int getContentId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initView() {

    }
}
