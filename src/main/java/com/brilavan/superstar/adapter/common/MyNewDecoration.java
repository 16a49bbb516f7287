package com.brilavan.superstar.adapter.common;

import android.content.Context;

import com.brilavan.superstar.widget.view.MyDividerLine;

/**
 * Divider line set up in one call: orientation (LinearLayoutManager.VERTICAL = 1 draws lines
 * below the rows), colour and thickness in px.
 */
public class MyNewDecoration extends MyDividerLine {

    public MyNewDecoration(Context context, int orientation, int color, int size) {
        super(orientation);
        setColor(color);
        setSize(size);
    }
}
