/*
 * Wraps an Android PopupWindow configured through PopupWindowBuilder: the builder collects the
 * content view and size, create passes itself to the private constructor, and showAsDropDown
 * places the window under an anchor view.
 */
package com.brilavan.superstar.widget.popopwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹出的小窗口，用PopupWindowBuilder设置内容和大小后create。
 * 点击窗口外面或返回键时关闭。
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The last argument makes the window focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight, true);
        // A background drawable, even a transparent one, together with setOutsideTouchable lets a
        // touch outside dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 显示在anchor下方，xOff/yOff为像素偏移
     */
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public static class PopupWindowBuilder {

        private View mContentView;
        /**
         * Both sizes stay WRAP_CONTENT when size is never called.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        /**
         * 窗口宽高（像素）
         */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
