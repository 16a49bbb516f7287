package com.brilavan.superstar.adapter.common;

import android.content.Context;

import com.brilavan.superstar.widget.view.MyDividerLine;

/**
 * Divider line in the list's orientation (LinearLayoutManager.VERTICAL = 1 draws lines below the
 * rows), in MyDividerLine's colour and thickness.
 */
public class MyDecoration extends MyDividerLine {

    public MyDecoration(Context context, int orientation) {
        super(orientation);
    }
}
