/*
 * Shows a chat message list in a reversed RecyclerView with a text field and a send button, and
 * watches the window layout to measure the soft keyboard. initView wires the two click handlers,
 * registers a global layout listener on the input's ViewTreeObserver, and sets up the adapter over
 * msgInfoEntities. onDestroyView unregisters that listener. The keyboardListener field is shared
 * between them so that the same instance can be removed, and heightDifference keeps the last
 * measured keyboard height.
 */
package com.brilavan.superstar.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.ChatMessageSendActivity;
import com.brilavan.superstar.adapter.VideoChatAdapter;
import com.brilavan.superstar.adapter.common.DividerItemDecoration;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.videoinfo.GetVideoMsgInfo;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.MessagerSendDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoChatFragment extends BaseFragment {


    @InjectView(R.id.rv_msg_list)
    RecyclerView rvMsgList;
    @InjectView(R.id.tv_msg_input)
    TextView tvMsgInput;
    @InjectView(R.id.btn_send)
    Button btnSend;
    @InjectView(R.id.ll_input_view)
    LinearLayout llInputView;

    private VideoChatAdapter adpater;
    private List<GetVideoMsgInfo.MsgsBean> msgInfoEntities = new ArrayList<>(10);
    private MessagerSendDialog messagerSendDialog;
    /**
     * Last keyboard height in pixels from the layout listener: 0 while the keyboard is hidden,
     * positive while it is shown.
     */
    private int heightDifference;
    private String sendContent;
    /**
     * Kept so that initView can drop an earlier registration and onDestroyView can unregister the
     * exact instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public int getContentId() {
        return R.layout.fragment_port_chat;
    }

    @Override
    public void initView() {

        tvMsgInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text view passes its current text to ChatMessageSendActivity when
                // starting that screen.
                sendContent = tvMsgInput.getText().toString();
                ChatMessageSendActivity.actionStart(mContext, sendContent);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send only shows the current text in a short toast and then empties the field;
                // sendContent keeps the last value.
                sendContent = tvMsgInput.getText().toString();
                ToastUtil.showShort(mContext, sendContent);
                tvMsgInput.setText("");
            }
        });


        // 监听键盘弹出与收起
        ViewTreeObserver viewTreeObserver = tvMsgInput.getViewTreeObserver();
        // Removing a listener left by an earlier initView stops listeners from piling up on the
        // observer when the view is set up again.
        if (keyboardListener != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(keyboardListener);
        }
        //实现OnGlobalLayoutListener接口
        keyboardListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The keyboard height is the gap between the root view's height and the
                        // bottom of the visible frame. For example, a 1920 px root with a visible
                        // bottom of 1200 gives 720, and the gap is 0 when nothing covers the
                        // window.
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight =
                                getActivity().getWindow().getDecorView().getRootView().getHeight();
                        //此处就是用来获取键盘的高度的，在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        heightDifference = screenHeight - r.bottom;
                        if (heightDifference == 0) {//键盘未显示
                        }

                    }
                };
        viewTreeObserver.addOnGlobalLayoutListener(keyboardListener);

        adpater = new VideoChatAdapter(mContext, msgInfoEntities);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Reverse layout puts item 0 at the bottom, next to the input row, with later items
        // stacked above it.
        manager.setReverseLayout(true);
        // Each item is offset 10 dp at the top and the left, converted to pixels by PixelUtil; the
        // right and bottom offsets are not set.
        rvMsgList.addItemDecoration(new DividerItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = PixelUtil.dip2px(mContext, 10);
                outRect.left = PixelUtil.dip2px(mContext, 10);
            }
        });
        rvMsgList.setLayoutManager(manager);
        rvMsgList.setAdapter(adpater);
    }

    @Override
    public void onDestroyView() {
        // Both are checked because the listener may never have been created and the injected view
        // may already be cleared. Nulling the field afterwards keeps a later initView from
        // removing a stale instance.
        if (keyboardListener != null && tvMsgInput != null) {
            tvMsgInput.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        super.onDestroyView();
    }
}
