/*
 * Lists goods in a vertical RecyclerView inside a dialog pinned to the right edge at full display
 * height. The list given to the constructor feeds the adapter created in onCreate. setData later
 * hands a new list to that adapter.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.shopcar.VideoGoodsAdapterFull;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;

import java.util.List;

/**
 * 横屏商品列表
 *
 */
public class FullScreenGoodsListDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private VideoGoodsAdapterFull goodsAdapter;
    /**
     * Read only in onCreate; lists passed to setData go straight to the adapter and are not stored
     * here.
     */
    private List<GetVideoGoods_Sigma.ResultBean> results;

    @InjectView(R.id.rcv_video_list)
    RecyclerView rcvVideoList;

    public FullScreenGoodsListDialog(Activity context, List<GetVideoGoods_Sigma.ResultBean> results) {
        super(context, R.style.ActionSheetDialogStyleLeftAndRight);
        mContext = context;
        this.results = results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_videolist_h);
        ButterKnife.inject(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT);
        WindowManager wm = mContext.getWindowManager();
        Display d = wm.getDefaultDisplay();
        // Display height in pixels, so the panel spans top to bottom while gravity RIGHT keeps it
        // on the right edge.
        int height = d.getHeight();
        lp.height = height; // 高度

        dialogWindow.setAttributes(lp);

        // The adapter receives this dialog as well as the activity and the initial list.
        goodsAdapter = new VideoGoodsAdapterFull(mContext, this, results);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvVideoList.setLayoutManager(linearLayoutManager);
        rcvVideoList.setAdapter(goodsAdapter);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        }
    }

    /**
     * Requires onCreate to have run, because goodsAdapter is assigned only there; a null list is
     * ignored and the current data stays.
     */
    public void setData(List<GetVideoGoods_Sigma.ResultBean> results) {
        if (results != null) {
            goodsAdapter.setDataList(results);
        }
    }

}
