/*
 * Shows a vertical product list for one video, set up empty behind a progress indicator.
 * newInstance stores the video id in the argument bundle, and initView reads it back under the
 * same "videoId" key. initView then creates the results list, hands it to VideoGoodsAdapter, and
 * attaches the adapter, a vertical layout manager and a divider decoration to the RecyclerView.
 */
package com.brilavan.superstar.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.VideoGoodsAdapter;
import com.brilavan.superstar.adapter.common.MyDecoration;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
import com.brilavan.superstar.widget.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoGoodsFragment extends BaseLazyFragment {

    private String videoId;
    @InjectView(R.id.rcv_product_list)
    RecyclerView rcvProductList;
    @InjectView(R.id.pl_progress)
    ProgressLayout plProgress;
    private VideoGoodsAdapter productAdapter;
    private List<GetVideoGoods_Sigma.ResultBean> results;

    /**
     * The id travels in the fragment arguments, under the key that initView reads.
     */
    public static VideoGoodsFragment newInstance(String videoId) {
        VideoGoodsFragment goodsFragment = new VideoGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_media_product;
    }

    @Override
    public void initView() {

        plProgress.setProgress(true);
        // getArguments is dereferenced directly, so a fragment created without newInstance has no
        // bundle and fails here.
        videoId = getArguments().getString("videoId");
        results = new ArrayList<>();
        productAdapter = new VideoGoodsAdapter(mContext, results);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvProductList.setLayoutManager(linearLayoutManager);
        rcvProductList.setAdapter(productAdapter);
        rcvProductList.addItemDecoration(new MyDecoration(mContext, 1));

    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.getLayoutInflater(savedInstanceState);
        return layoutInflater;
    }

}
