/*
 * A left-edge, screen-height dialog that shows a vertical RecyclerView of entries through
 * ShouHuAdapter for one video id. onCreate sets the layout, binds the two views and sizes the
 * window. It then builds the adapter over a new empty list and attaches it with a vertical
 * LinearLayoutManager. The back image sends its clicks to onClick, which dismisses the dialog.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.ShouHuAdapter;
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetShouHuSort;

import java.util.ArrayList;
import java.util.List;

public class FullScreenShouHuDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String videoId;

    public interface onSelectListener {
        void onSelectListener(int position);
    }

    @InjectView(R.id.rcv_protect_start)
    RecyclerView rcvProtectStart;
    @InjectView(R.id.tv_back)
    ImageView tvBack;
    private List<PortraitVideo_GetShouHuSort.DataBean> data;
    private ShouHuAdapter shouHuAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * The context must be an Activity, since onCreate casts it to get the window manager; videoId
     * is only passed on to the adapter.
     */
    public FullScreenShouHuDialog(Context context,String videoId) {
        super(context, R.style.ActionSheetDialogStyleRightAndLeft);
        this.mContext = context;
        this.videoId=videoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fullscreen_shouhu);
        ButterKnife.inject(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT);
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        int height = d.getHeight(); // 高度设置为屏幕高度
        // The window height becomes the full display height, for example 1920 on a display 1920
        // pixels tall; the width and other attributes keep their values.
        lp.height = height;
        dialogWindow.setAttributes(lp);
        // Runs after binding, so rcvProtectStart is already set when the layout manager and
        // adapter are attached below.
        data = new ArrayList<>();
        shouHuAdapter = new ShouHuAdapter(mContext, data,videoId);
        LinearLayoutManager   linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvProtectStart.setLayoutManager(linearLayoutManager);
        rcvProtectStart.setAdapter(shouHuAdapter);
        tvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only tv_back is handled, and onCreate attaches this listener to that view alone.
        switch (v.getId()){
            case R.id.tv_back:
                dismiss();
                break;
        }
    }
}
