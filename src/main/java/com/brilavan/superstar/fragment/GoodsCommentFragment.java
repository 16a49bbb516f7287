/*
 * Shows goods comments in a RecyclerView whose adapter is built over a list that starts empty. The
 * list is ready once initView runs, and no code here loads any comments.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.GoodsCommentAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.goodsinfo.GoodsCommentBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentFragment extends BaseFragment {

    @InjectView(R.id.rcv_goods_comments)
    RecyclerView rcvGoodsComments;

    private GoodsCommentAdapter goodsCommentAdapter;
    private List<GoodsCommentBean> commentInfoList;

    @Override
    public int getContentId() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    public void initView() {
        commentInfoList = new ArrayList<>();
        // The adapter receives the same list object held in commentInfoList.
        goodsCommentAdapter = new GoodsCommentAdapter(mContext, commentInfoList);

        rcvGoodsComments.setAdapter(goodsCommentAdapter);
    }
}
